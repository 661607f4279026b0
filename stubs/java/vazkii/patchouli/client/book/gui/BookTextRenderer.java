// Stand-in for Patchouli's text renderer (not served here): where its text starts. Not part of the mod.
package vazkii.patchouli.client.book.gui;

import net.minecraft.network.chat.Component;

public class BookTextRenderer {
	public final int x;
	public final int y;

	public BookTextRenderer(GuiBook gui, Component text, int x, int y) {
		this.x = x;
		this.y = y;
	}
}
