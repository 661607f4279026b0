// Stand-in for Minecraft's font (the renderer): every code point is 6 px wide, a line 9 px high. Not part of the mod.
package net.minecraft.client.gui;

import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int f_92710_ = 9;

	public int m_92895_(String text) {
		return text == null ? 0 : text.codePointCount(0, text.length()) * 6;
	}

	public int m_92724_(FormattedCharSequence text) {
		int[] width = { 0 };
		text.m_13731_((index, style, codepoint) -> {
			width[0] += 6;
			return true;
		});
		return width[0];
	}
}
