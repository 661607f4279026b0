// Stand-in for Minecraft's in-game HUD: keeps the title, subtitle and action bar message. Not part of the mod.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
	public Component title;
	public Component subtitle;
	public Component overlayMessage;

	public void m_168714_(Component title) {
		this.title = title;
	}

	public void m_168711_(Component subtitle) {
		this.subtitle = subtitle;
	}

	public void m_93063_(Component message, boolean animateColor) {
		this.overlayMessage = message;
	}
}
