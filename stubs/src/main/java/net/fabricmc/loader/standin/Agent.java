// Stand-in for Fabric Loader's start-up: a -javaagent that reads fabric.mod.json from the class path,
// hands its mixin configs to sponge-mixin and passes every class the game loads through the mixin
// transformer.
package net.fabricmc.loader.standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    /** Classes whose transformation failed: the JVM would load them untransformed without a word. */
    public static final List<String> FAILURES = Collections.synchronizedList(new ArrayList<>());
    private static boolean installed;

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        for (String config : ModMetadata.read().mixins()) {
            Mixins.addConfiguration(config);
        }
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader == null || name == null || !(name.startsWith("net/minecraft/") || name.startsWith("com/example/")
                        || name.startsWith("net/fabricmc/fabric/") || name.startsWith("software/bernie/"))) {
                    return null;
                }
                String dotted = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    FAILURES.add(dotted + ": " + t);
                    System.err.println("[loader] mixin transformation of " + dotted + " failed");
                    t.printStackTrace();
                    return null;
                }
            }
        });
        installed = true;
    }

    /** Fails loudly when the game runs without the agent, or when a class could not be transformed. */
    public static void checkHealthy() {
        if (!installed) {
            throw new IllegalStateException("start the JVM with -javaagent:<the agent jar>: the mixins are not applied");
        }
        if (!FAILURES.isEmpty()) {
            throw new IllegalStateException("mixin transformation failed: " + FAILURES);
        }
    }
}
