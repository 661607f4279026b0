/*
 * Translates literal text in incoming system chat messages when the translation profile is enabled
 * and the language code is ru_ru. The templates are loaded once from a bundled JSON file. Each
 * template turns its source, with ${...} placeholders, into an anchored regex. A literal matching
 * the whole pattern is rewritten into the translation, with the captured text put back by
 * placeholder name. Component trees are rebuilt recursively, keeping style and siblings.
 */
package ru.evvoria.liminalindustries.translation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/** Translates KubeJS system messages using placeholder templates. */
public final class KubeJsMessageTranslations {
    private static final String RESOURCE = "assets/liminal_industries_ru/kubejs-message-translations.json";
    /**
     * A placeholder is ${, one or more characters other than braces, then a closing brace, so
     * nested braces never form one.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{[^{}]+}");
    /**
     * Matches one or more formatting codes at the very start only, each a section sign followed by
     * a color or style character.
     */
    private static final Pattern FORMATTING = Pattern.compile("^(?:§[0-9A-FK-ORa-fk-or])+");

    private static final class Payload {
        private static final List<Template> TEMPLATES = load();
    }

    private KubeJsMessageTranslations() {}

    /** Registers the system-chat translator. */
    public static void register() {
        if (!TranslationProfile.current().enabled()) return;
        MinecraftForge.EVENT_BUS.addListener(KubeJsMessageTranslations::translateSystemMessage);
    }

    private static void translateSystemMessage(ClientChatReceivedEvent.System event) {
        event.setMessage(translate(event.getMessage()));
    }

    /** Returns the component with its literal parts translated when the Russian language is active. */
    public static Component translate(Component component) {
        // The checks repeat here because this public method is reachable apart from the chat
        // listener.
        if (!TranslationProfile.current().enabled()) return component;
        if (!"ru_ru".equals(Minecraft.m_91087_().m_91102_().m_264236_())) return component;
        return translate(component, Payload.TEMPLATES);
    }

    static Component translate(Component component, List<Template> templates) {
        MutableComponent result;
        if (component.m_214077_() instanceof LiteralContents literal) {
            String translated = literal.f_237368_();
            // Templates are tried in list order and only the first non-null result is used. A
            // template whose translation cannot be filled yields null, and the next one is tried.
            for (Template template : templates) {
                String candidate = template.translate(translated);
                if (candidate != null) {
                    translated = candidate;
                    break;
                }
            }
            result = Component.m_237113_(translated);
        } else {
            result = MutableComponent.m_237204_(component.m_214077_());
        }
        result.m_6270_(component.m_7383_());
        for (Component sibling : component.m_7360_()) result.m_7220_(translate(sibling, templates));
        return result;
    }

    static List<Template> parse(InputStream stream) throws IOException {
        try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.get("schema").getAsInt() != 1) {
                throw new IOException("Unsupported KubeJS message translation index");
            }

            List<Template> result = new ArrayList<>();
            Map<String, String> seen = new HashMap<>();
            for (JsonElement element : root.getAsJsonArray("fields")) {
                JsonObject field = element.getAsJsonObject();
                String source = field.get("source").getAsString();
                String translation = field.get("translation").getAsString();
                add(result, seen, source, translation);

                // Example: source "§aDone ${n}" also yields "Done ${n}", with any leading codes
                // stripped from the translation too, so the message matches when its literal has
                // no leading codes.
                String plainSource = FORMATTING.matcher(source).replaceFirst("");
                String plainTranslation = FORMATTING.matcher(translation).replaceFirst("");
                if (!plainSource.equals(source)) add(result, seen, plainSource, plainTranslation);
            }
            return List.copyOf(result);
        } catch (RuntimeException exception) {
            throw new IOException("Invalid KubeJS message translation index", exception);
        }
    }

    private static void add(List<Template> templates, Map<String, String> seen, String source, String translation) throws IOException {
        // An exact repeat with the same translation adds no second template, so a stripped copy
        // equal to another entry is skipped. A different translation for the same source fails the
        // load.
        String previous = seen.putIfAbsent(source, translation);
        if (previous != null && !previous.equals(translation)) {
            throw new IOException("Conflicting KubeJS message translation for " + source);
        }
        if (previous == null) templates.add(new Template(source, translation));
    }

    private static List<Template> load() {
        try (InputStream stream = TranslationProfile.open(RESOURCE)) {
            if (stream == null) throw new IOException(RESOURCE + " is missing");
            return parse(stream);
        } catch (IOException exception) {
            LiminalIndustriesTranslationMod.LOGGER.error("Could not load direct KubeJS message translations", exception);
            return List.of();
        }
    }

    static final class Template {
        private final Pattern source;
        private final String translation;
        private final List<String> placeholders;

        Template(String source, String translation) {
            // Source placeholders in order; the nth entry corresponds to capture group n + 1 of
            // the compiled pattern.
            this.placeholders = PLACEHOLDER.matcher(source).results().map(MatchResult::group).toList();
            StringBuilder regex = new StringBuilder("^");
            Matcher matcher = PLACEHOLDER.matcher(source);
            int end = 0;
            // Example: "Player ${name} joined ${team}" becomes the quoted "Player ", a lazy group,
            // the quoted " joined ", a lazy group, then the quoted empty tail. Because matches()
            // must cover the whole value, "Player Bob joined red" captures Bob and red.
            while (matcher.find()) {
                regex.append(Pattern.quote(source.substring(end, matcher.start()))).append("(.*?)");
                end = matcher.end();
            }
            regex.append(Pattern.quote(source.substring(end))).append("$");
            this.source = Pattern.compile(regex.toString(), Pattern.DOTALL);
            this.translation = translation;
        }

        String translate(String value) {
            Matcher sourceMatch = source.matcher(value);
            if (!sourceMatch.matches()) return null;

            // The nth use of a name in the translation takes the nth source placeholder with that
            // name. Example: source "${a} or ${a}" with translation "${a}, ${a}" fills the first
            // from group 1 and the second from group 2.
            Map<String, Integer> used = new HashMap<>();
            StringBuilder result = new StringBuilder();
            Matcher target = PLACEHOLDER.matcher(translation);
            int end = 0;
            while (target.find()) {
                result.append(translation, end, target.start());
                String placeholder = target.group();
                int occurrence = used.getOrDefault(placeholder, 0);
                int sourceIndex = -1;
                for (int index = 0; index < placeholders.size(); index++) {
                    if (placeholders.get(index).equals(placeholder) && occurrence-- == 0) {
                        sourceIndex = index;
                        break;
                    }
                }
                // A placeholder absent from the source, or used more often than the source has it,
                // makes the whole template fail with null.
                if (sourceIndex < 0) return null;
                used.merge(placeholder, 1, Integer::sum);
                result.append(sourceMatch.group(sourceIndex + 1));
                end = target.end();
            }
            return result.append(translation, end, translation.length()).toString();
        }
    }
}
