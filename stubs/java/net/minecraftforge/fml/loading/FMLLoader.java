// Stand-in for Forge's loader state (the host): the side, the game folder and the loaded mods. Not part of the mod.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
	private static Dist dist;
	private static Path gamePath;
	private static LoadingModList loadingModList;

	/** What Forge's discovery leaves behind, set by the stand-in host before the game starts. */
	public static void discovered(Dist side, Path game, LoadingModList mods) {
		dist = side;
		gamePath = game;
		loadingModList = mods;
	}

	public static Dist getDist() {
		return dist;
	}

	public static Path getGamePath() {
		return gamePath;
	}

	public static LoadingModList getLoadingModList() {
		return loadingModList;
	}
}
