// Stand-in for Mantle's text element (not served here). Not part of the mod.
package slimeknights.mantle.client.screen.book.element;

import slimeknights.mantle.client.book.data.element.TextData;

public class TextElement extends BookElement {
	public int width;
	public int height;
	public TextData[] text;

	public TextElement(int x, int y, int width, int height, TextData... text) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.text = text;
	}
}
