// Stand-in for Mantle's page data (not served here). Not part of the mod.
package slimeknights.mantle.client.book.data;

public class PageData {
	public String name;

	public PageData(String name) {
		this.name = name;
	}
}
