// Stand-in for Immersive Engineering's manual entry (not served here): draws its page body. Not part of the mod.
package blusunrize.lib.manual;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ManualEntry {
	public final String title;
	public final List<String> body;

	public ManualEntry(String title, List<String> body) {
		this.title = title;
		this.body = body;
	}

	public void renderPage(GuiGraphics graphics, int x, int y) {
		ManualUtils.drawSplitString(graphics, Minecraft.m_91087_().f_91062_, body, x, y + 12, 0);
	}
}
