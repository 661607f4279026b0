// Stand-in for Mantle's book data (not served here). Not part of the mod.
package slimeknights.mantle.client.book.data;

import net.minecraft.client.gui.Font;

public class BookData {
	public Font fontRenderer;
}
