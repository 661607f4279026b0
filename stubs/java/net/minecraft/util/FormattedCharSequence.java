// Stand-in for Minecraft's styled character sequence (the host). Not part of the mod.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
	boolean m_13731_(FormattedCharSink sink);
}
