// Stand-in for Patchouli's processing recipe page (not served here). Not part of the mod.
package vazkii.patchouli.client.book.page.abstr;

import net.minecraft.client.gui.GuiGraphics;
import vazkii.patchouli.client.book.BookPage;

public class PageSimpleProcessingRecipe extends BookPage {
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		drawRecipe(graphics, 0);
	}

	protected void drawRecipe(GuiGraphics graphics, int recipeY) {
		parent.drawCenteredStringNoShadow(graphics, title.m_7532_(), 58, recipeY - 10, 0);
	}
}
