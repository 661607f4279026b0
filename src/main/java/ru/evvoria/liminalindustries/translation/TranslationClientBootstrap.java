/*
 * Client start-up wiring for the translation. When the selected profile is enabled, it registers
 * message translations, an optional guide hotkey, and a listener that adds the profile pack to the
 * client resource pack repository. The pack is built only when that repository source runs.
 * Building it needs the mod's own pack for metadata and the book translation index read from the
 * profile, and the result wraps a ProfilePackResources for the profile directory.
 */
package ru.evvoria.liminalindustries.translation;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.resource.ResourcePackLoader;

final class TranslationClientBootstrap {
	private TranslationClientBootstrap() {
	}

	static void register() {
		TranslationProfile.Resolution profile = TranslationProfile.current();
		if (!profile.enabled())
			return;
		KubeJsMessageTranslations.register();
		// The hotkey is registered only when guideme and ae2 are both at the exact versions the
		// profile supports.
		if (profile.supports("guideme") && profile.supports("ae2"))
			Ae2GuideHotkey.register();
		FMLJavaModLoadingContext.get().getModEventBus().addListener(TranslationClientBootstrap::addPack);
	}

	private static void addPack(AddPackFindersEvent event) {
		if (event.getPackType() != PackType.CLIENT_RESOURCES)
			return;
		// current returns its cached resolution, so the profile used for the pack is the one
		// already checked in register.
		TranslationProfile.Resolution profile = TranslationProfile.current();
		event.addRepositorySource(consumer -> ResourcePackLoader.getPackFor("liminal_industries_ru").ifPresent(metadata -> { //$NON-NLS-1$
			BookTranslationIndex index;
			try (InputStream stream = TranslationProfile
					.open("assets/liminal_industries_ru/book-translations.json")) { //$NON-NLS-1$
				// open returns null for a missing file or a disabled profile. Turning that into an
				// IOException lets both cases log once and skip adding the pack.
				if (stream == null)
					throw new IOException("Missing selected book index");
				index = BookTranslationIndex.parse(stream);
			} catch (IOException exception) {
				LiminalIndustriesTranslationMod.LOGGER.error("Could not load selected book translation index");
				return;
			}
			// This pack id is the name ProfilePackResources reports and the id
			// TranslationLanguageOverrides searches for, so the three must stay equal.
			Pack pack = Pack.m_245429_("liminal_industries_ru_baseline", Component.m_237113_("Liminal Industries: Russian Translation"), //$NON-NLS-1$
					true, id -> new SourceAwareBookPackResources(new ProfilePackResources(
							TranslationProfile.modPath("liminal_industries_ru/profiles/" + profile.id()), metadata), index, //$NON-NLS-1$
							BookSourceResolver.runtime()),
					PackType.CLIENT_RESOURCES, LiminalIndustriesTranslationMod.translationPackPosition(), PackSource.f_10528_);
			// A null pack is logged and never offered to the consumer.
			if (pack == null)
				LiminalIndustriesTranslationMod.LOGGER.error("Could not create the translation resource pack");
			else
				consumer.accept(pack);
		}));
	}
}
