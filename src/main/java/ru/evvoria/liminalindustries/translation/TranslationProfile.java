/*
 * Chooses one translation profile for the client, or a disabled result with a reason, and provides
 * path and resource helpers for the profile directories. current resolves once and caches the
 * result; it requires Forge discovery to have run and reads the bundled profiles.json through
 * definitions. resolve then picks a profile from the profile config file or, in auto mode, by
 * matching SHA-256 hashes of the quest files against each profile's list. A chosen profile is
 * accepted only with the expected minecraft, forge and ftbquests versions. Resolution.supports
 * gates per-mod hooks on exact versions, and validPath and contained check file access built from
 * profile ids and resource paths.
 */
package ru.evvoria.liminalindustries.translation;

import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TranslationProfile {
	/**
	 * Written and read inside the synchronized current, so later calls return the same instance
	 * even when it is disabled.
	 */
	private static Resolution selected;

	record Definition(String id, String version, Map<String, String> quests, String ftbVersion) {
		Definition {
			quests = Map.copyOf(quests);
		}
	}

	/**
	 * As built in this class, id is null exactly when translation is disabled; in that case reason
	 * says why and mods is empty.
	 */
	public record Resolution(String id, String version, String mode, String reason, Map<String, String> mods) {
		public Resolution {
			mods = Map.copyOf(mods);
		}

		public boolean enabled() {
			return id != null;
		}

		public boolean supports(String mod) {
			if (!enabled())
				return false;
			// Only profile o expects the older API versions; every other profile expects the newer
			// ones.
			boolean original = id.equals("o"); //$NON-NLS-1$
			String expected = switch (mod) {
				case "patchouli" -> original ? "1.20.1-84.1-FORGE" : "1.20.1-85-FORGE"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				case "guideme" -> original ? "20.1.7" : "20.1.15"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				case "ae2" -> original ? "15.4.4" : "15.4.10"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				case "kubejs" -> original ? "2001.6.5-build.16" : "2001.6.5-build.26"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				case "jei" -> original ? "15.20.0.112" : "15.20.0.132"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				default -> null;
			};
			// Unknown mod ids, and any version that is not an exact string match, are unsupported;
			// no version range is accepted.
			return expected != null && expected.equals(mods.get(mod));
		}
	}

	private TranslationProfile() {
	}

	public static synchronized Resolution current() {
		if (selected != null)
			return selected;
		// Throws instead of caching a disabled result, so a call made too early does not fix the
		// outcome for the rest of the session.
		if (FMLLoader.getDist() == null || FMLLoader.getLoadingModList() == null)
			throw new IllegalStateException("Translation profile requested before Forge discovery"); //$NON-NLS-1$
		if (FMLLoader.getDist() != Dist.CLIENT)
			selected = disabled("dedicated server"); //$NON-NLS-1$
		else {
			Map<String, String> mods = new LinkedHashMap<>();
			FMLLoader.getLoadingModList().getMods().forEach(loadedMod -> mods.put(loadedMod.getModId(), loadedMod.getVersion().toString()));
			try (InputStream stream = Files.newInputStream(modPath("liminal_industries_ru/profiles.json"))) { //$NON-NLS-1$
				selected = resolve(FMLLoader.getGamePath(), definitions(stream), mods);
			} catch (IOException | RuntimeException exception) {
				selected = disabled("profile metadata is unavailable or invalid"); //$NON-NLS-1$
			}
		}
		Logger log = LoggerFactory.getLogger("liminal_industries_ru"); //$NON-NLS-1$
		if (selected.enabled()) {
			log.info("Translation profile {} selected ({})", selected.id(), selected.mode()); //$NON-NLS-1$
			// Warns only for mods that are loaded but at a version that supports rejects.
			for (String mod : new String[] { "patchouli", "guideme", "ae2", "kubejs", "jei" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				if (selected.mods().containsKey(mod) && !selected.supports(mod))
					log.warn("Translation hooks for {} disabled: unsupported API version", mod); //$NON-NLS-1$
			}
		} else
			log.info("Translation disabled: {}", selected.reason()); //$NON-NLS-1$
		return selected;
	}

	static Map<String, Definition> definitions(InputStream stream) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			// A missing key or wrong JSON type makes Gson throw a runtime exception, which current
			// handles like an IOException.
			if (root.get("schema").getAsInt() != 1) //$NON-NLS-1$
				throw new IOException("Unsupported profile schema"); //$NON-NLS-1$
			Map<String, Definition> result = new LinkedHashMap<>();
			root.getAsJsonObject("profiles").entrySet().forEach(entry -> { //$NON-NLS-1$
				JsonObject value = entry.getValue().getAsJsonObject();
				Map<String, String> quests = new LinkedHashMap<>();
				value.getAsJsonObject("quest_files").entrySet().forEach(file -> { //$NON-NLS-1$
					if (!validPath(file.getKey()))
						throw new IllegalArgumentException("Invalid quest path"); //$NON-NLS-1$
					quests.put(file.getKey(), file.getValue().getAsString());
				});
				result.put(entry.getKey(), new Definition(entry.getKey(), value.get("version").getAsString(), quests, //$NON-NLS-1$
						value.getAsJsonObject("required_versions").get("ftbquests").getAsString())); //$NON-NLS-1$ //$NON-NLS-2$
			});
			// The profile ids must be exactly o, r7, r8 and r9, so an extra or missing id rejects
			// the whole file.
			if (!result.keySet().equals(Set.of("o", "r7", "r8", "r9"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				throw new IOException("Invalid profile set"); //$NON-NLS-1$
			return Map.copyOf(result);
		}
	}

	static Resolution resolve(Path game, Map<String, Definition> profiles, Map<String, String> mods) {
		String mode = "auto"; //$NON-NLS-1$
		try {
			Path root = game.toRealPath();
			Path config = root.resolve("config/liminal_industries_ru-profile.toml"); //$NON-NLS-1$
			// The config file is optional, and without it the mode stays auto. Its real path must
			// stay under the game directory, so a link pointing outside disables translation.
			if (Files.exists(config, LinkOption.NOFOLLOW_LINKS)) {
				if (!config.toRealPath().startsWith(root))
					return disabled("invalid profile config"); //$NON-NLS-1$
				try (BufferedReader reader = Files.newBufferedReader(config)) {
					Object value = new TomlParser().parse(reader).get("profile"); //$NON-NLS-1$
					if (!(value instanceof String))
						return disabled("invalid profile config"); //$NON-NLS-1$
					// Any string is accepted here; a value that is neither auto nor a known
					// profile id is rejected below when the lookup fails.
					mode = (String) value;
				}
			}
		} catch (IOException | RuntimeException exception) {
			return disabled("invalid profile config"); //$NON-NLS-1$
		}
		Definition profile;
		if (mode.equals("auto")) { //$NON-NLS-1$
			Map<String, String> actual;
			try {
				actual = fingerprint(game);
			} catch (IOException | RuntimeException exception) {
				return disabled("quest sources unreadable or unsafe"); //$NON-NLS-1$
			}
			// The comparison covers the whole map of relative paths to hashes, so an added,
			// missing or edited quest file changes the result. Exactly one profile must match.
			List<Definition> matches = profiles.values().stream().filter(definition -> definition.quests().equals(actual)).toList();
			if (matches.size() != 1)
				return disabled(matches.isEmpty() ? "unknown quest fingerprint" : "ambiguous quest fingerprint"); //$NON-NLS-1$ //$NON-NLS-2$
			profile = matches.get(0);
		} else {
			profile = profiles.get(mode);
			if (profile == null)
				return disabled("invalid profile config"); //$NON-NLS-1$
		}
		// Both modes require minecraft 1.20.1, a forge version in [47.4.13,48) and exactly the
		// profile's ftbquests version.
		if (!"1.20.1".equals(mods.get("minecraft")) || !forgeCompatible(mods.get("forge")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| !profile.ftbVersion().equals(mods.get("ftbquests"))) //$NON-NLS-1$
			return disabled("incompatible core mods for " + profile.id()); //$NON-NLS-1$
		// A config value of auto counts as auto mode; any profile id given in the config counts as
		// manual.
		return new Resolution(profile.id(), profile.version(), mode.equals("auto") ? "auto" : "manual", null, mods); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static boolean forgeCompatible(String version) {
		if (version == null)
			return false;
		try {
			// The range includes its lower bound and excludes its upper bound. Example: 47.4.13
			// and 47.10.0 are inside, while 48.0.0 is not.
			return VersionRange.createFromVersionSpec("[47.4.13,48)") //$NON-NLS-1$
					.containsVersion(new DefaultArtifactVersion(version));
		} catch (InvalidVersionSpecificationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	private static Map<String, String> fingerprint(Path game) throws IOException {
		Path gameRoot = game.toRealPath();
		Path root = gameRoot.resolve("config/ftbquests/quests"); //$NON-NLS-1$
		// toRealPath also throws when the quest folder is missing, and resolve reports that as
		// unreadable quest sources.
		if (!root.toRealPath().startsWith(gameRoot))
			throw new IOException("Unsafe quest root"); //$NON-NLS-1$
		Map<String, String> hashes = new LinkedHashMap<>();
		try (Stream<Path> paths = Files.walk(root)) {
			for (Path path : paths.toList()) {
				// A symbolic link anywhere in the tree aborts the fingerprint, not just links to
				// .snbt files.
				if (Files.isSymbolicLink(path))
					throw new IOException("Symbolic quest path"); //$NON-NLS-1$
				if (path.toString().endsWith(".snbt")) {
					if (!Files.isRegularFile(path) || !Files.isReadable(path))
						throw new IOException("Unreadable quest source"); //$NON-NLS-1$
					// Keys are paths relative to the quest root with forward slashes, such as
					// chapters/a.snbt, so they compare the same on every platform.
					hashes.put(root.relativize(path).toString().replace('\\', '/'), sha256(Files.readAllBytes(path)));
				}
			}
		}
		return hashes;
	}

	static String sha256(byte[] bytes) {
		try {
			// The result is sha256: followed by 64 lowercase hex digits, which is the form a
			// quest_files value must have to match.
			return "sha256:" //$NON-NLS-1$
					+ HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes)); //$NON-NLS-1$
		} catch (NoSuchAlgorithmException exception) {
			throw new IllegalStateException(exception);
		}
	}

	static boolean validPath(String path) {
		// Rejects null, empty, backslash and colon paths, then checks each slash-separated part.
		// The -1 limit keeps trailing empty parts, so a/b/ and a//b fail, as do paths with . or ..
		// segments such as a/../b.
		if (path == null || path.isEmpty() || path.contains("\\") || path.contains(":")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		for (String part : path.split("/", -1)) { //$NON-NLS-1$
			if (part.isEmpty() || part.equals(".") || part.equals("..")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return false;
		}
		return true;
	}

	static Path modPath(String path) {
		if (!validPath(path))
			throw new IllegalArgumentException("Invalid resource path"); //$NON-NLS-1$
		return FMLLoader.getLoadingModList().getModFileById("liminal_industries_ru").getFile() //$NON-NLS-1$
				.findResource(path.split("/")); //$NON-NLS-1$
	}

	public static InputStream open(String path) throws IOException {
		if (!validPath(path))
			throw new IllegalArgumentException("Invalid profile resource path"); //$NON-NLS-1$
		Resolution profile = current();
		if (!profile.enabled())
			return null;
		Path root = modPath("liminal_industries_ru/profiles/" + profile.id()); //$NON-NLS-1$
		Path resource = root.resolve(path);
		// Containment is checked on real paths, so a missing file returns null instead of
		// throwing, and a file resolving outside the profile folder also returns null.
		return contained(root, resource) && Files.isRegularFile(resource) ? Files.newInputStream(resource) : null;
	}

	static boolean contained(Path root, Path path) {
		try {
			// Both sides are resolved to real paths, and if either does not exist the check
			// returns false.
			return path.toRealPath().startsWith(root.toRealPath());
		} catch (IOException exception) {
			return false;
		}
	}

	private static Resolution disabled(String reason) {
		return new Resolution(null, null, null, reason, Map.of());
	}
}
