// Stand-in for Minecraft Forge 47 (net.minecraftforge.eventbus): a plain single-threaded event bus dispatching in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    private record Listener(Predicate<Event> wants, Consumer<Event> handler) {
    }

    /**
     * Registering the same class or object again does nothing, as in Forge.
     */
    @Override
    public void register(Object target) {
        if (!registered.add(target)) {
            return;
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method method : clazz.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but takes arguments other than one Event");
            }
            method.setAccessible(true);
            Object instance = isClass ? null : target;
            listeners.add(new Listener(params[0]::isInstance, event -> invoke(method, instance, event)));
        }
    }

    private static void invoke(Method method, Object instance, Event event) {
        try {
            method.invoke(instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) throw runtime;
            if (cause instanceof Error error) throw error;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The event type of a lambda or method reference is not visible by reflection, so each event
     * class is tried once: a ClassCastException from the consumer's own bridge cast (no frame of
     * the listener body above this bus) means the listener takes another type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Consumer<Event> raw = (Consumer<Event>) consumer;
        Map<Class<?>, Boolean> accepts = new HashMap<>();
        listeners.add(new Listener(event -> true, event -> {
            Boolean known = accepts.get(event.getClass());
            if (known == null) {
                accepts.put(event.getClass(), tryAccept(raw, event));
            } else if (known) {
                raw.accept(event);
            }
        }));
    }

    private static boolean tryAccept(Consumer<Event> consumer, Event event) {
        try {
            consumer.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement[] trace = e.getStackTrace();
            int ours = 0;
            while (ours < trace.length && !(trace[ours].getClassName().equals(EventBus.class.getName())
                    && trace[ours].getMethodName().equals("tryAccept"))) {
                ours++;
            }
            // Lambda classes are hidden and leave no frame; a class's bridge method leaves one.
            boolean bridgeCast = ours == 0 || (ours == 1 && trace[0].getClassName().equals(consumer.getClass().getName()));
            if (!bridgeCast) {
                throw e;
            }
            return false;
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (event.isCanceled()) {
                break;
            }
            if (listener.wants().test(event)) {
                listener.handler().accept(event);
            }
        }
        return event.isCanceled();
    }
}
