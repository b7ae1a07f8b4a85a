/*
 * Pairs a bookmark with the data change operation applied to it.
 */
package bookmark.ops

import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgproxyserver.entity.DataChangeOperation

data class BookmarkWithOperation (
    val dataChangeOperation: DataChangeOperation,
    val bookmark: Bookmark
)
