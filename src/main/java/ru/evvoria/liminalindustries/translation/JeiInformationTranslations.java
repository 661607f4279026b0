/*
 * Replaces literal text in JEI information lines with exact matches from a bundled JSON map, only
 * when the translation profile is enabled and the language code is ru_ru. The map is loaded once,
 * on first use, through the Payload holder. Component trees are rebuilt recursively, with each
 * node's style and siblings kept, and text without a match stays as it was.
 */
package ru.evvoria.liminalindustries.translation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.LiteralContents;

/** Exact direct translations for JEI information descriptions. */
public final class JeiInformationTranslations {
    private static final String RESOURCE = "assets/liminal_industries_ru/jei-information-translations.json";

    private static final class Payload {
        /**
         * Loading runs on first access of this field, so the resource is never read while the
         * profile is disabled or the language differs; a failed load leaves an empty map.
         */
        private static final Map<String, String> TRANSLATIONS = load();
    }

    private JeiInformationTranslations() {}

    public static Component[] translate(Component[] lines) {
        if (!TranslationProfile.current().enabled()) return lines;
        if (!"ru_ru".equals(Minecraft.m_91087_().m_91102_().m_264236_())) return lines;

        // The caller's array is cloned rather than changed in place.
        Component[] translated = lines.clone();
        for (int index = 0; index < translated.length; index++) {
            translated[index] = translate(translated[index], Payload.TRANSLATIONS);
        }
        return translated;
    }

    static Component translate(Component component, Map<String, String> translations) {
        MutableComponent result;
        if (component.m_214077_() instanceof LiteralContents literal) {
            result = Component.m_237113_(translations.getOrDefault(literal.f_237368_(), literal.f_237368_()));
        } else {
            // Non-literal contents are carried over as they are; only their siblings are searched
            // for literals.
            result = MutableComponent.m_237204_(component.m_214077_());
        }
        result.m_6270_(component.m_7383_());
        for (Component sibling : component.m_7360_()) result.m_7220_(translate(sibling, translations));
        return result;
    }

    static Map<String, String> parse(InputStream stream) throws IOException {
        try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.get("schema").getAsInt() != 1) {
                throw new IOException("Unsupported JEI information translation index");
            }

            Map<String, String> result = new LinkedHashMap<>();
            for (JsonElement element : root.getAsJsonArray("fields")) {
                JsonObject field = element.getAsJsonObject();
                String source = field.get("source").getAsString();
                String translation = field.get("translation").getAsString();
                // A source listed twice is accepted only with the same translation; a differing
                // one rejects the whole file.
                String previous = result.putIfAbsent(source, translation);
                if (previous != null && !previous.equals(translation)) {
                    throw new IOException("Conflicting JEI information translation for " + source);
                }
            }
            return Map.copyOf(result);
        } catch (RuntimeException exception) {
            throw new IOException("Invalid JEI information translation index", exception);
        }
    }

    private static Map<String, String> load() {
        try (InputStream stream = TranslationProfile.open(RESOURCE)) {
            if (stream == null) throw new IOException(RESOURCE + " is missing");
            return parse(stream);
        } catch (IOException exception) {
            LiminalIndustriesTranslationMod.LOGGER.error("Could not load KubeJS JEI information translations", exception);
            return Map.of();
        }
    }
}
