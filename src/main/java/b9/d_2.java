package b9;

public interface d_2 extends kotlin.reflect.KDeclarationContainer {
    /**
     * Gives the backing Java class; q_2 returns its jClass.
     */
    Class<?> d();
}
