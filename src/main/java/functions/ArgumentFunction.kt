package functions

/**
 * An event that carries only the number it was made with.
 */
class ArgumentFunction(val argument: Int)
