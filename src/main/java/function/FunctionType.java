package function;

/**
 * Common parent of the app's function interfaces.
 */
public interface FunctionType {
}
