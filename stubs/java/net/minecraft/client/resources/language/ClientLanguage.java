// Stand-in for Minecraft's client language (the host). Not part of the mod.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ClientLanguage extends Language {
	private final Map<String, String> storage;

	/**
	 * The right-to-left flag is dropped here, while the real class keeps it for
	 * isDefaultRightToLeft.
	 */
	private ClientLanguage(Map<String, String> storage, boolean defaultRightToLeft) {
		this.storage = storage;
	}

	/** Every language's lang file from every namespace, in pack order: later packs and languages win. */
	public static ClientLanguage m_264420_(ResourceManager manager, List<String> languages, boolean defaultRightToLeft) {
		Map<String, String> values = new HashMap<>();
		for (String language : languages) {
			for (String namespace : manager.m_7187_()) {
				for (Resource resource : manager.m_213829_(new ResourceLocation(namespace, "lang/" + language + ".json"))) {
					try (InputStream stream = resource.m_215507_()) {
						Language.m_128108_(stream, values::put);
					} catch (IOException | RuntimeException exception) {
						System.err.println("Skipped language file from " + resource.m_215506_() + ": " + exception);
					}
				}
			}
		}
		return new ClientLanguage(Map.copyOf(values), defaultRightToLeft);
	}

	@Override
	public String m_6834_(String key) {
		return storage.getOrDefault(key, key);
	}
}
