// Stand-in for Minecraft's text style (the host): only boldness. Not part of the mod.
package net.minecraft.network.chat;

public final class Style {
	public static final Style f_131099_ = new Style(false);
	private final boolean bold;

	private Style(boolean bold) {
		this.bold = bold;
	}

	public Style withBold(boolean bold) {
		return new Style(bold);
	}
}
