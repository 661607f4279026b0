// Stand-in for Minecraft's resource (the host): a file and the pack it came from. Not part of the mod.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

public class Resource {
	private final PackResources source;
	private final IoSupplier<InputStream> stream;

	public Resource(PackResources source, IoSupplier<InputStream> stream) {
		this.source = source;
		this.stream = stream;
	}

	public String m_215506_() {
		return source.m_5542_();
	}

	public InputStream m_215507_() throws IOException {
		return stream.get();
	}
}
