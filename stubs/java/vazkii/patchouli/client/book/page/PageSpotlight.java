// Stand-in for Patchouli's spotlight page (not served here). Not part of the mod.
package vazkii.patchouli.client.book.page;

import net.minecraft.client.gui.GuiGraphics;
import vazkii.patchouli.client.book.BookPage;

public class PageSpotlight extends BookPage {
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		parent.drawCenteredStringNoShadow(graphics, title.m_7532_(), 58, 0, 0);
	}
}
