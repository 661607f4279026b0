// Stand-in for Tinkers' Construct's tool page (not served here): description, heading, properties. Not part of the mod.
package slimeknights.tconstruct.library.client.book.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

public class ContentTool extends PageContent {
	public String description;
	public TextData[] properties;

	@Override
	public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
		list.add(new TextElement(5, 16, 172, 70, new TextData(description)));
		list.add(new TextElement(5, 86, 172, 10, new TextData("Properties")));
		list.add(new TextElement(5, 98, 172, 62, properties));
	}
}
