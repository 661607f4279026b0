// Stand-in for Mantle's page content (not served here): places a page's elements. Not part of the mod.
package slimeknights.mantle.client.book.data.content;

import java.util.ArrayList;

import slimeknights.mantle.client.book.data.BookData;
import slimeknights.mantle.client.book.data.PageData;
import slimeknights.mantle.client.screen.book.element.BookElement;

public abstract class PageContent {
	public PageData parent;

	public abstract void build(BookData book, ArrayList<BookElement> list, boolean rightSide);
}
