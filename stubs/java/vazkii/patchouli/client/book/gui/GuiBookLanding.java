// Stand-in for Patchouli's landing screen (not served here). Not part of the mod.
package vazkii.patchouli.client.book.gui;

import net.minecraft.network.chat.Component;

public class GuiBookLanding extends GuiBook {
	public BookTextRenderer text;

	public GuiBookLanding(Component title) {
		super(title);
	}

	@Override
	protected void m_7856_() {
		text = new BookTextRenderer(this, title, 15, 40);
	}
}
