/*
 * Checks the start-up pieces against the game set up by Game and the directory named by the
 * test.game property. It covers the pack order, the baseline pack serving profile files and
 * serving books only while their sources keep their hashes, and the choice of profile from config,
 * quest fingerprint and core mod versions. It also covers the rejection of bad book indexes and
 * the refusal of files whose real path leaves their root. One test rewrites a real source file and
 * writes its original bytes back in a finally block.
 */
package ru.evvoria.liminalindustries.translation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import standin.Game;

class BootstrapTest {
	static final PackType CLIENT = PackType.CLIENT_RESOURCES;

	/**
	 * Finds the baseline among Game.packs by its id, and throws when it is absent.
	 */
	static PackResources baseline() {
		return Game.packs.stream().filter(pack -> pack.m_5542_().equals("liminal_industries_ru_baseline")).findFirst().orElseThrow();
	}

	static ByteArrayInputStream json(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void baselinePackServesProfileAndBooksWhileTheirSourceMatches() throws IOException {
		// The baseline is expected after the bundled packs and before the player's "file/" pack.
		assertEquals(List.of("liminal_industries_ru", "patchouli", "liminal_industries_ru_baseline", "file/player"),
				Game.packs.stream().map(PackResources::m_5542_).toList());
		PackResources pack = baseline();
		assertNotNull(pack.m_214146_(CLIENT, new ResourceLocation("minecraft", "lang/ru_ru.json")));
		// The ru_ru book is translated from the en_us file under the patchouli mod folder of the
		// test game.
		ResourceLocation book = new ResourceLocation("patchouli", "books/guide/ru_ru/entries/intro.json");
		Path source = Path.of(System.getProperty("test.game"), "mods/patchouli/assets/patchouli/books/guide/en_us/entries/intro.json");
		byte[] original = Files.readAllBytes(source);
		List<ResourceLocation> listed = new ArrayList<>();
		// While the source is unchanged, listing the books folder yields only the translated book.
		pack.m_8031_(CLIENT, "patchouli", "books", (location, supplier) -> listed.add(location));
		assertNotNull(pack.m_214146_(CLIENT, book));
		assertEquals(List.of(book), listed);
		try {
			// The new bytes give the source a different hash, so the book is missing on lookup and
			// also left out of the listing.
			Files.writeString(source, "{\"name\": \"Intro, revised\"}");
			listed.clear();
			pack.m_8031_(CLIENT, "patchouli", "books", (location, supplier) -> listed.add(location));
			assertNull(pack.m_214146_(CLIENT, book));
			assertEquals(List.of(), listed);
		} finally {
			// Writes back the original bytes so that later tests hash the file they expect.
			Files.write(source, original);
		}
	}

	@Test
	void profileIsChosenByConfigOrQuestFingerprintAndCoreVersions(@TempDir Path game) throws IOException {
		// The running game is expected to be on profile r9 in "manual" mode.
		assertEquals("r9", TranslationProfile.current().id());
		assertEquals("manual", TranslationProfile.current().mode());
		// Each of the four profiles expects chapters/a.snbt to hash like its own id, so writing
		// "r8" there matches only r8.
		String profiles = Stream.of("o", "r7", "r8", "r9").map(id -> "\"" + id + "\": {\"version\": \"1\", \"quest_files\": {\"chapters/a.snbt\": \""
				+ TranslationProfile.sha256(id.getBytes()) + "\"}, \"required_versions\": {\"ftbquests\": \"2001.4.13\"}}").collect(Collectors.joining(","));
		Map<String, TranslationProfile.Definition> definitions = TranslationProfile.definitions(json("{\"schema\": 1, \"profiles\": {" + profiles + "}}"));
		Map<String, String> mods = Map.of("minecraft", "1.20.1", "forge", "47.4.13", "ftbquests", "2001.4.13");
		Path quest = Files.createDirectories(game.resolve("config/ftbquests/quests/chapters")).resolve("a.snbt");
		Files.writeString(quest, "r8");
		assertEquals("r8", TranslationProfile.resolve(game, definitions, mods).id());
		// The same quest with forge 47.4.12 instead of 47.4.13 gives the incompatible-core reason.
		assertEquals("incompatible core mods for r8",
				TranslationProfile.resolve(game, definitions, Map.of("minecraft", "1.20.1", "forge", "47.4.12", "ftbquests", "2001.4.13")).reason());
		Files.writeString(quest, "changed");
		// Content that matches no profile's hash.
		assertEquals("unknown quest fingerprint", TranslationProfile.resolve(game, definitions, mods).reason());
		Path config = game.resolve("config/liminal_industries_ru-profile.toml");
		Files.writeString(config, "profile = \"r7\"");
		// A config that names a profile as a string gives "manual" mode, and a number in its place
		// is reported as invalid.
		assertEquals("manual", TranslationProfile.resolve(game, definitions, mods).mode());
		Files.writeString(config, "profile = 7");
		assertEquals("invalid profile config", TranslationProfile.resolve(game, definitions, mods).reason());
	}

	@Test
	void bookIndexRefusesTheWholeFileOnAnyBadEntry() throws IOException {
		// Two identical entries are accepted. Each bad case below must throw: schema 2, a source
		// starting with "../", the same resource with a different hash, and an entry with no
		// source or sha256, whose missing value fails at runtime and is turned into IOException.
		String entry = "{\"resource\": \"assets/a/b.json\", \"source\": \"assets/a/c.json\", \"sha256\": \"sha256:00\"}";
		assertEquals("assets/a/c.json", BookTranslationIndex.parse(json("{\"schema\": 1, \"books\": [" + entry + "," + entry + "]}"))
				.book("assets/a/b.json").source());
		for (String bad : List.of("{\"schema\": 2, \"books\": []}", "{\"schema\": 1, \"books\": [" + entry.replace("assets/a/c", "../c") + "]}",
				"{\"schema\": 1, \"books\": [" + entry + "," + entry.replace("00", "01") + "]}", "{\"schema\": 1, \"books\": [{\"resource\": \"a\"}]}"))
			assertThrows(IOException.class, () -> BookTranslationIndex.parse(json(bad)), bad);
	}

	@Test
	void filesOutsideTheirRootAreNeitherServedNorHashed(@TempDir Path folder) throws IOException {
		Path outside = Files.writeString(folder.resolve("outside.json"), "{}");
		Path assets = Files.createDirectories(folder.resolve("profile/assets/ns"));
		Files.writeString(assets.resolve("inside.json"), "{}");
		// A link inside the assets folder points outside it: inside.json is served, and
		// escape.json is absent.
		Files.createSymbolicLink(assets.resolve("escape.json"), outside);
		ProfilePackResources profile = new ProfilePackResources(folder.resolve("profile"), new PathPackResources("meta", folder, true));
		assertNotNull(profile.m_214146_(CLIENT, new ResourceLocation("ns", "inside.json")));
		assertNull(profile.m_214146_(CLIENT, new ResourceLocation("ns", "escape.json")));

		Path game = Path.of(System.getProperty("test.game"));
		// The same kind of link under patchouli_books hashes to null, and so does a path with
		// "..". A real file inside a mod is hashed from its bytes.
		Files.createSymbolicLink(Files.createDirectories(game.resolve("patchouli_books/linked")).resolve("escape.json"), outside);
		BookSourceResolver resolver = BookSourceResolver.runtime();
		assertNull(resolver.sha256("patchouli_books/linked/escape.json"));
		assertNull(resolver.sha256("../outside.json"));
		String source = "assets/patchouli/books/guide/en_us/entries/intro.json";
		assertEquals(TranslationProfile.sha256(Files.readAllBytes(game.resolve("mods/patchouli").resolve(source))), resolver.sha256(source));
	}
}
