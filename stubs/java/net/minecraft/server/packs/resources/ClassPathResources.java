// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources): lists resource files under a top folder in every class-path root (folders and jars), as the resource and data packs would.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClassPathResources {

    private ClassPathResources() {
    }

    /**
     * Every file under {@code top} ("assets", "data"), by resource name ("data/ns/dimension/x.json"),
     * sorted by name, each with the URLs of all the roots that hold it.
     */
    public static Map<String, List<URL>> list(String top) {
        Map<String, List<URL>> found = new TreeMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClassPathResources.class.getClassLoader();
        }
        try {
            Enumeration<URL> roots = loader.getResources(top + "/");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String name = top + "/" + dir.relativize(file).toString().replace('\\', '/');
                            add(found, name, file.toUri().toURL());
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    URLConnection connection = root.openConnection();
                    if (connection instanceof JarURLConnection jarConnection) {
                        jarConnection.setUseCaches(false);
                        try (JarFile jar = jarConnection.getJarFile()) {
                            for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                                if (!entry.isDirectory() && entry.getName().startsWith(top + "/")) {
                                    add(found, entry.getName(), new URL("jar:" + jarConnection.getJarFileURL() + "!/" + entry.getName()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static void add(Map<String, List<URL>> found, String name, URL url) {
        List<URL> urls = found.computeIfAbsent(name, k -> new ArrayList<>());
        if (urls.stream().noneMatch(u -> u.toString().equals(url.toString()))) {
            urls.add(url);
        }
    }
}
