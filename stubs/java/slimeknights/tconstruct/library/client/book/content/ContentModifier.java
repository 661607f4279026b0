// Stand-in for Tinkers' Construct's modifier page (not served here): description, heading, effects. Not part of the mod.
package slimeknights.tconstruct.library.client.book.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.content.PageContent;
import slimeknights.mantle.client.book.data.element.TextData;
import slimeknights.mantle.client.screen.book.element.BookElement;
import slimeknights.mantle.client.screen.book.element.TextElement;

public class ContentModifier extends PageContent {
	public String description;
	public TextData[] effects;

	@Override
	public void build(BookData book, ArrayList<BookElement> list, boolean rightSide) {
		list.add(new TextElement(5, 16, 172, 60, new TextData(description)));
		list.add(new TextElement(5, 80, 172, 10, new TextData("Effects")));
		list.add(new TextElement(5, 92, 172, 68, effects));
	}
}
