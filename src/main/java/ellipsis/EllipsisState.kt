package ellipsis

/**
 * Whether an ellipsized text is shown collapsed or expanded.
 */
enum class EllipsisState {
    COLLAPSED,
    EXPANDED
}
