// Stand-in for the game's resource (class_3298), written from the mod's calls: one asset file on
// the class path.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class class_3298 {
    private final URL url;

    public class_3298(URL url) {
        this.url = url;
    }

    // open
    public InputStream method_14482() throws IOException {
        return url.openStream();
    }
}
