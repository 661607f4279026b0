// Stand-in for Mantle's text run (not served here). Not part of the mod.
package slimeknights.mantle.client.book.data.element;

public class TextData {
	public String text;
	public boolean paragraph;
	public float scale = 1.0f;

	public TextData(String text) {
		this.text = text;
	}
}
