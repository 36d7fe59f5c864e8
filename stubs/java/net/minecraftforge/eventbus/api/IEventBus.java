// Stand-in for Minecraft Forge 47 (net.minecraftforge.eventbus.api): an event bus that registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods, any other object its instance ones,
     * each by its single parameter type.
     */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /**
     * Delivers the event to every listener of its class or a superclass, in registration order,
     * stopping once it is cancelled. Returns true when cancelled.
     */
    boolean post(Event event);
}
