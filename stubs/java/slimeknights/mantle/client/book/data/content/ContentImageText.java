// Stand-in for Mantle's image-and-text page (not served here): the image on top, the text below. Not part of the mod.
package slimeknights.mantle.client.book.data.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.ImageElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

public class ContentImageText extends PageContent {
	public int imageWidth;
	public int imageHeight;
	public String text;

	@Override
	public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
		list.add(new ImageElement((182 - imageWidth) / 2, 15, imageWidth, imageHeight));
		list.add(new TextElement(0, 15 + imageHeight + 5, 182, 145 - imageHeight, new TextData(text)));
	}
}
