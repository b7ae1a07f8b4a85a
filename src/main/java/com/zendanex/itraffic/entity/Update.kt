/*
 * Holds one update item parsed by Gson and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes the id and then the five nullable strings, and Creator reads
 * them back in the same order. The CREATOR field exposes that Creator to the framework.
 */
package com.zendanex.itraffic.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Update(

        @SerializedName("id")
        val id: Int,

        @SerializedName("title")
        val title: String?,

        @SerializedName("text")
        val text: String?,

        @SerializedName("thumbUrl")
        val thumbUrl: String?,

        @SerializedName("imageUrl")
        val imageUrl: String?,

        @SerializedName("date")
        val date: String?

): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * A Parcel has no field names, so this write order must match createFromParcel exactly, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(thumbUrl)
        dest.writeString(imageUrl)
        dest.writeString(date)
    }
    class Creator : Parcelable.Creator<Update> {
        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Update?> = arrayOfNulls(size)
        override fun createFromParcel(source: Parcel): Update {
            return source.run {
                Update(
                        id = readInt(),
                        title = readString(),
                        text = readString(),
                        thumbUrl = readString(),
                        imageUrl = readString(),
                        date = readString()
                )
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Update> = Creator()
    }
}
