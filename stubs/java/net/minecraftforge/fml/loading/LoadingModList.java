// Stand-in for Forge's list of loaded mod files (the host). Not part of the mod.
package net.minecraftforge.fml.loading;

import java.util.List;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class LoadingModList {
	private final List<ModFileInfo> files;

	public LoadingModList(List<ModFileInfo> files) {
		this.files = List.copyOf(files);
	}

	public List<ModFileInfo> getModFiles() {
		return files;
	}

	public List<ModInfo> getMods() {
		return files.stream().flatMap(file -> file.getMods().stream()).toList();
	}

	public ModFileInfo getModFileById(String id) {
		return files.stream().filter(file -> file.getMods().stream().anyMatch(mod -> mod.getModId().equals(id))).findFirst().orElse(null);
	}
}
