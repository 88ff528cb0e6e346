package b9;

/**
 * A Kotlin declaration container that can also hand back its Java class.
 */
public interface ClassBasedDeclarationContainer extends kotlin.reflect.KDeclarationContainer {
    /**
     * Gives the backing Java class; PackageReference returns its jClass.
     */
    Class<?> getJClass();
}
