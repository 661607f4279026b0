package ru.evvoria.liminalindustries.translation;

final class TranslationPackOrder {
	private TranslationPackOrder() {
	}

	/**
	 * A pack that comes with the game, the loader or a mod rather than from the player, whose packs
	 * are the "file/" ones. The baseline itself is never bundled.
	 */
	static boolean isBundled(String id) {
		return !id.startsWith("file/") && !"liminal_industries_ru_baseline".equals(id); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
