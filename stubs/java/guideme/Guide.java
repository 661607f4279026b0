// Stand-in for GuideME's guide (not served here): its id and start page. Not part of the mod.
package guideme;

import net.minecraft.resources.ResourceLocation;

public class Guide implements PageCollection {
	private final ResourceLocation id;
	private final ResourceLocation startPage;

	public Guide(ResourceLocation id, ResourceLocation startPage) {
		this.id = id;
		this.startPage = startPage;
	}

	public ResourceLocation getId() {
		return id;
	}

	public ResourceLocation getStartPage() {
		return startPage;
	}
}
