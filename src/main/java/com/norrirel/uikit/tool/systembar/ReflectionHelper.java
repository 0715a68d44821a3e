package com.norrirel.uikit.tool.systembar;

import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches vendor members of the window and its layout params that the SDK does not declare (MIUI
 * and Flyme status-bar flags), by name through reflection.
 */
final class ReflectionHelper {

    private final Class<?> type;
    private final Object target;

    ReflectionHelper(Class<?> type) {
        this(type, null);
    }

    private ReflectionHelper(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /** A helper whose calls go to this window. */
    static ReflectionHelper forWindow(Window window) {
        return new ReflectionHelper(window.getClass(), window);
    }

    /** The field of that name, read from the target (or statically when there is none). */
    FieldValue findField(String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return new FieldValue(field.get(target));
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls the first method of that name whose parameters take these arguments. */
    Object invoke(String name, Object... args) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    try {
                        return method.invoke(target, args);
                    } catch (IllegalArgumentException ignored) {
                        // another overload with as many parameters may fit
                    }
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    static final class FieldValue {
        final Object value;

        FieldValue(Object value) {
            this.value = value;
        }
    }
}
