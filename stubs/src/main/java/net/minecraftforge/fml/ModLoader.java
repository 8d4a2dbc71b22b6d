// Stand-in for Forge's mod loading: construction, registration, config and setup of the mods found.
package net.minecraftforge.fml;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.registries.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;
import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.*;

public final class ModLoader {
    public static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();

    public static void load(boolean client, List<String> extraMods) {
        FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        ModList.get().getMods().addAll(List.of("minecraft", "forge", "create"));
        ModList.get().getMods().addAll(extraMods);
        try {
            List<Class<?>> classes = scan();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                ModList.get().getMods().add(mod.value());
                MODS.put(mod.value(), new FMLJavaModLoadingContext());
                // Only a constructor taking FMLJavaModLoadingContext is looked up, so a mod class
                // with just a no-argument constructor fails here, which Forge accepts.
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(MODS.get(mod.value()));
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(FMLEnvironment.dist))
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MODS.get(subscriber.modid()).getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't load the mods", e);
        }
        // Only these four registry keys get a RegisterEvent, unlike Forge, which fires one for
        // each registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.f_279569_))
            post(new RegisterEvent(key));
        MODS.forEach((modid, context) -> context.configs.forEach((type, spec) ->
                spec.load(Path.of("config", modid + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"))));
        post(new FMLCommonSetupEvent());
        if (client) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            post(setup);
            setup.work.forEach(Runnable::run);
            post(new EntityRenderersEvent.RegisterRenderers());
        }
        post(new FMLLoadCompleteEvent());
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    public static void post(Event event) { MODS.values().forEach(context -> context.getModEventBus().post(event)); }

    private static List<Class<?>> scan() throws Exception {
        Set<String> names = new LinkedHashSet<>();
        // The mods.toml files only mark roots to scan for classes annotated with Mod; their
        // contents are never read, unlike Forge, which takes the mod list from them.
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    ClassReader reader = new ClassReader(Files.readAllBytes(file));
                    reader.accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            if (descriptor.startsWith("Lnet/minecraftforge/fml/common/Mod")) names.add(reader.getClassName().replace('/', '.'));
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name));
        return classes;
    }
}
