/*
 * Turns a Parcelable into a byte array and back through a pooled Parcel; bytes from marshall are
 * read with the same type's creator.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable

/** Copies parcelables through a Parcel byte array. */
object ParcelUtils {

    @JvmStatic
    fun marshall(parcelable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcelable.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun <T> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end; rewinding to 0 lets the creator read
            // from the first byte.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
