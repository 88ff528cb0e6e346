/*
 * Stands for a Kotlin package backed by a Java class, for use when full Kotlin reflection is
 * absent. It keeps the class and module name, and asking for its members throws.
 */
package b9;

import kotlin.jvm.internal.Intrinsics;

public final class PackageReference implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;
    public final String moduleName;

    public PackageReference(Class<?> jClass, String moduleName) {
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing look only at the class. Two references with the same class but
        // different module names are therefore equal.
        return o instanceof PackageReference && Intrinsics.areEqual(getJClass(), ((PackageReference) o).getJClass());
    }

    @Override
    public int hashCode() {
        return getJClass().hashCode();
    }

    @Override
    public String toString() {
        return getJClass().toString() + " (Kotlin reflection is not available)";
    }
}
