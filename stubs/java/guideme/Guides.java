// Stand-in for GuideME's guide registry (not served here). Not part of the mod.
package guideme;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Guides {
	private static final Map<ResourceLocation, Guide> GUIDES = new HashMap<>();

	public static void register(Guide guide) {
		GUIDES.put(guide.getId(), guide);
	}

	public static Guide getById(ResourceLocation id) {
		return GUIDES.get(id);
	}
}
