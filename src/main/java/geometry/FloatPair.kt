package geometry

/** Two floats held together, such as a horizontal and a vertical scale. */
data class FloatPair(val first: Float, val second: Float)
