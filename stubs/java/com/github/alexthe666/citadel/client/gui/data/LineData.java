// Stand-in for Citadel's book line (not served here). Not part of the mod.
package com.github.alexthe666.citadel.client.gui.data;

public class LineData {
	private final int xIndex;
	private final int yIndex;
	private final String text;
	private final int page;

	public LineData(int xIndex, int yIndex, String text, int page) {
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.text = text;
		this.page = page;
	}

	public int getxIndex() {
		return xIndex;
	}

	public int getyIndex() {
		return yIndex;
	}

	public String getText() {
		return text;
	}

	public int getPage() {
		return page;
	}
}
