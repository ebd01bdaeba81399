/*
 * Declares a function type that merges two untyped objects into a single result.
 */
package app.transform;

import function.FunctionType;

public interface BinaryTransformer extends FunctionType {
    Object combine(Object u, Object t);
}
