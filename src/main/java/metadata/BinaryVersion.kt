/*
 * Holds a version as a list of integers, with the first three exposed as major, minor and patch
 * (-1 when absent) and any further numbers kept as tail. Comparison, equality and hashing use
 * these fields.
 */
package metadata

abstract class BinaryVersion
constructor(vararg val numbers: Int) {
	val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    val patch: Int = numbers.getOrNull(2) ?: -1

	// More than 1024 numbers throws during construction; three or fewer leave the tail empty.
	val tail: List<Int> = if (numbers.size > 3) {
		if (numbers.size > 1024)
			throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")

		numbers.asList().subList(3, numbers.size).toList()
	}
	else
		emptyList()

	// Compares major, then minor, then patch. For 1.4.0, (1, 3, 9) gives true, (1, 4, 1) gives
	// false, and an equal patch counts as at least.
	fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
		if (this.major > major) return true
		if (this.major < major) return false

		if (this.minor > minor) return true
		if (this.minor < minor) return false

		if (this.patch < patch) return false

		return true
	}

	override fun equals(other: Any?): Boolean {
		if (other == null || javaClass != other.javaClass) return false

		@Suppress("UNCHECKED_CAST")
		other as BinaryVersion

		return major == other.major &&
		       minor == other.minor &&
		       patch == other.patch &&
		       tail == other.tail
	}

	override fun hashCode(): Int {
		var result = major
		result += 31 * result + minor
		result += 31 * result + patch
		result += 31 * result + tail.hashCode()

		return result
	}

	// Printing stops at the first -1: the numbers 1, -1, 3 give "1", and no numbers give
	// "unknown".
	override fun toString(): String {
		return numbers
				.takeWhile { it != -1 }
				.ifEmpty { listOf("unknown") }
				.joinToString(".")
	}
}
