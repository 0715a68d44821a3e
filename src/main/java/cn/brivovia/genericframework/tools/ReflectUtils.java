/*
 * Reflection helpers: create an instance by class name, and find a field or method by walking from
 * a class up through its superclasses, making the member accessible so private members can be
 * used. Lookups throw when nothing in the chain declares the name; newInstance returns null on any
 * failure instead.
 */
package cn.brivovia.genericframework.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection helpers that search the class hierarchy and make the member accessible. */
public final class ReflectUtils {

    /** A new instance by the no-argument constructor, or null when the class cannot be made. */
    public static Object newInstance(String className) {
        try {
            // The no-argument constructor is not made accessible, so a private one, like a missing
            // class or a throwing constructor, yields null.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        // Walks from the runtime class up to Object, so a private field declared in a superclass
        // is found; when names repeat, the nearest declaration wins.
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static Field getField(Object instance, String name) throws NoSuchFieldException {
        // Same lookup as findField.
        return findField(instance, name);
    }

    public static Method findMethod(Class<?> start, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        for (Class<?> clazz = start; clazz != null; clazz = clazz.getSuperclass()) {
            try {
                // getDeclaredMethod matches parameter types exactly; passing a subtype of a
                // declared parameter type does not match.
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
            }
        }
        throw new NoSuchMethodException("Method " + name + " not found in " + start);
    }

    public static Method getMethod(Object instance, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        // Starts from the runtime class of instance, so a method declared in a subclass is found
        // before one in its supertypes.
        return findMethod(instance.getClass(), name, parameterTypes);
    }
}
