/*
 * Describes one attraction record that Gson reads from or writes to JSON, with each property bound
 * through @SerializedName to a JSON key of the same name. Only surId and title are declared
 * non-null, and every other field is nullable, so code that reads an entity must handle missing
 * values. Nested values use the MediaType, Tag and SocialMediaLinkEntity types.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttractionEntity(
    @SerializedName("surId")
    val surId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("hasTime")
    val hasTime: Boolean?,
    @SerializedName("startDate")
    val startDate: Long?,
    @SerializedName("endDate")
    val endDate: Long?,
    @SerializedName("startTime")
    val startTime: Long?,
    @SerializedName("endTime")
    val endTime: Long?,
    @SerializedName("recurrenceString")
    val recurrenceString: String?,
    @SerializedName("timeShortText")
    val timeShortText: String?,
    @SerializedName("timeLongText")
    val timeLongText: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("locationName")
    val locationName: String?,
    @SerializedName("locationDescription")
    val locationDescription: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("thumbUrl")
    val thumbUrl: String?,
    @SerializedName("bgImageUrl")
    val bgImageUrl: String?,
    @SerializedName("mediaUrl")
    val mediaUrl: String?,
    @SerializedName("mediaType")
    val mediaType: MediaType?,
    @SerializedName("mainTag")
    val mainTag: Tag?,
    @SerializedName("creator")
    val creator: String?,
    @SerializedName("containerName")
    val containerName: String?,
    @SerializedName("workingHoursText")
    val workingHoursText: String?,
    @SerializedName("mobileNumber")
    val mobileNumber: String?,
    @SerializedName("isPaid")
    val isPaid: Boolean?,
    @SerializedName("tags")
    val tags: List<Tag>?,
    @SerializedName("socialMediaLinks")
    val socialMediaLinks: List<SocialMediaLinkEntity>?,
    @SerializedName("shouldAddToCalendar")
    val shouldAddToCalendar: Boolean?,
    @SerializedName("stadiumId")
    val stadiumId: Int?,
)
