// Stand-in for the game's resource (class_3298), written from the mod's calls: one asset file on
// the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class class_3298 {
    private final URL url;

    public class_3298(URL url) {
        this.url = url;
    }

    // open
    public InputStream method_14482() throws IOException {
        return url.openStream();
    }

    /** The file read as a JSON object, as the server's data files are (a plain name: the mod never names it). */
    public JsonObject json() {
        try (Reader reader = new InputStreamReader(method_14482(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
