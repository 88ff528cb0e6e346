package b9;

import kotlin.Function;

public interface h_2<R> extends Function<R> {
    /**
     * Number of parameters this function accepts.
     */
    int getArity();
}
