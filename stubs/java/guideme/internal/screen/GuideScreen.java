// Stand-in for GuideME's guide screen (not served here): opening a page records it in the history. Not part of the mod.
package guideme.internal.screen;

import guideme.Guide;
import guideme.PageAnchor;
import guideme.PageCollection;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GuideScreen extends Screen {
	private final Guide guide;
	private Screen returnToOnClose;

	private GuideScreen(Guide guide) {
		super(Component.m_237113_(guide.getId().toString()));
		this.guide = guide;
	}

	public static GuideScreen openNew(Guide guide, PageAnchor anchor) {
		GlobalInMemoryHistory.get(guide).push(anchor);
		return new GuideScreen(guide);
	}

	public PageCollection getGuide() {
		return guide;
	}

	public void setReturnToOnClose(Screen screen) {
		returnToOnClose = screen;
	}
}
