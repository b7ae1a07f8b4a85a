/*
 * Keeps push tags in sync by comparing the new Tagged for a key with the one saved under that key.
 * It then updates a locally stored set of all tags and sends the whole set to Pushwoosh. The
 * "tags_repo" preferences hold both the per-key tag and the set under "TAGS_KEY". TagsCallback
 * saves the set, and through the listener the per-key tag, only after a successful send, so a
 * failed send leaves both unchanged.
 */
package app.settings

import android.content.Context
import app.logging.AppLogger
import com.google.gson.Gson
import com.pushwoosh.Pushwoosh
import com.pushwoosh.tags.TagsBundle
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.tags.Tagged

class TagManager {

    /**
     * Its preferences are assigned in init, and TagsCallback writes through this field.
     */
    val storage: PreferencesHolder = PreferencesHolder()


    init {
        storage.preferences = ConsumerItrafficApp.getContext().getSharedPreferences("tags_repo", Context.MODE_PRIVATE)
    }

    fun updateTag(storeKey: String, tag: Tagged?) {

        // The last tag sent successfully for this key; null if none was ever sent or it was
        // cleared.
        val oldTagJson = storage.preferences.getString(storeKey, null)
        val oldTag = when(oldTagJson) {
            null -> null
            else -> Gson().fromJson(oldTagJson, Tagged::class.java)
        }

        AppLogger.log(false, "tags", "tagsLog", "calling updateTag with the following :storeKey=$storeKey oldTag=$oldTag newTag=$tag")


        if ( oldTag == null && tag == null ) {
            AppLogger.log(false, "tags", "tagsLog", "updateTag called with both old and new tags set to null! will not do anything ")
            return
        }


        // Relies on Tagged equality, so an unchanged tag skips the network call.
        if (oldTag != null &&
            oldTag == tag ) {
            AppLogger.log(false, "tags", "tagsLog", "updateTag called with both old and new tags Identical! will not do anything " )
            return
        }


        val tagsJson = storage.preferences.getString("TAGS_KEY", null)
        // The whole set of tags from the last successful send; empty on first use.
        val tags: MutableSet<Tagged> = when (tagsJson) {
            null -> mutableSetOf()
            else -> Gson().fromJson(tagsJson, TaggedSetType().type)
        }

        val builder = TagsBundle.Builder()


        // drop the stored entry that belongs to the previous tag
        tags.removeIf(FunctionPredicate { t -> (t as Tagged).tagId == oldTag?.tagId })


        // Reset flow: the new tag is absent or has no values, so the old id is added back with
        // null values to clear it remotely; that entry stays in the stored set and is sent again
        // on later calls.
        if (oldTag != null && (tag == null || tag.values.isNullOrEmpty())) {
            AppLogger.log(false, "tags", "tagsLog", "updateTag called tag reset from server flow")

            if (!oldTag.tagId.isNullOrEmpty())
                tags.add(Tagged(oldTag.tagId, null))

        } else if (oldTag != null && tag != null && oldTag.tagId != tag.tagId) {
            // Rename flow: the old id is cleared with null values and the new tag is added, and an
            // empty id is skipped in either case.
            AppLogger.log(false, "tags", "tagsLog", "updateTag called tag name change flow")

            if (!oldTag.tagId.isNullOrEmpty())
                tags.add(Tagged(oldTag.tagId, null))
            if( tag.tagId.isNotEmpty())
                tags.add(tag)
        } else if (tag != null) {
            AppLogger.log(false, "tags", "tagsLog", "updateTag called normal update flow")

            if( tag.tagId.isNotEmpty())
                tags.add(tag)
        } else {
            AppLogger.log(false, "tags", "tagsLog", "updateTag called no update flow")
        }

        // Every tag in the set goes into the bundle, so each send repeats all keys, not only the
        // one that changed.
        tags.forEach { tg: Tagged ->
            builder.putList(tg.tagId, tg.values)
        }

        val tagsBundle = builder.build()

        // On success the new tag is stored under storeKey; a null tag writes null, which removes
        // the key, so the next call sees no old tag.
        val finishListener = { sent: Boolean -> if( sent ) {
            val json = tag?.let { Gson().toJson(it) }
            storage.preferences.edit().putString(storeKey, json).commit()
        }
        }


        Pushwoosh.getInstance().setTags(tagsBundle, TagsCallback(tagsBundle, this, tags, finishListener))
    }

}
