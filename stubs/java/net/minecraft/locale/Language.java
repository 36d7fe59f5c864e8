// Stand-in for Minecraft 1.20.1 (net.minecraft.locale): the en_us translations, merged from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.resources.ClassPathResources;

public class Language {
    private static Language instance;
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) {
        this.storage = storage;
    }

    /** getInstance: loaded on first use. */
    public static Language m_128107_() {
        // Built on the first call here; Minecraft builds its default instance when the class
        // loads.
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Language load() {
        Map<String, String> storage = new HashMap<>();
        for (Map.Entry<String, List<URL>> entry : ClassPathResources.list("assets").entrySet()) {
            if (!entry.getKey().matches("assets/[^/]+/lang/en_us\\.json")) {
                continue;
            }
            for (URL url : entry.getValue()) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> line : json.entrySet()) {
                        // Values are kept as written; Minecraft turns %d and %f placeholders into
                        // %s while loading.
                        storage.put(line.getKey(), line.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return new Language(storage);
    }

    /** getOrDefault: the translation, or the key itself when there is none. */
    public String m_6834_(String key) {
        return storage.getOrDefault(key, key);
    }

}
