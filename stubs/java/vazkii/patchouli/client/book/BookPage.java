// Stand-in for Patchouli's book page (not served here). Not part of the mod.
package vazkii.patchouli.client.book;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import vazkii.patchouli.client.book.gui.GuiBookEntry;

public abstract class BookPage {
	public GuiBookEntry parent;
	public Component title;

	public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);
}
