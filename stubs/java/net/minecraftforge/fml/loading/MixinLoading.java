// Stand-in for Minecraft Forge 47's mixin loading: applies the mod's mixin configs with the real Mixin as classes load.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Must run before any mixin target loads: from the game's start and from the test launcher.
 */
public final class MixinLoading {
    /** Only the host's and the mod's own classes pass through Mixin; the mixins themselves never load as classes. */
    private static final String[] TRANSFORMED = {"net/minecraft/", "net/minecraftforge/", "com/mojang/", "com/dragonminez/", "software/bernie/", "com/zennera/"};
    private static final String[] SKIPPED = {"com/zennera/dmzsuper/mixins/", "net/minecraftforge/fml/loading/"};

    private static boolean applied;
    private static Throwable failure;

    private MixinLoading() {
    }

    /**
     * Repeat calls return at once, so Mixin is bootstrapped and the transformer installed at most
     * once per JVM.
     */
    public static synchronized void apply() {
        if (applied) return;
        applied = true;
        MixinBootstrap.init();
        List<String> configs = mixinConfigs();
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        // The side is fixed to CLIENT and does not follow FMLEnvironment.dist, whereas under Forge
        // a dedicated server runs Mixin on the server side.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start Mixin", e);
        }
        IMixinTransformer transformer = StandInMixinService.transformer();
        Instrumentation instrumentation = ByteBuddyAgent.install();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only classes under TRANSFORMED and outside SKIPPED reach Mixin here, while under
                // Forge every class the game's transforming loader defines passes through it.
                if (className == null || !passes(className)) return null;
                try {
                    return transformer.transformClassBytes(className.replace('/', '.'), className.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // Unlike Forge, where a failing mixin throws during that class load, the class
                    // loads unchanged and only the first error is kept for the check after the
                    // eager loading below.
                    if (failure == null) failure = t;
                    return null;
                }
            }
        });
        // Loads every target now, so a mixin that cannot apply stops the start here with Mixin's message.
        for (String config : configs) {
            // Every target is loaded at once here, while Forge applies a mixin only when the game
            // first loads its target.
            for (String target : targets(config)) {
                try {
                    Class.forName(target, false, MixinLoading.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Mixin target " + target + " not found", e);
                }
            }
        }
        if (failure != null) {
            Throwable cause = failure;
            while (cause.getCause() != null) cause = cause.getCause();
            throw new IllegalStateException("Mixin failed to apply: " + cause.getMessage(), failure);
        }
    }

    /** The classes that the config's mixins, common and client, name in @Mixin. */
    private static List<String> targets(String config) {
        List<String> targets = new ArrayList<>();
        ClassLoader loader = MixinLoading.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(config)) {
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            for (String list : new String[]{"mixins", "client"}) {
                if (!json.has(list)) continue;
                for (JsonElement mixin : json.getAsJsonArray(list)) {
                    try (InputStream bytes = loader.getResourceAsStream((pkg + "." + mixin.getAsString()).replace('.', '/') + ".class")) {
                        ClassNode node = new ClassNode();
                        new ClassReader(bytes.readAllBytes()).accept(node, ClassReader.SKIP_CODE);
                        for (AnnotationNode annotation : node.invisibleAnnotations) {
                            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                            for (int i = 0; i < annotation.values.size(); i += 2) {
                                if (annotation.values.get(i).equals("remap")) continue;
                                for (Object value : (List<?>) annotation.values.get(i + 1)) {
                                    targets.add(value instanceof Type type ? type.getClassName() : ((String) value).replace('/', '.'));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read mixin config " + config, e);
        }
        return targets;
    }

    private static boolean passes(String className) {
        for (String skipped : SKIPPED) {
            if (className.startsWith(skipped)) return false;
        }
        for (String prefix : TRANSFORMED) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The configs named by the mod's manifest entry MixinConfigs, as Forge reads them from the mod jar. */
    private static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            Enumeration<URL> manifests = MixinLoading.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
            while (manifests.hasMoreElements()) {
                try (InputStream in = manifests.nextElement().openStream()) {
                    String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (names == null) continue;
                    for (String name : names.split(",")) {
                        if (!name.isBlank()) configs.add(name.trim());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the mods' manifests", e);
        }
        return configs;
    }
}
