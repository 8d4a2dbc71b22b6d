// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        // Only a Class target works, and its methods are invoked statically, unlike Forge, which
        // also registers the methods of an instance.
        for (Method method : ((Class<?>) target).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Map.Entry<Class<?>, Consumer<Event>> listener : listeners)
            if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
        return false;
    }
}
