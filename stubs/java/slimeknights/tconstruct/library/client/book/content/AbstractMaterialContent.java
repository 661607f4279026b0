// Stand-in for Tinkers' Construct's material page (not served here): stats and a note. Not part of the mod.
package slimeknights.tconstruct.library.client.book.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

public class AbstractMaterialContent extends PageContent {
	public String stats;
	public String note;

	@Override
	public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
		list.add(new TextElement(5, 16, 172, 90, new TextData(stats)));
		list.add(new TextElement(10, 110, 155, 40, new TextData(note)));
	}
}
