// Stand-in for PonderLib's storyboard entry (not served here). Not part of the mod.
package dev.flomik.ponderlib.api.registration;

import net.minecraft.resources.ResourceLocation;

public class StoryBoardEntry {
	private final ResourceLocation component;

	public StoryBoardEntry(ResourceLocation component) {
		this.component = component;
	}

	public ResourceLocation getComponent() {
		return component;
	}
}
