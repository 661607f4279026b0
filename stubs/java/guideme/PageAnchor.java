// Stand-in for GuideME's page anchor (not served here). Not part of the mod.
package guideme;

import net.minecraft.resources.ResourceLocation;

public record PageAnchor(ResourceLocation pageId, String anchor) {
	public static PageAnchor page(ResourceLocation pageId) {
		return new PageAnchor(pageId, null);
	}
}
