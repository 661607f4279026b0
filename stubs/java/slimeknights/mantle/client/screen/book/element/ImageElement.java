// Stand-in for Mantle's image element (not served here). Not part of the mod.
package slimeknights.mantle.client.screen.book.element;

public class ImageElement extends BookElement {
	public int width;
	public int height;

	public ImageElement(int x, int y, int width, int height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}
}
