// Stand-in for Minecraft's screen with Forge's init event and getMinecraft (the host). Not part of the mod.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
	protected final Component title;
	public int f_96543_;
	public int f_96544_;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) {
		this.title = title;
	}

	public void m_6575_(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.f_91062_;
		f_96543_ = width;
		f_96544_ = height;
		m_7856_();
		// Only Init.Post is posted here. Forge's Screen also posts a cancellable Init.Pre before
		// clearing widgets and calling init.
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
	}

	protected void m_7856_() {
	}

	public void m_6574_(Minecraft minecraft, int width, int height) {
		m_6575_(minecraft, width, height);
	}

	public Minecraft getMinecraft() {
		return minecraft;
	}
}
