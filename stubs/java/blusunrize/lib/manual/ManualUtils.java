// Stand-in for Immersive Engineering's manual helpers (not served here). Not part of the mod.
package blusunrize.lib.manual;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class ManualUtils {
	public static void drawSplitString(GuiGraphics graphics, Font font, List<String> lines, int x, int y, int color) {
		for (int line = 0; line < lines.size(); line++)
			graphics.m_280056_(font, lines.get(line), x, y + line * font.f_92710_, color, false);
	}
}
