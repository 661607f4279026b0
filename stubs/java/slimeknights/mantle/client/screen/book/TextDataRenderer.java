// Stand-in for Mantle's text layout (not served here): word wrapping by width. Not part of the mod.
package slimeknights.mantle.client.screen.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;

public class TextDataRenderer {
	/** The stand-in has no translation keys to resolve, so text comes back as it is. */
	public static String translateString(String text) {
		return text;
	}

	/**
	 * Wraps at spaces: the first line gets firstWidth, the others width, both in unscaled pixels;
	 * at most as many lines as fit the height.
	 */
	public static String[] cropStringBySize(String text, String token, int width, int height, int firstWidth, Font font, float scale) {
		List<String> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.split(" ")) {
			String next = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && font.m_92895_(next) * scale > (lines.isEmpty() ? firstWidth : width)) {
				lines.add(line.toString());
				line = new StringBuilder(word);
			} else
				line = new StringBuilder(next);
		}
		lines.add(line.toString());
		int maximum = Math.max(1, (int) (height / (font.f_92710_ * scale)));
		return lines.subList(0, Math.min(lines.size(), maximum)).toArray(String[]::new);
	}
}
