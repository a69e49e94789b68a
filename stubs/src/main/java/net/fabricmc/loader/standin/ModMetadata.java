// Stand-in for Fabric Loader's reading of fabric.mod.json: the mixin configs and the entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public record ModMetadata(String id, List<String> mixins, List<String> mainEntrypoints, List<String> clientEntrypoints) {
    public static ModMetadata read() {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("no fabric.mod.json on the class path");
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
            return new ModMetadata(json.get("id").getAsString(), strings(json.getAsJsonArray("mixins")),
                    strings(entrypoints.getAsJsonArray("main")), strings(entrypoints.getAsJsonArray("client")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                // Each entry must be a JSON string. fabric.mod.json may also give an entrypoint as
                // an object with adapter and value, which getAsString rejects here.
                out.add(element.getAsString());
            }
        }
        return out;
    }
}
