// Stand-in for Forge's mod file (the host): a folder holding the mod's classes and resources. Not part of the mod.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public class ModFile {
	private final Path root;

	public ModFile(Path root) {
		this.root = root;
	}

	/** The path inside the mod file; no parts give its root. */
	public Path findResource(String... path) {
		return root.resolve(String.join("/", path));
	}
}
