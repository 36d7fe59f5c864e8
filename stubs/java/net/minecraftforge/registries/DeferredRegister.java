// Stand-in for Minecraft Forge 47 (net.minecraftforge.registries): collects a mod's entries and puts them in their registry when register(bus) runs.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.put(object, supplier);
        return object;
    }

    /**
     * Forge fills the entries on the bus's registry event; here they are made at once. Entries
     * already made (the mod loaded again in one JVM) are kept.
     */
    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        entries.forEach((object, supplier) -> {
            RegistryObject<T> entry = (RegistryObject<T>) object;
            if (entry.value == null) {
                entry.value = supplier.get();
                registry.register(entry.name, entry.value);
            }
        });
    }
}
