/*
 * Value object for a user interest with an id, a name and an optional image URL. Equality and hash
 * cover all three.
 */
package app.personalization

class Interest(
    val interestId: Int,
    val name: String,
    val imageUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Interest) return false

        if (interestId != other.interestId) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interestId
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The interestId appears under the label "id" in this text.
        return "Interest(id=$interestId, name=$name, imageUrl=$imageUrl)"
    }
}
