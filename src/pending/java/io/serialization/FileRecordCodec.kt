/*
 * Turns a JSON object holding a filename and base64 contents into a g_2 record, and rebuilds a
 * TrackGroupSelection from a Bundle that holds a group bundle and an array of track indexes.
 * readFileRecord accepts the keys in any order, skips unknown ones and fails when either required
 * field never appears.
 */
package io.serialization

import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import com.google.common.primitives.Ints
import com.google.firebase.crashlytics.internal.model.g_2
import json.JsonTransform
import kotlin.jvm.internal.I_2
import media.TrackGroup
import java.io.IOException

class FileRecordCodec : com.google.android.exoplayer2.f_2.a_2, JsonTransform.ObjectParser {
    @Throws(IOException::class)
    override fun readFileRecord(reader: JsonReader): g_2 {
        var filename: String? = null
        var contents: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.nextName()) {
                "filename" -> filename = reader.nextString()
                    ?: throw NullPointerException("Null filename")
                "contents" -> contents = Base64.decode(reader.nextString(), 2)
                    ?: throw NullPointerException("Null contents")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (filename != null && contents != null) {
            return g_2(filename, contents)
        }
        // The builder collects a space-prefixed name for each missing field; with both missing it
        // holds " filename contents".
        throw IllegalStateException(com.pushwoosh.m_2.c(StringBuilder().apply {
            if (null == filename) {
                append(" filename")
            }
            if (null == contents) {
                append(" contents")
            }
        }, "Missing required properties:"))
    }

    override fun c(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        // The !! throws when the bundle has no entry under KEY_GROUP.
        val fromBundle = TrackGroup.CREATOR.c(bundle.getBundle(TrackGroupSelection.KEY_GROUP)!!) as TrackGroup
        val intArray = bundle.getIntArray(TrackGroupSelection.KEY_TRACKS)
        with(intArray) {
            // An empty track array maps to emptyList without calling Ints.
            return TrackGroupSelection(
                fromBundle,
                if (size == 0) emptyList() else Ints.a_2(0, size, this)
            )
        }
    }

    companion object {
        /**
         * Returns the builder's whole contents, not only the appended name.
         */
        @JvmStatic
        fun appendClassName(simpleName: I_2, clazz: Class<*>, builder: StringBuilder): String =
            builder.append(simpleName.b(clazz)).toString()
    }
}
