package app.ui.list

/** Click target of a map search category row; receives the tapped category's id. */
fun interface HeaderData {
    fun onCategoryClicked(categoryId: Int)
}
