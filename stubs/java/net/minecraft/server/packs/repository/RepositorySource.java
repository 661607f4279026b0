// Stand-in for Minecraft's pack finder (the host). Not part of the mod.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
	void m_7686_(Consumer<Pack> consumer);
}
