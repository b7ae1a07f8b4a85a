/*
 * Immutable record for one attraction, exposed as a DestinationInfo whose id is surId. It defines
 * structural equals, hashCode and toString over all 29 constructor properties. The mutable
 * isAvailable flag is left out of all three. Because of that, flipping it never changes equality
 * or the hash, so an instance can sit in a HashSet or map key while its availability changes.
 */
package app.personalization

import destination.DestinationInfo
import com.zendanex.itraffic.personalization.data.MediaType
import com.zendanex.itraffic.personalization.data.SocialMediaLink
import com.zendanex.itraffic.personalization.data.Tag

class Attraction(
    val surId: Int,
    val title: String,
    val hasTime: Boolean,
    val startDate: Long?,
    val endDate: Long?,
    val startTime: Long?,
    val endTime: Long?,
    val recurrenceString: String?,
    val timeShortText: String?,
    val timeLongText: String?,
    val description: String?,
    val locationName: String?,
    val locationDescription: String?,
    val latitude: Double?,
    val longitude: Double?,
    val thumbUrl: String?,
    val bgImageUrl: String?,
    val mediaUrl: String?,
    val mediaType: MediaType?,
    val mainTag: Tag?,
    val creator: String?,
    val containerName: String?,
    val workingHoursText: String?,
    val mobileNumber: String?,
    val isPaid: Boolean,
    val tags: List<Tag>?,
    val socialMediaLinks: List<SocialMediaLink>?,
    val shouldAddToCalendar: Boolean,
    val stadiumId: Int?
) : DestinationInfo {

    /**
     * The only mutable state. It starts false and is not compared, hashed or printed, so two
     * attractions that differ only here are equal.
     */
    var isAvailable: Boolean = false

    /**
     * Satisfies DestinationInfo by returning surId. Two attractions with the same surId but
     * different titles share an id yet are not equal.
     */
    override val id: Int
        get() = surId

    /**
     * Compares each property in constructor order and returns false at the first difference.
     * Nullable properties count as equal when both are null, and lists compare element by element
     * in order. Any property added to the constructor must be added here and in hashCode, or equal
     * objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attraction) return false

        if (surId != other.surId) return false
        if (title != other.title) return false
        if (hasTime != other.hasTime) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (recurrenceString != other.recurrenceString) return false
        if (timeShortText != other.timeShortText) return false
        if (timeLongText != other.timeLongText) return false
        if (description != other.description) return false
        if (locationName != other.locationName) return false
        if (locationDescription != other.locationDescription) return false
        // Compared through equals() rather than IEEE 754 comparison
        if ((latitude as Any?) != other.latitude) return false
        if ((longitude as Any?) != other.longitude) return false
        if (thumbUrl != other.thumbUrl) return false
        if (bgImageUrl != other.bgImageUrl) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mediaType != other.mediaType) return false
        if (mainTag != other.mainTag) return false
        if (creator != other.creator) return false
        if (containerName != other.containerName) return false
        if (workingHoursText != other.workingHoursText) return false
        if (mobileNumber != other.mobileNumber) return false
        if (isPaid != other.isPaid) return false
        if (tags != other.tags) return false
        if (socialMediaLinks != other.socialMediaLinks) return false
        if (shouldAddToCalendar != other.shouldAddToCalendar) return false
        if (stadiumId != other.stadiumId) return false

        return true
    }

    /**
     * Folds every property into an Int by multiplying by 31 and adding its hash. Null contributes
     * 0, and true contributes 1 while false contributes 0. For example, surId 5 gives 5, then 155
     * plus the title hash. Int overflow wraps silently, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = surId
        result = 31 * result + title.hashCode()
        result = 31 * result + (if (hasTime) 1 else 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (recurrenceString?.hashCode() ?: 0)
        result = 31 * result + (timeShortText?.hashCode() ?: 0)
        result = 31 * result + (timeLongText?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (locationDescription?.hashCode() ?: 0)
        // Boxed Double hashing matches the boxed equals used above: NaN equals NaN, and 0.0
        // differs from -0.0 in both.
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        result = 31 * result + (bgImageUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        result = 31 * result + (mainTag?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (containerName?.hashCode() ?: 0)
        result = 31 * result + (workingHoursText?.hashCode() ?: 0)
        result = 31 * result + (mobileNumber?.hashCode() ?: 0)
        result = 31 * result + (if (isPaid) 1 else 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (socialMediaLinks?.hashCode() ?: 0)
        result = 31 * result + (if (shouldAddToCalendar) 1 else 0)
        result = 31 * result + (stadiumId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every constructor property, including description and mobileNumber, but not
     * isAvailable.
     */
    override fun toString(): String {
        return "Attraction(surId=$surId, title=$title, hasTime=$hasTime, startDate=$startDate, endDate=$endDate, startTime=$startTime, endTime=$endTime, recurrenceString=$recurrenceString, timeShortText=$timeShortText, timeLongText=$timeLongText, description=$description, locationName=$locationName, locationDescription=$locationDescription, latitude=$latitude, longitude=$longitude, thumbUrl=$thumbUrl, bgImageUrl=$bgImageUrl, mediaUrl=$mediaUrl, mediaType=$mediaType, mainTag=$mainTag, creator=$creator, containerName=$containerName, workingHoursText=$workingHoursText, mobileNumber=$mobileNumber, isPaid=$isPaid, tags=$tags, socialMediaLinks=$socialMediaLinks, shouldAddToCalendar=$shouldAddToCalendar, stadiumId=$stadiumId)"
    }

}
