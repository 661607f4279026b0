// Stand-in for Patchouli's book screen (not served here). Not part of the mod.
package vazkii.patchouli.client.book.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class GuiBook extends Screen {
	protected GuiBook(Component title) {
		super(title);
	}

	public void drawCenteredStringNoShadow(GuiGraphics graphics, FormattedCharSequence text, int x, int y, int color) {
		graphics.m_280649_(font, text, x - font.m_92724_(text) / 2, y, color, false);
	}

	public void drawCenteredStringNoShadow(GuiGraphics graphics, String text, int x, int y, int color) {
		graphics.m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, false);
	}
}
