// Stand-in for Minecraft's window (the host): its size and GUI scale. Not part of the mod.
package com.mojang.blaze3d.platform;

public class Window {
	private final int width;
	private final int height;
	private double guiScale = 1;
	private int guiScaledWidth;
	private int guiScaledHeight;

	public Window(int width, int height) {
		this.width = width;
		this.height = height;
		m_85378_(1);
	}

	/** The largest scale up to the one chosen (0 is auto) at which 320x240 still fits. */
	public int m_85385_(int guiScale, boolean forceUnicode) {
		int scale = 1;
		while (scale != guiScale && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240)
			scale++;
		if (forceUnicode && scale % 2 != 0)
			scale++;
		return scale;
	}

	public void m_85378_(double scale) {
		guiScale = scale;
		guiScaledWidth = (int) Math.ceil(width / scale);
		guiScaledHeight = (int) Math.ceil(height / scale);
	}

	public int m_85441_() {
		return width;
	}

	public int m_85442_() {
		return height;
	}

	public double m_85449_() {
		return guiScale;
	}

	public int m_85445_() {
		return guiScaledWidth;
	}

	public int m_85446_() {
		return guiScaledHeight;
	}
}
