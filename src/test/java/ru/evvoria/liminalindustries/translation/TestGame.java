package ru.evvoria.liminalindustries.translation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the game once for all tests, through the stand-in host with the mixins applied: a copy of
 * test resources game/ as the game directory (profile r9, ru_ru) and the mod's own files with
 * test resources mod/ laid over them. Test classes then load through the same loader.
 */
public final class TestGame implements LauncherSessionListener {
	static final List<String> MODS = List.of("minecraft=1.20.1", "forge=47.4.13", "ftbquests=2001.4.13", "patchouli=1.20.1-85-FORGE",
			"guideme=20.1.15", "ae2=15.4.10", "kubejs=2001.6.5-build.26", "jei=15.20.0.132");

	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			ClassLoader loader = standin.MixinHost.boot();
			Thread.currentThread().setContextClassLoader(loader);
			Path resources = Path.of(TestGame.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			Path root = Files.createTempDirectory("liminal-test");
			Path game = copy(resources.resolve("game"), root.resolve("game"));
			Path mod = copy(resources.resolveSibling("classes"), root.resolve("mod"));
			copy(resources.resolve("mod"), mod);
			System.setProperty("test.game", game.toString());
			Class.forName("standin.Client", true, loader).getMethod("start", Path.class, Path.class, List.class).invoke(null, game, mod, MODS);
		} catch (Exception exception) {
			throw new IllegalStateException("Could not start the stand-in game", exception);
		}
	}

	private static Path copy(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : paths.filter(path -> !path.toString().endsWith(".class")).toList()) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path))
					Files.createDirectories(target);
				else
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (UncheckedIOException exception) {
			throw exception.getCause();
		}
		return to;
	}
}
