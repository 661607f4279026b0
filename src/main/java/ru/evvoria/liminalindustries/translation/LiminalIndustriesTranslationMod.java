package ru.evvoria.liminalindustries.translation;

import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("liminal_industries_ru") //$NON-NLS-1$
public final class LiminalIndustriesTranslationMod {
	static final Logger LOGGER = LoggerFactory.getLogger("liminal_industries_ru"); //$NON-NLS-1$

	/**
	 * Forge constructs this on both sides; the bootstrap itself returns early on a dedicated server
	 * or a disabled profile.
	 */
	public LiminalIndustriesTranslationMod() {
		TranslationClientBootstrap.register();
	}

	/**
	 * The baseline goes on top of the packs there are when it is offered.
	 */
	static Pack.Position translationPackPosition() {
		return Pack.Position.TOP;
	}
}
