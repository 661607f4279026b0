// Stand-in for Minecraft's plain reload listener (the host). Not part of the mod.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManagerReloadListener extends PreparableReloadListener {
	void m_6213_(ResourceManager manager);
}
