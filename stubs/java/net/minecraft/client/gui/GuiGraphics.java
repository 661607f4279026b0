// Stand-in for Minecraft's GUI renderer: keeps what was drawn, where and at what scale. Not part of the mod.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	/** One drawn text or item: its position on screen and the scale it was drawn at. */
	public record Drawn(String text, double x, double y, double scale) {
	}

	public final List<Drawn> drawn = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() {
		return pose;
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		double[] current = pose.last();
		drawn.add(new Drawn(text, current[0] + current[2] * x, current[1] + current[3] * y, current[2]));
		return x + font.m_92895_(text);
	}

	public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		StringBuilder plain = new StringBuilder();
		text.m_13731_((index, style, codepoint) -> {
			plain.appendCodePoint(codepoint);
			return true;
		});
		return m_280056_(font, plain.toString(), x, y, color, shadow);
	}

	public int m_280430_(Font font, Component text, int x, int y, int color) {
		return m_280056_(font, text.getString(), x, y, color, true);
	}

	public void m_280480_(ItemStack stack, int x, int y) {
		m_280056_(new Font(), "item " + BuiltInRegistries.f_257033_.getKey(stack.getItem()), x, y, 0, false);
	}
}
