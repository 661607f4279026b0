/*
 * Reapplies Russian strings so the baseline translation pack, and packs loaded above it, take
 * priority in the final language map. It acts only when ru_ru is the last requested language and
 * the baseline pack is present. It then collects each namespace's lang/ru_ru.json per pack, from
 * the baseline upward, and merges them in pack order into values.
 */
package ru.evvoria.liminalindustries.translation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TranslationLanguageOverrides {
	private TranslationLanguageOverrides() {
	}

	public static void apply(ResourceManager manager, List<String> languages, Map<String, String> values) {
		if (languages.isEmpty() || !"ru_ru".equals(languages.get(languages.size() - 1)))
			return;
		List<String> packs = manager.m_7536_().map(PackResources::m_5542_).toList();
		int baseline = packs.indexOf("liminal_industries_ru_baseline"); //$NON-NLS-1$
		if (baseline < 0)
			return;
		Map<String, List<Resource>> layers = new LinkedHashMap<>();
		// Packs below the baseline and bundled packs get no layer, so their files are ignored.
		packs.subList(baseline, packs.size()).stream().filter(id -> !TranslationPackOrder.isBundled(id))
				.forEach(id -> layers.put(id, new ArrayList<>()));
		for (String namespace : manager.m_7187_()) {
			for (Resource resource : manager
					.m_213829_(new ResourceLocation(namespace, "lang/ru_ru.json"))) { //$NON-NLS-1$
				List<Resource> layer = layers.get(resource.m_215506_());
				if (layer != null)
					layer.add(resource);
			}
		}
		Map<String, String> overrides = new LinkedHashMap<>();
		layers.forEach((pack, resources) -> {
			for (Resource resource : resources) {
				try (InputStream stream = resource.m_215507_()) {
					// The baseline may add any key, while later packs can only replace keys
					// already set. Keys that only a later pack defines are therefore not written
					// by this merge.
					Language.m_128108_(stream, (key, value) -> {
						if ("liminal_industries_ru_baseline".equals(pack)) //$NON-NLS-1$
							overrides.put(key, value);
						else
							overrides.replace(key, value);
					});
				} catch (IOException | RuntimeException exception) {
					// A failing file is logged and skipped; the remaining files and packs still
					// apply.
					LiminalIndustriesTranslationMod.LOGGER.warn("Could not apply Russian language priority from {}", pack, //$NON-NLS-1$
							exception);
				}
			}
		});
		values.putAll(overrides);
	}
}
