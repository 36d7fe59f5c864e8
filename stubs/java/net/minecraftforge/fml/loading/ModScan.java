// Stand-in for Minecraft Forge 47's mod discovery: reads the mod's classes for @Mod and @Mod.EventBusSubscriber.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Reads class files as data (no class is loaded), like Forge's scan of a mod file.
 */
final class ModScan {
    /** One class's @EventBusSubscriber: its mod id, bus ("MOD"/"FORGE") and sides (empty = both). */
    record Subscriber(String className, String modId, String bus, List<String> sides) {
    }

    String modClass;
    String modId;
    final List<Subscriber> subscribers = new ArrayList<>();

    /** Scans the class path root that holds the mod's META-INF/mods.toml. */
    static ModScan scan(ClassLoader loader) {
        // Only the first mods.toml on the class path is scanned, so one mod is found, whereas
        // Forge scans every mod file.
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No mod found: META-INF/mods.toml is not on the class path");
        ModScan scan = new ModScan();
        try {
            if ("jar".equals(toml.getProtocol())) {
                String jar = toml.toString().substring("jar:".length(), toml.toString().indexOf("!/"));
                try (FileSystem fs = FileSystems.newFileSystem(Path.of(new URL(jar).toURI()), Map.of())) {
                    scan.walk(fs.getPath("/"));
                }
            } else {
                scan.walk(Path.of(toml.toURI()).getParent().getParent());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod", e);
        }
        if (scan.modClass == null) throw new IllegalStateException("No class annotated @Mod in the mod");
        return scan;
    }

    private void walk(Path root) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : classes) {
            try (InputStream in = Files.newInputStream(file)) {
                read(new ClassReader(in));
            }
        }
    }

    private void read(ClassReader reader) {
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String key, Object value) {
                            // Each @Mod class overwrites modClass and modId, so with several the
                            // last in sorted path order wins, whereas Forge constructs each one.
                            modClass = name;
                            modId = (String) value;
                        }
                    };
                }
                if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                    List<String> sides = new ArrayList<>();
                    String[] values = {"", "FORGE"};
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String key, Object value) {
                            if (key.equals("modid")) values[0] = (String) value;
                        }

                        @Override
                        public void visitEnum(String key, String desc, String value) {
                            if (key.equals("bus")) values[1] = value;
                        }

                        @Override
                        public AnnotationVisitor visitArray(String key) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String k, String desc, String value) {
                                    sides.add(value);
                                }
                            };
                        }

                        @Override
                        public void visitEnd() {
                            subscribers.add(new Subscriber(name, values[0], values[1], sides));
                        }
                    };
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
    }
}
