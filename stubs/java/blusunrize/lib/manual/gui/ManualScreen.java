// Stand-in for Immersive Engineering's manual screen (not served here): the entry title and page. Not part of the mod.
package blusunrize.lib.manual.gui;

import blusunrize.lib.manual.ManualEntry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ManualScreen extends Screen {
	private final ManualEntry entry;

	public ManualScreen(ManualEntry entry) {
		super(Component.m_237113_(entry.title));
		this.entry = entry;
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		drawCenteredStringScaled(graphics, font, entry.title, 94, 10, 0, false);
		entry.renderPage(graphics, 20, 20);
	}

	public void drawCenteredStringScaled(GuiGraphics graphics, Font font, String text, int x, int y, int color, boolean shadow) {
		graphics.m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, shadow);
	}
}
