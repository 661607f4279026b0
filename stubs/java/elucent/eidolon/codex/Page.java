// Stand-in for Eidolon's codex page (not served here): draws its title. Not part of the mod.
package elucent.eidolon.codex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public abstract class Page {
	public final String title;

	protected Page(String title) {
		this.title = title;
	}

	public static void drawText(GuiGraphics graphics, String text, int x, int y) {
		graphics.m_280056_(Minecraft.m_91087_().f_91062_, text, x, y, 0, false);
	}

	public abstract void render(GuiGraphics graphics, int x, int y);
}
