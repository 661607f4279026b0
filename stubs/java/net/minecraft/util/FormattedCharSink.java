// Stand-in for Minecraft's character sink (the host). Not part of the mod.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
	boolean accept(int index, Style style, int codepoint);
}
