// Stand-in for Minecraft's client (the host): the members this mod calls or targets. Not part of the mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
	private static Minecraft instance;
	public final Font f_91062_ = new Font();
	public final Options f_91066_ = new Options();
	public final Gui f_91065_ = new Gui();
	/** The level and the player: only whether the client is in a world is read. */
	public Object f_91073_;
	public Object f_91074_;
	public Screen f_91080_;
	public boolean running = true;
	private final Window window;
	private final LanguageManager languageManager = new LanguageManager();
	private ResourceManager resourceManager;

	public Minecraft(Window window) {
		this.window = window;
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public Window m_91268_() {
		return window;
	}

	public LanguageManager m_91102_() {
		return languageManager;
	}

	public ResourceManager m_91098_() {
		return resourceManager;
	}

	public void setResourceManager(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}

	public boolean m_91390_() {
		return false;
	}

	/** Recomputes the GUI scale from the options and resizes the open screen. */
	public void m_5741_() {
		int scale = window.m_85385_(f_91066_.m_231928_().m_231551_(), m_91390_());
		window.m_85378_(scale);
		if (f_91080_ != null)
			f_91080_.m_6574_(this, window.m_85445_(), window.m_85446_());
	}

	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	public void m_91395_() {
		running = false;
	}
}
