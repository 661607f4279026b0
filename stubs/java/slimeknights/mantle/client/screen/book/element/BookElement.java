// Stand-in for Mantle's placed page element (not served here). Not part of the mod.
package slimeknights.mantle.client.screen.book.element;

public abstract class BookElement {
	public int x;
	public int y;

	protected BookElement(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
