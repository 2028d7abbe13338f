// A small replacement of AndroidEventBus (EventBus), written for this project.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Delivers each posted event, on the main thread, to the @Subscriber methods of the registered
 * objects whose tag equals the post's tag and whose parameter type accepts the event.
 * Subscribers are held weakly, so one that is never unregistered does not stay in memory.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber.get() == subscriber) {
                return;
            }
        }
        for (Class<?> type = subscriber.getClass(); type != null && !type.getName().startsWith("android") && !type.getName().startsWith("java"); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Iterator<Subscription> it = subscriptions.iterator(); it.hasNext(); ) {
            Object registered = it.next().subscriber.get();
            if (registered == null || registered == subscriber) {
                it.remove();
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public synchronized void post(final Object event, String tag) {
        for (final Subscription s : subscriptions) {
            if (s.tag.equals(tag) && boxed(s.method.getParameterTypes()[0]).isInstance(event)) {
                mainHandler.post(() -> deliver(s, event));
            }
        }
    }

    /** An event posted before its subscriber unregistered is not delivered after. */
    private void deliver(Subscription s, Object event) {
        Object target = s.subscriber.get();
        synchronized (this) {
            if (target == null || !subscriptions.contains(s)) {
                return;
            }
        }
        try {
            s.method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    /** A subscriber's int parameter takes the Integer posted. */
    private static Class<?> boxed(Class<?> type) {
        return type == int.class ? Integer.class : type;
    }

    private static class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.tag = tag;
        }
    }
}
