// Stand-in for Minecraft's Language: en_us files of the loaded mods.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraftforge.fml.*;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            // Reads only en_us files on the class path, one per loaded mod; Minecraft loads the
            // chosen language from resource packs.
            for (String mod : ModList.get().getMods()) instance.load("/assets/" + mod + "/lang/en_us.json");
        }
        return instance;
    }

    private void load(String resource) {
        try (InputStream in = Language.class.getResourceAsStream(resource)) {
            if (in != null)
                new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
                        .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) { throw new IllegalStateException("Can't read " + resource, e); }
    }

    public boolean has(String key) { return entries.containsKey(key); }

    public String format(String key, Object... args) {
        String pattern = entries.get(key);
        return pattern == null ? key : String.format(pattern, args);
    }
}
