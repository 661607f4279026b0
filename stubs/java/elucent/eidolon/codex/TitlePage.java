// Stand-in for Eidolon's title page (not served here). Not part of the mod.
package elucent.eidolon.codex;

import net.minecraft.client.gui.GuiGraphics;

public class TitlePage extends Page {
	public TitlePage(String title) {
		super(title);
	}

	@Override
	public void render(GuiGraphics graphics, int x, int y) {
		drawText(graphics, title, x + 4, y + 15);
	}
}
