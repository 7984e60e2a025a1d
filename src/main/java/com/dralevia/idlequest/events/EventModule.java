/*
 * Keeps, for each event class, a snapshot array of handler entries, each pairing a listener with
 * one of its annotated methods. fireEvent looks up the list by the event's runtime class, calls
 * the handlers in registration order, then frees the event to its pool. Callers obtain an event
 * through obtainFreeEvent, fill its fields and fire it. The event must not be used after firing,
 * since the pool may hand it out again.
 */
package com.dralevia.idlequest.events;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Event bus. Handlers are found by the {@link EventHandler} annotation and receive only events of
 * exactly their parameter's class. Events come from libGDX pools and go back after firing.
 */
public class EventModule implements Disposable {

    private final ObjectMap<Class<?>, SnapshotArray<Handler>> handlers = new ObjectMap<>();

    public void registerEventListener(EventListener listener) {
        // getMethods lists only public methods, inherited ones included, so annotated public
        // methods of a listener's superclasses register too, while non-public ones are never
        // found.
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            SnapshotArray<Handler> list = handlers.get(type);
            if (list == null) {
                list = new SnapshotArray<>(Handler.class);
                handlers.put(type, list);
            }
            // Registering the same listener again adds nothing: an entry is skipped when the same
            // instance and method are already listed.
            boolean known = false;
            for (Handler handler : list) {
                known |= handler.listener == listener && handler.method.equals(method);
            }
            if (!known) {
                list.add(new Handler(listener, method));
            }
        }
    }

    public void unregisterEventListener(EventListener listener) {
        for (SnapshotArray<Handler> list : handlers.values()) {
            // Walks backwards so removing an index does not shift entries still to be visited.
            for (int i = list.size - 1; i >= 0; i--) {
                if (list.get(i).listener == listener) {
                    list.removeIndex(i);
                }
            }
        }
    }

    public <T extends Event> T obtainFreeEvent(Class<T> type) {
        return Pools.obtain(type);
    }

    public void fireEvent(Event event) {
        SnapshotArray<Handler> list = handlers.get(event.getClass());
        if (list != null) {
            // Handlers may register or unregister listeners while the event is delivered.
            Handler[] items = list.begin();
            try {
                // n is fixed from the snapshot taken by begin(), so a listener registered during
                // delivery misses this event, while one removed during delivery still receives it.
                for (int i = 0, n = list.size; i < n; i++) {
                    items[i].invoke(event);
                }
            } finally {
                // In finally so the snapshot is released even when a handler throws.
                list.end();
            }
        }
        // Runs even when no handler exists, so an unheard event still returns to its pool; freeing
        // calls reset, which clears the event's fields.
        Pools.free(event);
    }

    public <T extends Event> void quickFire(Class<T> type) {
        // For events that carry no fields.
        fireEvent(obtainFreeEvent(type));
    }

    @Override
    public void dispose() {
        // Drops every registration at once; listeners are not told and receive no further events.
        handlers.clear();
    }

    private static class Handler {
        final EventListener listener;
        final Method method;

        Handler(EventListener listener, Method method) {
            this.listener = listener;
            this.method = method;
            // Needed for reflection to call public methods declared in listener classes that are
            // not themselves public.
            method.setAccessible(true);
        }

        void invoke(Event event) {
            try {
                method.invoke(listener, event);
            } catch (InvocationTargetException e) {
                // Unwraps the handler's own exception so callers of fireEvent see what the handler
                // threw; checked exceptions are wrapped in GdxRuntimeException.
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                if (e.getCause() instanceof Error) throw (Error) e.getCause();
                throw new GdxRuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new GdxRuntimeException(e);
            }
        }
    }
}
