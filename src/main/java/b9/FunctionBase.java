/*
 * A Kotlin Function type that also exposes its parameter count.
 */
package b9;

import kotlin.Function;

public interface FunctionBase<R> extends Function<R> {
    int getArity();
}
