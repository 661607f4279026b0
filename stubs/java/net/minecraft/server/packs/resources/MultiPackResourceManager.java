// Stand-in for Minecraft's resource manager over a pack list (the host); later packs win. Not part of the mod.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
	private final PackType type;
	private final List<PackResources> packs;

	public MultiPackResourceManager(PackType type, List<PackResources> packs) {
		this.type = type;
		this.packs = List.copyOf(packs);
	}

	@Override
	public Stream<PackResources> m_7536_() {
		return packs.stream();
	}

	@Override
	public Set<String> m_7187_() {
		Set<String> namespaces = new TreeSet<>();
		packs.forEach(pack -> namespaces.addAll(pack.m_5698_(type)));
		return namespaces;
	}

	@Override
	public List<Resource> m_213829_(ResourceLocation location) {
		// Every pack holding the file is stacked; unlike Minecraft, no pack's filter section hides
		// files of the packs below it.
		List<Resource> stack = new ArrayList<>();
		for (PackResources pack : packs) {
			IoSupplier<InputStream> stream = pack.m_214146_(type, location);
			if (stream != null)
				stack.add(new Resource(pack, stream));
		}
		return stack;
	}

	@Override
	public Optional<Resource> m_213713_(ResourceLocation location) {
		List<Resource> stack = m_213829_(location);
		return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
	}
}
