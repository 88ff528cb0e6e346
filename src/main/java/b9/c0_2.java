package b9;

/**
 * Carries no state or behavior, so one instance serves every use.
 */
public final class c0_2 {
    // shared instance
    public static final c0_2 a = new c0_2();
}
