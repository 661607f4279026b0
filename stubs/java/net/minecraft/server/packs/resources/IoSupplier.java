// Stand-in for Minecraft's I/O supplier (the host). Not part of the mod.
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
	T get() throws IOException;
}
