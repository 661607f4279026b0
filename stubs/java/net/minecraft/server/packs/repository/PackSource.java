// Stand-in for Minecraft's pack source (the host). Not part of the mod.
package net.minecraft.server.packs.repository;

public interface PackSource {
	PackSource f_10528_ = new PackSource() {
	};
}
