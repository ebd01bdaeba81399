/*
 * Declares a function type that maps one untyped object to a result.
 */
package app.transform;

import function.FunctionType;

public interface Transformer extends FunctionType {
    Object transform(Object t);
}
