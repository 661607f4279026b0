package ru.evvoria.liminalindustries.translation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

/** Finds the original file of a translated book and gives its hash. */
@FunctionalInterface
interface BookSourceResolver {
	/**
	 * The "sha256:" hash of the original at the source path, or null when it is nowhere.
	 */
	String sha256(String source);

	/**
	 * Looks in each loaded mod file first, then under the game directory, where external books
	 * live in patchouli_books/. A file counts only where its real path stays inside that root, and
	 * one that cannot be read counts as absent.
	 */
	static BookSourceResolver runtime() {
		return source -> {
			if (!TranslationProfile.validPath(source))
				return null;
			for (ModFileInfo file : FMLLoader.getLoadingModList().getModFiles()) {
				String hash = hash(file.getFile().findResource("."), file.getFile().findResource(source.split("/"))); //$NON-NLS-1$
				if (hash != null)
					return hash;
			}
			return hash(FMLLoader.getGamePath(), FMLLoader.getGamePath().resolve(source));
		};
	}

	private static String hash(Path root, Path file) {
		try {
			return Files.isRegularFile(file) && TranslationProfile.contained(root, file) ? TranslationProfile.sha256(Files.readAllBytes(file)) : null;
		} catch (IOException exception) {
			return null;
		}
	}
}
