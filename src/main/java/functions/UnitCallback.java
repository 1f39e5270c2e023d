package functions;

import kotlin.jvm.functions.Function0;

/**
 * A callback with no arguments: the Kotlin standard library's zero-argument function.
 */
public interface UnitCallback<R> extends Function0<R> {
}
