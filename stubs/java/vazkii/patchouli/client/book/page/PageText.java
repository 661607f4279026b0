// Stand-in for Patchouli's text page (not served here): the entry name and the page title. Not part of the mod.
package vazkii.patchouli.client.book.page;

import net.minecraft.client.gui.GuiGraphics;
import vazkii.patchouli.client.book.BookPage;

public class PageText extends BookPage {
	public String pageTitle;

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		if (title != null)
			parent.drawCenteredStringNoShadow(graphics, title.m_7532_(), 58, 0, 0);
		if (pageTitle != null)
			parent.drawCenteredStringNoShadow(graphics, pageTitle, 58, 12, 0);
	}
}
