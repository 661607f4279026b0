// Stand-in for Citadel's book screen (not served here): reads a page's text into lines. Not part of the mod.
package com.github.alexthe666.citadel.client.gui;

import com.github.alexthe666.citadel.client.gui.data.LineData;
import com.github.alexthe666.citadel.client.gui.data.Whitespace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

public class GuiBasicBook extends net.minecraft.client.gui.screens.Screen {
	public final List<LineData> lines = new ArrayList<>();
	public final List<Whitespace> yIndexesToSkip = new ArrayList<>();
	public int maxPagesFromPrinting;
	private final ResourceLocation page;
	private final List<Whitespace> blankAreas;

	public GuiBasicBook(ResourceLocation page, List<Whitespace> blankAreas) {
		super(Component.m_237113_("book"));
		this.page = page;
		this.blankAreas = blankAreas;
	}

	@Override
	protected void m_7856_() {
		lines.clear();
		yIndexesToSkip.clear();
		yIndexesToSkip.addAll(blankAreas);
		readInPageText(page);
	}

	/** One line a row, 14 rows a column, two columns (x 0 and 200) a page. */
	public void readInPageText(ResourceLocation resource) {
		Resource text = Minecraft.m_91087_().m_91098_().m_213713_(resource).orElse(null);
		if (text == null)
			return;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(text.m_215507_(), StandardCharsets.UTF_8))) {
			int slot = 0;
			for (String line : reader.lines().toList()) {
				lines.add(new LineData(slot % 28 >= 14 ? 200 : 0, slot % 14, line, slot / 28));
				maxPagesFromPrinting = Math.max(maxPagesFromPrinting, slot / 28);
				slot++;
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
