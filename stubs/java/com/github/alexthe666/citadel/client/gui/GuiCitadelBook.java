// Stand-in for Citadel's own book (not served here): its root page in the selected language. Not part of the mod.
package com.github.alexthe666.citadel.client.gui;

import com.github.alexthe666.citadel.client.gui.data.Whitespace;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiCitadelBook extends GuiBasicBook {
	public GuiCitadelBook(List<Whitespace> blankAreas) {
		super(new ResourceLocation("citadel", "book/citadel_book/" + Minecraft.m_91087_().m_91102_().m_264236_() + "/root.txt"), blankAreas);
	}
}
