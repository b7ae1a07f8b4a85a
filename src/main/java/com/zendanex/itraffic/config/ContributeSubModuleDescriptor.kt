package com.zendanex.itraffic.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This sub-module descriptor contains configuration settings
 * related to the submission of sub-contributions.
 */
@Keep
class ContributeSubModuleDescriptor(

    // unique id of the content object
    @SerializedName("id")
    val id: Int,

    // name of the content object
    @SerializedName("name")
    val name: String,

    // image url of the content object
    @SerializedName("image")
    val image: String,

    // visibility of the content object
    @SerializedName("trustedOnly")
    val trustedOnly: Boolean

) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel. The Boolean is stored as an int: 1
     * for true, 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(if (trustedOnly) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContributeSubModuleDescriptor> {
        /**
         * Reads follow the write order. A null name or image in the parcel throws instead of
         * producing a descriptor.
         */
        override fun createFromParcel(parcel: Parcel) = ContributeSubModuleDescriptor(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ContributeSubModuleDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
