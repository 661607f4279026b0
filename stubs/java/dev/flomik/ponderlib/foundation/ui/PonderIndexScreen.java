// Stand-in for PonderLib's index screen (not served here): the scene list and its entries. Not part of the mod.
package dev.flomik.ponderlib.foundation.ui;

import dev.flomik.ponderlib.api.registration.StoryBoardEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PonderIndexScreen {
	public static class SceneList {
		public class SceneEntry {
			private final Component label;

			public SceneEntry(StoryBoardEntry entry) {
				label = Component.m_237113_(entry.getComponent().toString());
			}

			public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered,
					float partialTick) {
				graphics.m_280430_(Minecraft.m_91087_().f_91062_, label, left + 4, top + (height - 9) / 2, 0xFFFFFF);
			}
		}
	}
}
