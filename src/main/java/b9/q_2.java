package b9;

import kotlin.jvm.internal.Intrinsics;

public final class q_2 implements d_2 {
    public final Class<?> a;
    public final String b;

    public q_2(Class<?> jClass, String moduleName) {
        a = jClass;
        b = moduleName;
    }

    @Override
    public Class<?> d() {
        return a;
    }

    @Override
    public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the class, so two instances with different module names but
        // the same class are equal.
        return o instanceof q_2 && Intrinsics.areEqual(d(), ((q_2) o).d());
    }

    @Override
    public int hashCode() {
        return d().hashCode();
    }

    @Override
    public String toString() {
        return d().toString() + " (Kotlin reflection is not available)";
    }
}
