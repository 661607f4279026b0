// Stand-in for Minecraft's reload listener type (the host). Not part of the mod.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
