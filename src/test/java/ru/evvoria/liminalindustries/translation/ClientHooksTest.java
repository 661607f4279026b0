/*
 * Checks client-side translation hooks through the Forge event bus and the running Minecraft
 * instance. It covers KubeJS-style messages in chat, the title and the action bar, JEI information
 * lines, the priority of baseline Russian language keys, the hotkey that reopens the AE2 guide,
 * and the mixin plugin's version checks. The selected language and the selected profile are
 * changed inside try blocks and restored in finally blocks.
 */
package ru.evvoria.liminalindustries.translation;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import dev.latvian.mods.kubejs.integration.forge.jei.InformationJEIEventJS;
import guideme.Guide;
import guideme.Guides;
import guideme.PageAnchor;
import guideme.internal.screen.GlobalInMemoryHistory;
import guideme.internal.screen.GuideScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class ClientHooksTest {
	static Minecraft minecraft() {
		return Minecraft.m_91087_();
	}

	/**
	 * Posts a system chat event and returns the message the handlers left on it, which may be a
	 * replacement.
	 */
	static Component chat(String text) {
		ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(Component.m_237113_(text));
		MinecraftForge.EVENT_BUS.post(event);
		return event.getMessage();
	}

	@Test
	void kubeJsMessagesAreTranslatedInChatTitlesAndActionBar() {
		// The sentence is rebuilt in Russian word order, which swaps the two names, and a leading
		// "§6" colour code is kept.
		assertEquals("§6Alex получил Diamond от Steve", chat("§6Steve gave Diamond to Alex").getString());
		assertEquals("Alex получил Diamond от Steve", chat("Steve gave Diamond to Alex").getString());
		Component plain = Component.m_237113_("Welcome");
		ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(plain);
		MinecraftForge.EVENT_BUS.post(event);
		// Text with no translation still comes back as a new component with the same text.
		assertNotSame(plain, event.getMessage());
		assertEquals("Welcome", event.getMessage().getString());
		// The title and the overlay go through the same translation; the assertions read them from
		// the title and overlayMessage fields.
		minecraft().f_91065_.m_168714_(Component.m_237113_("Steve gave Stone to Alex"));
		minecraft().f_91065_.m_93063_(Component.m_237113_("Alex gave Stone to Steve"), false);
		assertEquals("Alex получил Stone от Steve", minecraft().f_91065_.title.getString());
		assertEquals("Steve получил Stone от Alex", minecraft().f_91065_.overlayMessage.getString());
	}

	@Test
	void jeiInformationLinesAreTranslatedByExactText() {
		Style bold = Style.f_131099_.withBold(true);
		// A bold part with a plain sibling of the same text. Both parts are matched by exact text,
		// the first part's style is kept by identity, and the "!" line, which differs by one
		// character, is left as it is.
		Component line = Component.m_237113_("Drops from zombies.").m_6270_(bold).m_7220_(Component.m_237113_("Drops from zombies."));
		Component[] lines = { line, Component.m_237113_("Drops from zombies!") };
		InformationJEIEventJS event = new InformationJEIEventJS();
		event.addItem("minecraft:rotten_flesh", lines);
		Component translated = event.added.get(0)[0];
		assertEquals("Выпадает из зомби.Выпадает из зомби.", translated.getString());
		assertSame(bold, translated.m_7383_());
		assertEquals("Drops from zombies!", event.added.get(0)[1].getString());
		// The caller's array still holds its original component.
		assertSame(line, lines[0]);
		// With English selected, the added entry is the same array that was passed in.
		minecraft().m_91102_().setSelected("en_us");
		try {
			event.addFluid("minecraft:water", lines);
			assertSame(lines, event.added.get(1));
		} finally {
			minecraft().m_91102_().setSelected("ru_ru");
		}
	}

	@Test
	void baselineRussianKeysWinOverBundledPacksButNotPlayerPacks() throws Exception {
		assertEquals("Вернуться к руководству AE2", Game.language.m_6834_("key.liminal_industries_ru.resume_ae2_guide"));
		List<PackResources> packs = new ArrayList<>(Game.packs);
		// A pack from packs/bundled goes just before the last pack, the player's, so it sits among
		// the bundled packs.
		packs.add(packs.size() - 1, new PathPackResources("other_mod", Path.of(Game.class.getClassLoader().getResource("packs/bundled").toURI()), true));
		MultiPackResourceManager manager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs);
		// With ru_ru loaded, key a takes the baseline's value over the other mod's, and key b
		// keeps the player pack's value. Loading en_us alone leaves a at its English value.
		ClientLanguage russian = ClientLanguage.m_264420_(manager, List.of("en_us", "ru_ru"), false);
		assertEquals("A-base", russian.m_6834_("a"));
		assertEquals("B-player", russian.m_6834_("b"));
		assertEquals("A-en", ClientLanguage.m_264420_(manager, List.of("en_us"), false).m_6834_("a"));
	}

	static void pressGuideKey() {
		// Posts the key press and then an END client tick, after which the test expects the press
		// to have been handled.
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_O, 0, GLFW.GLFW_PRESS));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	@Test
	void guideHotkeyReopensTheLastAe2GuideScreen() throws Exception {
		Guide guide = new Guide(new ResourceLocation("ae2", "guide"), new ResourceLocation("ae2", "index.md"));
		Guides.register(guide);
		pressGuideKey();
		GuideScreen opened = (GuideScreen) minecraft().f_91080_;
		assertSame(guide, opened.getGuide());
		assertEquals(PageAnchor.page(guide.getStartPage()), GlobalInMemoryHistory.get(guide).current().orElseThrow());
		minecraft().m_91152_(null);
		pressGuideKey();
		assertSame(opened, minecraft().f_91080_);
		Screen other = new Screen(Component.m_237113_("other")) {
		};
		minecraft().m_91152_(other);
		pressGuideKey();
		assertSame(other, minecraft().f_91080_);
		minecraft().m_91152_(null);
		Game.reload();
		pressGuideKey();
		assertNotSame(opened, minecraft().f_91080_);
		minecraft().m_91152_(null);
	}

	@Test
	void mixinPluginAppliesHooksOnlyForSupportedVersions() throws Exception {
		TranslationMixinPlugin plugin = new TranslationMixinPlugin();
		String patchouli = "vazkii.patchouli.client.book.page.PageText", jei = "dev.latvian.mods.kubejs.integration.forge.jei.InformationJEIEventJS";
		String jeiMixin = "ru.evvoria.liminalindustries.translation.mixin.KubeJsJeiInformationMixin";
		// With the running profile, both hooks apply.
		assertTrue(plugin.shouldApplyMixin(patchouli, "x.PatchouliPageTextTitleMixin"));
		assertTrue(plugin.shouldApplyMixin(jei, jeiMixin));
		// Replaces the private static selected field with a Resolution whose mod versions the
		// plugin is expected to reject, and restores the field in finally.
		var selected = TranslationProfile.class.getDeclaredField("selected");
		selected.setAccessible(true);
		Object running = selected.get(null);
		selected.set(null, new TranslationProfile.Resolution("r9", "1", "manual", null,
				Map.of("patchouli", "1.20.1-84.1-FORGE", "kubejs", "2001.6.5-build.26", "jei", "15.20.0.112")));
		try {
			assertFalse(plugin.shouldApplyMixin(patchouli, "x.PatchouliPageTextTitleMixin"));
			assertFalse(plugin.shouldApplyMixin(jei, jeiMixin));
			// A target outside Patchouli whose mixin is not the KubeJS JEI one always applies.
			assertTrue(plugin.shouldApplyMixin("net.minecraft.client.gui.Gui", "x.GuiMessageMixin"));
		} finally {
			selected.set(null, running);
		}
	}
}
