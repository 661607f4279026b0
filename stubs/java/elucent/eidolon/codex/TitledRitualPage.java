// Stand-in for Eidolon's titled ritual page (not served here). Not part of the mod.
package elucent.eidolon.codex;

import net.minecraft.client.gui.GuiGraphics;

public class TitledRitualPage extends Page {
	public TitledRitualPage(String title) {
		super(title);
	}

	@Override
	public void render(GuiGraphics graphics, int x, int y) {
		drawText(graphics, title, x + 4, y + 15);
	}
}
