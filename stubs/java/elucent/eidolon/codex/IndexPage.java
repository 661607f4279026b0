// Stand-in for Eidolon's index page (not served here). Not part of the mod.
package elucent.eidolon.codex;

import net.minecraft.client.gui.GuiGraphics;

public class IndexPage extends Page {
	public IndexPage(String title) {
		super(title);
	}

	@Override
	public void render(GuiGraphics graphics, int x, int y) {
		drawText(graphics, title, x + 4, y + 8);
	}
}
