package app.ui.content

import java.io.Serializable

/**
 * A sealed class that represents different types of content.
 * This class is serializable. The subclasses of this class represent the different types of content.
 */
sealed class Content : Serializable {
    class Text(val text: String) : Content()
    /**
     * Defaults to 50 when no limit is given.
     */
    class Limit(val limit: Int = 50) : Content()
}
