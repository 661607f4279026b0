// Stand-in for Minecraft's language base (the host): reads a lang JSON file. Not part of the mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

public abstract class Language {
	public static void m_128108_(InputStream stream, BiConsumer<String, String> output) {
		JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
				.forEach(entry -> output.accept(entry.getKey(), entry.getValue().getAsString()));
	}

	public abstract String m_6834_(String key);
}
