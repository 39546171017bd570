/*
 * Decides which classes and fields a vt2 serializer skips. The checks cover xl7/dp8 annotations
 * compared against version, field modifier bits, inner, anonymous or local classes, an optional
 * f62 requirement and l32 strategies set per direction. a() returns null for a type that is kept
 * in both directions. Otherwise it returns an adapter that skips the excluded direction and, for
 * the other direction, lazily takes a delegate from gson.m with this excluder.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

public final class Excluder implements uk8, Cloneable {
    /**
     * -1.0 turns off every version check. Any other value enables the xl7/dp8 comparisons for both
     * classes and fields.
     */
    private static final double IGNORE_VERSIONS = -1.0;
    public static final Excluder DEFAULT = new Excluder();

    public double version = IGNORE_VERSIONS;
    /**
     * A field carrying any of these modifier bits is excluded; by default that means transient and
     * static fields.
     */
    public int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
    public boolean serializeInnerClasses = true;
    public boolean requireExpose;

    public List<l32> serializationStrategies = Collections.emptyList();
    public List<l32> deserializationStrategies = Collections.emptyList();

    /**
     * Object.clone makes a shallow copy, so the two strategy lists are shared with the original.
     */
    @Override public Excluder clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public <T> tk8<T> a(final vt2 gson, final al8<T> type) {
        Class<? super T> rawType = type.c();

        final boolean excludeClass = excludeClassChecks(rawType);
        // Class checks count for both directions, while strategies are asked once per direction,
        // so a type can be skipped for writing only.
        final boolean skipSerialize = excludeClass || excludeClassInStrategy(rawType, true);
        final boolean skipDeserialize = excludeClass || excludeClassInStrategy(rawType, false);

        if (!skipSerialize && !skipDeserialize) {
            // Returning null declines the type, because nothing about it is excluded.
            return null;
        }

        return new tk8<T>() {
            public tk8<T> delegate;

            @Override public T b(cu3 in) throws IOException {
                if (skipDeserialize) {
                    in.P();
                    return null;
                }
                return delegate().b(in);
            }

            @Override public void d(ou3 out, T value) throws IOException {
                if (skipSerialize) {
                    out.p();
                    return;
                }
                delegate().d(out, value);
            }

            // The delegate is fetched on first use and then cached, so a type excluded in both
            // directions never looks one up.
            public final tk8<T> delegate() {
                tk8<T> d = delegate;
                return d != null
                        ? d
                        : (delegate = gson.m(Excluder.this, type));
            }
        };
    }

    public boolean excludeClass(Class<?> clazz, boolean serialize) {
        return excludeClassChecks(clazz)
                || excludeClassInStrategy(clazz, serialize);
    }

    public final boolean excludeClassChecks(Class<?> clazz) {
        //检查since和until注解,是否满足version条件
        if (version != IGNORE_VERSIONS && !isValidVersion(clazz.getAnnotation(xl7.class), clazz.getAnnotation(dp8.class))) {
            return true;
        }
        //排除匿名内部类 成员 局部内部类
        return (!serializeInnerClasses && isInnerClass(clazz))//如果Excluder不序列化内部类 并且当前类是内部类 返回true
                || isAnonymousOrLocal(clazz);
    }

    public final boolean excludeClassInStrategy(Class<?> clazz, boolean serialize) {
        List<l32> list = serialize ? serializationStrategies : deserializationStrategies;
        for (l32 exclusionStrategy : list) {
            if (exclusionStrategy.a(clazz)) {
                return true;
            }
        }
        return false;
    }

    public boolean excludeField(Field f, boolean serialize) {
        // Bitwise test: with the default mask, a transient field gives a nonzero AND and is
        // excluded.
        if ((modifiers & f.getModifiers()) != 0) {
            return true;
        }
        if (version != Excluder.IGNORE_VERSIONS
                && !isValidVersion(f.getAnnotation(xl7.class), f.getAnnotation(dp8.class))) {
            return true;
        }

        if (f.isSynthetic()) {
            return true;
        }

        if (requireExpose) {
            f62 annotation = f.getAnnotation(f62.class);
            // When requireExpose is set, a field needs an f62 annotation whose flag for the
            // current direction is true. A missing annotation excludes the field in both
            // directions.
            if (annotation == null || (serialize ? !annotation.serialize() : !annotation.deserialize())) {
                return true;
            }
        }

        // Tests the field's declared type, not the class that owns the field.
        if (!serializeInnerClasses && isInnerClass(f.getType())) {
            return true;
        }

        if (isAnonymousOrLocal(f.getType())) {
            return true;
        }

        List<l32> list = serialize ? serializationStrategies : deserializationStrategies;
        if (!list.isEmpty()) {
            v92 fieldAttributes = new v92(f);
            for (l32 exclusionStrategy : list) {
                if (exclusionStrategy.b(fieldAttributes)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enum constants with bodies compile to anonymous classes, so enums are exempted here.
        return !Enum.class.isAssignableFrom(clazz)
                && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    public final boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && !isStatic(clazz);
    }

    public final boolean isStatic(Class<?> clazz) {
        return (clazz.getModifiers() & Modifier.STATIC) != 0;
    }

    public final boolean isValidVersion(xl7 since, dp8 until) {
        return isValidSince(since) && isValidUntil(until);
    }

    public final boolean isValidSince(xl7 annotation) {
        // With version 2.0, a value of 3.0 fails because it is greater, while 2.0 passes.
        return annotation == null || !(annotation.value() > version);
    }

    public final boolean isValidUntil(dp8 annotation) {
        // The bound is exclusive: with version 2.0, a value of 2.0 fails and 2.5 passes.
        return annotation == null || !(annotation.value() <= version);
    }
}
