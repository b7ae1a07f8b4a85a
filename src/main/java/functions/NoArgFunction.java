package functions;

/**
 * A function of no arguments; the standard library's Function0 under its Java name.
 */
public interface NoArgFunction<R> extends kotlin.jvm.functions.Function0<R> {
}
