// Stand-in for the game's resource manager (class_3300), written from the mod's calls: the assets
// on the class path, id namespace:path at assets/<namespace>/<path> (the server's data: data/<namespace>/<path>).
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * A concrete class in this stub, while the game's resource manager is an interface that other
 * classes implement.
 */
public class class_3300 {
    private final ClassLoader loader;
    // "assets", or "data" for the server's data.
    private final String root;

    public class_3300() {
        this(class_3300.class.getClassLoader());
    }

    public class_3300(ClassLoader loader) {
        this(loader, "assets");
    }

    public class_3300(ClassLoader loader, String root) {
        this.loader = loader;
        this.root = root;
    }

    // getResource
    public Optional<class_3298> method_14486(class_2960 id) {
        // Looks only on the class path through the class loader, unlike the game's resource
        // manager, which serves files from its loaded resource packs, so here the first class-path
        // copy of a file wins.
        URL url = loader.getResource(location(id));
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }

    public InputStream open(class_2960 id) throws IOException {
        Optional<class_3298> resource = method_14486(id);
        if (resource.isEmpty()) {
            throw new FileNotFoundException(id.toString());
        }
        return resource.get().method_14482();
    }

    // listResources: every asset under assets/<namespace>/<directory>/ whose id passes the filter.
    public Map<class_2960, class_3298> method_14488(String directory, Predicate<class_2960> filter) {
        Map<String, class_3298> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader.getResources(this.root);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.isDirectory()) {
                            add(found, entry.getName(), directory, filter);
                        }
                    }
                } else if ("file".equals(root.getProtocol())) {
                    Path base = Paths.get(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve(this.root))) {
                        files.filter(Files::isRegularFile)
                                .forEach(file -> add(found, base.relativize(file).toString().replace('\\', '/'), directory, filter));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Map<class_2960, class_3298> result = new LinkedHashMap<>();
        found.forEach((location, resource) -> result.put(id(location), resource));
        return result;
    }

    private void add(Map<String, class_3298> found, String location, String directory, Predicate<class_2960> filter) {
        // location: assets/<namespace>/<path>
        String[] parts = location.split("/", 3);
        if (parts.length < 3 || !parts[0].equals(root) || !parts[2].startsWith(directory + "/")) {
            return;
        }
        class_2960 id = class_2960.method_60655(parts[1], parts[2]);
        if (!found.containsKey(location) && filter.test(id)) {
            URL url = loader.getResource(location);
            if (url != null) {
                found.put(location, new class_3298(url));
            }
        }
    }

    private static class_2960 id(String location) {
        String[] parts = location.split("/", 3);
        return class_2960.method_60655(parts[1], parts[2]);
    }

    private String location(class_2960 id) {
        return root + "/" + id.method_12836() + "/" + id.method_12832();
    }
}
