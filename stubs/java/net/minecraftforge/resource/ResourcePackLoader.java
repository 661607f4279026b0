// Stand-in for Forge's mod resource packs (the host): a mod's own files as a pack. Not part of the mod.
package net.minecraftforge.resource;

import java.util.Optional;

import net.minecraft.server.packs.PathPackResources;
import net.minecraftforge.fml.loading.FMLLoader;

public class ResourcePackLoader {
	public static Optional<PathPackResources> getPackFor(String modId) {
		return Optional.ofNullable(FMLLoader.getLoadingModList().getModFileById(modId))
				.map(file -> new PathPackResources(modId, file.getFile().findResource(), true));
	}
}
