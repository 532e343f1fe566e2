/*
 * Reaches non-public members by reflection. Field reads and writes and method calls find the
 * member by walking from the owner class up through its superclasses. staticCall and the
 * count-based construct look only at the given class and match by argument count. Every member
 * found is made accessible before use. The String overloads resolve the owner with Class.forName,
 * and the overloads without an owner use target.getClass(). Any reflective failure reaches the
 * caller as a RuntimeException that wraps the cause, including an exception thrown by the called
 * method itself.
 */
package app.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Shared access to library members that have no public access: reads and writes a declared field,
 * calls a declared method and constructs a class through a declared constructor. The owner is the
 * class (or its name) that declares the member; a member declared higher up its superclass chain is
 * found too. A null target reaches a static member. Reflection failures come back as RuntimeException.
 */
public final class LibraryAccess {

    private LibraryAccess() {
    }

    /** Reads a non-public field of the target's own class. */
    public static Object field(Object target, String name) {
        // The search starts at the runtime class of target, so a field declared in one of its
        // superclasses is still found; a null target throws here.
        return field(target, target.getClass(), name);
    }

    /** Reads a non-public field. */
    public static Object field(Object target, Class<?> owner, String name) {
        try {
            // For a static field, get ignores target, so null works; for an instance field, target
            // must be an instance of the class that declares it.
            return declaredField(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads a non-public field of the named class. */
    public static Object field(Object target, String owner, String name) {
        return field(target, type(owner), name);
    }

    /** Writes a non-public field of the target's own class. */
    public static void setField(Object target, String name, Object value) {
        setField(target, target.getClass(), name, value);
    }

    /** Writes a non-public field. */
    public static void setField(Object target, Class<?> owner, String name, Object value) {
        try {
            // A primitive field is written by unboxing value. A value of the wrong type throws
            // IllegalArgumentException, which passes through unwrapped because only
            // ReflectiveOperationException is caught.
            declaredField(owner, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes a non-public field of the named class. */
    public static void setField(Object target, String owner, String name, Object value) {
        setField(target, type(owner), name, value);
    }

    /** Calls a non-public method of the target's own class with the given parameter types. */
    public static Object call(Object target, String name, Class<?>[] types, Object... args) {
        return call(target, target.getClass(), name, types, args);
    }

    /** Calls a non-public method with the given parameter types. */
    public static Object call(Object target, Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            // The nearest class that declares name with exactly these parameter types is used, so
            // a subclass declaration is found before a superclass one with the same signature.
            for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    // An exception thrown by the method arrives as InvocationTargetException and
                    // is wrapped again by the outer catch.
                    return method.invoke(target, args);
                } catch (NoSuchMethodException e) {
                    // declared higher up
                }
            }
            // Reached only after the whole chain up to Object has no match; the outer catch turns
            // it into a RuntimeException.
            throw new NoSuchMethodException(owner.getName() + "." + name);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls a non-public method of the named class. */
    public static Object call(Object target, String owner, String name, Class<?>[] types, Object... args) {
        return call(target, type(owner), name, types, args);
    }

    /** Calls a non-public static method of the named class, found by name and argument count. */
    public static Object staticCall(String owner, String name, Object... args) {
        try {
            for (Method method : type(owner).getDeclaredMethods()) {
                // Parameter types are not compared. Among same-named static overloads with equal
                // arity, the first one in getDeclaredMethods order is called, and that order is
                // unspecified.
                if (method.getName().equals(name) && method.getParameterCount() == args.length && Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(owner + "." + name);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Constructs a class through its non-public constructor that takes as many arguments as given. */
    public static Object construct(Class<?> owner, Object... args) {
        try {
            for (Constructor<?> constructor : owner.getDeclaredConstructors()) {
                // Only the count is matched here too; for example, two arguments pick the first
                // two-parameter constructor that is listed.
                if (constructor.getParameterCount() == args.length) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                }
            }
            throw new NoSuchMethodException(owner.getName());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Constructs the named class through a non-public constructor with the given parameter types. */
    public static Object construct(String owner, Class<?>[] types, Object... args) {
        try {
            // Unlike the overload above, types must match the declared parameter types exactly.
            Constructor<?> constructor = type(owner).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field declaredField(Class<?> owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(owner.getName() + "." + name);
    }

    private static Class<?> type(String name) {
        try {
            // Loads and initialises the class through the caller's class loader.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
