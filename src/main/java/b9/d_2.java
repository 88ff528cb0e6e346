package b9;

public interface d_2 extends ic.e_2 {
    /**
     * Gives the backing Java class; q_2 returns its jClass.
     */
    Class<?> d();
}
