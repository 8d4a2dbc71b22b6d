// Stand-in for Forge's mod launcher: a Java agent applying the mod's mixins with the real Mixin.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.net.*;
import java.security.*;
import java.util.*;
import java.util.jar.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class MixinAgent implements ClassFileTransformer {
    static final String[] SKIP = {"org/spongepowered/", "java/", "jdk/", "sun/", "com/google/", "org/objectweb/"};
    static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(List.of(String.valueOf(args).split(",")).contains("client") ? Side.CLIENT : Side.SERVER);
            String configs = System.getProperty("mixin.configs", "");
            for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (names != null) configs += "," + names;
                }
            }
            Arrays.stream(configs.split(",")).map(String::trim).filter(c -> !c.isEmpty()).distinct()
                .forEach(Mixins::addConfiguration);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, Phase.INIT);
            gotoPhase.invoke(null, Phase.DEFAULT);
            inst.addTransformer(new MixinAgent());
        } catch (Throwable t) {
            fail("Mixin could not start", t);
        }
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
        // A null result leaves the class bytes unchanged, so classes from the bootstrap loader,
        // classes without a name and those under the SKIP prefixes never get mixins.
        if (loader == null || name == null || Arrays.stream(SKIP).anyMatch(name::startsWith)) return null;
        try {
            return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
        } catch (Throwable t) {
            return fail("Mixin failed on " + name, t);
        }
    }

    static byte[] fail(String message, Throwable t) {
        System.err.println(message);
        t.printStackTrace();
        Runtime.getRuntime().halt(1);
        return null;
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        public String getName() { return "ForgeHost"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name) {
                public void log(Level level, String message, Object... args) {
                    if (level.compareTo(Level.WARN) <= 0) super.log(level, message, args);
                }
            };
        }

        public void offer(IMixinInternal internal) {
            super.offer(internal);
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        }

        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
        public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
            return Class.forName(name, init, ClassLoader.getSystemClassLoader());
        }

        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean run) throws ClassNotFoundException, IOException { return getClassNode(name, run, 0); }
        public ClassNode getClassNode(String name, boolean run, int flags) throws ClassNotFoundException, IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, flags);
                return node;
            }
        }
    }

    public static class Globals implements IMixinServiceBootstrap, IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}
        static final Map<IPropertyKey, Object> values = Collections.synchronizedMap(new HashMap<>());

        public String getName() { return "ForgeHost"; }
        public String getServiceClassName() { return Service.class.getName(); }
        public void bootstrap() {}
        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T def) { return (T) values.getOrDefault(key, def); }
        public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(values.get(key), def); }
    }
}
