/*
 * Rebuilds ExoPlayer MediaMetadata from a Bundle, and also acts as a Firebase component factory
 * and a listener-set event, with two unrelated static helpers in the companion. fromBundle reads
 * each field under its base-36 key from the companion constants and feeds it into a
 * MediaMetadata.Builder, so those keys must match the ones the library writes. create hands the
 * component container to FirebasePerfRegistrar, which produces the Firebase Performance instance.
 * The companion helpers parse a JSON element as a Double and join two ints with three pieces of
 * text.
 */
package app.navigation3

import com.google.android.exoplayer2.analytics.AnalyticsListener
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.util.Util
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.gson.JsonElement
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import kotlin.jvm.internal.Intrinsics
import com.google.android.exoplayer2.util.ListenerSet

class MediaMetadataBundleCreator : Bundleable.Creator<Bundleable>, ListenerSet.Event<Any>, ComponentFactory<Any> {


    override fun create(registry: ComponentContainer): Any {
        return FirebasePerfRegistrar.providesFirebasePerformance(registry)
    }

    override fun invoke(obj: Any) {
        obj as AnalyticsListener
    }

    /**
     * A missing text key gives null, which leaves that builder field unset. Numeric and boolean
     * fields are guarded by containsKey because getInt and getBoolean return 0 and false for
     * absent keys. Without the guard, a missing track number would become track 0.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val builder: MediaMetadata.Builder = MediaMetadata.Builder()
        builder.setTitle(bundle.getCharSequence(FIELD_TITLE))
        builder.setArtist(bundle.getCharSequence(FIELD_ARTIST))
        builder.setAlbumTitle(bundle.getCharSequence(FIELD_ALBUM_TITLE))
        builder.setAlbumArtist(bundle.getCharSequence(FIELD_ALBUM_ARTIST))
        builder.setDisplayTitle(bundle.getCharSequence(FIELD_DISPLAY_TITLE))
        builder.setSubtitle(bundle.getCharSequence(FIELD_SUBTITLE))
        builder.setDescription(bundle.getCharSequence(FIELD_DESCRIPTION))


        val albumArtData = bundle.getByteArray(FIELD_ARTWORK_DATA)
        // containsKey chooses between the stored int and null, since getInt alone would report 0
        // for an absent artwork type.
        val albumArtResId = if(bundle.containsKey(FIELD_ARTWORK_DATA_TYPE)) bundle.getInt(FIELD_ARTWORK_DATA_TYPE) else null
        // The artwork bytes are cloned, so the built metadata does not share its array with the
        // bundle; a missing array stays null.
        builder.setArtworkData(if(albumArtData != null) albumArtData.clone() else null, albumArtResId)

        builder.setArtworkUri(bundle.getParcelable<Uri>(FIELD_ARTWORK_URI))
        builder.setWriter(bundle.getCharSequence(FIELD_WRITER))
        builder.setComposer(bundle.getCharSequence(FIELD_COMPOSER))
        builder.setConductor(bundle.getCharSequence(FIELD_CONDUCTOR))
        builder.setGenre(bundle.getCharSequence(FIELD_GENRE))
        builder.setCompilation(bundle.getCharSequence(FIELD_COMPILATION))
        builder.setStation(bundle.getCharSequence(FIELD_STATION))
        builder.setExtras(bundle.getBundle(FIELD_EXTRAS))
        // A rating is restored only when its key is present and holds a bundle. Rating.CREATOR
        // reads that nested bundle to pick the concrete Rating type.
        if (bundle.containsKey(FIELD_USER_RATING)) {
            val trackTypeBundle = bundle.getBundle(FIELD_USER_RATING)
            if (trackTypeBundle != null) {
                builder.setUserRating(Rating.CREATOR.fromBundle(trackTypeBundle) as Rating)
            }
        }
        if (bundle.containsKey(FIELD_OVERALL_RATING)) {
            val ratingTypeBundle = bundle.getBundle(FIELD_OVERALL_RATING)
            if (ratingTypeBundle != null) {
                builder.setOverallRating(Rating.CREATOR.fromBundle(ratingTypeBundle) as Rating)
            }
        }
        if (bundle.containsKey(FIELD_TRACK_NUMBER)) {
            builder.setTrackNumber(bundle.getInt(FIELD_TRACK_NUMBER))
        }
        if (bundle.containsKey(FIELD_TOTAL_TRACK_COUNT)) {
            builder.setTotalTrackCount(bundle.getInt(FIELD_TOTAL_TRACK_COUNT))
        }
        if (bundle.containsKey(FIELD_FOLDER_TYPE)) {
            builder.setFolderType(bundle.getInt(FIELD_FOLDER_TYPE))
        }
        if (bundle.containsKey(FIELD_IS_BROWSABLE)) {
            builder.setIsBrowsable(bundle.getBoolean(FIELD_IS_BROWSABLE))
        }
        if (bundle.containsKey(FIELD_IS_PLAYABLE)) {
            builder.setIsPlayable(bundle.getBoolean(FIELD_IS_PLAYABLE))
        }
        if (bundle.containsKey(FIELD_RECORDING_YEAR)) {
            builder.setRecordingYear(bundle.getInt(FIELD_RECORDING_YEAR))
        }
        if (bundle.containsKey(FIELD_RECORDING_MONTH)) {
            builder.setRecordingMonth(bundle.getInt(FIELD_RECORDING_MONTH))
        }
        if (bundle.containsKey(FIELD_RECORDING_DAY)) {
            builder.setRecordingDay(bundle.getInt(FIELD_RECORDING_DAY))
        }
        if (bundle.containsKey(FIELD_RELEASE_YEAR)) {
            builder.setReleaseYear(bundle.getInt(FIELD_RELEASE_YEAR))
        }
        if (bundle.containsKey(FIELD_RELEASE_MONTH)) {
            builder.setReleaseMonth(bundle.getInt(FIELD_RELEASE_MONTH))
        }
        if (bundle.containsKey(FIELD_RELEASE_DAY)) {
            builder.setReleaseDay(bundle.getInt(FIELD_RELEASE_DAY))
        }
        if (bundle.containsKey(FIELD_DISC_NUMBER)) {
            builder.setDiscNumber((bundle.getInt(FIELD_DISC_NUMBER)))
        }
        if (bundle.containsKey(FIELD_TOTAL_DISC_COUNT)) {
            builder.setTotalDiscCount(bundle.getInt(FIELD_TOTAL_DISC_COUNT))
        }
        if (bundle.containsKey(FIELD_MEDIA_TYPE)) {
            builder.setMediaType(bundle.getInt(FIELD_MEDIA_TYPE))
        }
        return builder.build()
    }

    companion object {
        // MediaMetadata's bundle keys: each field's id in base 36, as the library writes them.
        private val FIELD_TITLE = Util.intToStringMaxRadix(0)
        private val FIELD_ARTIST = Util.intToStringMaxRadix(1)
        private val FIELD_ALBUM_TITLE = Util.intToStringMaxRadix(2)
        private val FIELD_ALBUM_ARTIST = Util.intToStringMaxRadix(3)
        private val FIELD_DISPLAY_TITLE = Util.intToStringMaxRadix(4)
        private val FIELD_SUBTITLE = Util.intToStringMaxRadix(5)
        private val FIELD_DESCRIPTION = Util.intToStringMaxRadix(6)
        /**
         * Id 7 has no key here, so fromBundle reads nothing for it.
         */
        private val FIELD_USER_RATING = Util.intToStringMaxRadix(8)
        private val FIELD_OVERALL_RATING = Util.intToStringMaxRadix(9)
        /**
         * intToStringMaxRadix(10) yields "a", the first letter digit in base 36.
         */
        private val FIELD_ARTWORK_DATA = Util.intToStringMaxRadix(10)
        private val FIELD_ARTWORK_URI = Util.intToStringMaxRadix(11)
        private val FIELD_TRACK_NUMBER = Util.intToStringMaxRadix(12)
        private val FIELD_TOTAL_TRACK_COUNT = Util.intToStringMaxRadix(13)
        private val FIELD_FOLDER_TYPE = Util.intToStringMaxRadix(14)
        private val FIELD_IS_PLAYABLE = Util.intToStringMaxRadix(15)
        private val FIELD_RECORDING_YEAR = Util.intToStringMaxRadix(16)
        private val FIELD_RECORDING_MONTH = Util.intToStringMaxRadix(17)
        private val FIELD_RECORDING_DAY = Util.intToStringMaxRadix(18)
        private val FIELD_RELEASE_YEAR = Util.intToStringMaxRadix(19)
        private val FIELD_RELEASE_MONTH = Util.intToStringMaxRadix(20)
        private val FIELD_RELEASE_DAY = Util.intToStringMaxRadix(21)
        private val FIELD_WRITER = Util.intToStringMaxRadix(22)
        private val FIELD_COMPOSER = Util.intToStringMaxRadix(23)
        private val FIELD_CONDUCTOR = Util.intToStringMaxRadix(24)
        private val FIELD_DISC_NUMBER = Util.intToStringMaxRadix(25)
        private val FIELD_TOTAL_DISC_COUNT = Util.intToStringMaxRadix(26)
        private val FIELD_GENRE = Util.intToStringMaxRadix(27)
        private val FIELD_COMPILATION = Util.intToStringMaxRadix(28)
        private val FIELD_ARTWORK_DATA_TYPE = Util.intToStringMaxRadix(29)
        private val FIELD_STATION = Util.intToStringMaxRadix(30)
        private val FIELD_MEDIA_TYPE = Util.intToStringMaxRadix(31)
        private val FIELD_IS_BROWSABLE = Util.intToStringMaxRadix(32)
        /**
         * Extras use an id far from the others: 1000 is 27 × 36 + 28, so the key is "rs".
         */
        private val FIELD_EXTRAS = Util.intToStringMaxRadix(1000)

        @JvmStatic
        fun parseDoubleValue(name: String, value: JsonElement): Double {
            val str = value.getAsString()
            Intrinsics.checkNotNullExpressionValue(str, name)
            return str.toDouble()
        }

        @JvmStatic
        fun concatParts(first: Int, second: Int, prefix: String, middle: String, suffix: String): String {
            // Appends in the order prefix, first, middle, second, suffix; for example,
            // concatParts(3, 7, "(", ", ", ")") gives "(3, 7)".
            val sb = StringBuilder(prefix)
            sb.append(first)
            sb.append(middle)
            sb.append(second)
            sb.append(suffix)
            return sb.toString()
        }
    }
}
