// Stand-in for Patchouli's entry screen (not served here): draws its pages. Not part of the mod.
package vazkii.patchouli.client.book.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import vazkii.patchouli.client.book.BookPage;

public class GuiBookEntry extends GuiBook {
	private final List<BookPage> pages;

	public GuiBookEntry(Component title, List<BookPage> pages) {
		super(title);
		this.pages = pages;
		pages.forEach(page -> page.parent = this);
	}

	public void drawForegroundElements(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		pages.forEach(page -> page.render(graphics, mouseX, mouseY, partialTicks));
	}
}
