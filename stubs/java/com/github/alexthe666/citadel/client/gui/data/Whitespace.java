// Stand-in for Citadel's blank page area (not served here). Not part of the mod.
package com.github.alexthe666.citadel.client.gui.data;

public record Whitespace(int page, int x, int y, int width, int height) {
	public int getPage() {
		return page;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
