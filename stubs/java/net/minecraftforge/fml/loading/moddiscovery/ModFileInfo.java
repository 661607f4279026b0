// Stand-in for Forge's mod file info (the host). Not part of the mod.
package net.minecraftforge.fml.loading.moddiscovery;

import java.util.List;

public class ModFileInfo {
	private final ModFile file;
	private final List<ModInfo> mods;

	public ModFileInfo(ModFile file, List<ModInfo> mods) {
		this.file = file;
		this.mods = List.copyOf(mods);
	}

	public ModFile getFile() {
		return file;
	}

	public List<ModInfo> getMods() {
		return mods;
	}
}
