// Stand-in for Minecraft's resource manager (the host). Not part of the mod.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;

public interface ResourceManager {
	Stream<PackResources> m_7536_();

	Set<String> m_7187_();

	List<Resource> m_213829_(ResourceLocation location);

	Optional<Resource> m_213713_(ResourceLocation location);
}
