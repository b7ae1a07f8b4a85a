package app.personalization2

import Ch.a_2
import Ch.f_2
import Ch.p_2
import Ch.s_2
import Ch.t_2
import zh.b_2
import com.zendanex.itraffic.personalization.data.AttractionEntity
import com.zendanex.itraffic.personalization.data.AttractionRelationsDescriptorEntity
import com.zendanex.itraffic.personalization.data.PersonalizationConfigEntity
import com.zendanex.itraffic.personalization.data.PersonalizationTagEntity
import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity
import com.zendanex.itraffic.personalization.data.PersonalizedAttractionsContainerEntity

/**
 * Each {placeholder} in a path template is paired with a parameter whose annotation names it, so
 * renaming one side requires renaming the other.
 */
interface PersonalizationApi {
    /**
     * Config is selected by language only, with no device segment.
     */
    @f_2("personalization/{lang}/android/config")
    fun getConfig(@s_2("lang") language: String): b_2<PersonalizationConfigEntity>

    /**
     * The only path without a {lang} segment, so it is shaped differently from
     * updateUserAttributes.
     */
    @f_2("personalization/attributes/{deviceId}")
    fun getUserAttributes(@s_2("deviceId") deviceId: String): b_2<PersonalizationUserAttributesEntity>

    /**
     * Latitude and longitude are not path placeholders. They use a different annotation from the
     * path values.
     */
    @f_2("personalization/{lang}/android/{deviceId}/attractions/personalized/container")
    fun getPersonalizedContainer(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String,
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double
    ): b_2<PersonalizedAttractionsContainerEntity>

    /**
     * Sends the attributes object as the payload. The Void result carries no entity.
     */
    @p_2("personalization/{lang}/android/attributes/{deviceId}")
    fun updateUserAttributes(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String,
        @a_2 personalizationUserAttributesEntity: PersonalizationUserAttributesEntity
    ): b_2<Void>

    /**
     * Subscribe and unsubscribe differ only in one path segment. attractionId is an Int like the
     * ids returned by getSubscribedAttractionIds.
     */
    @p_2("personalization/{lang}/android/{deviceId}/attractions/unsubscribe/by/id/{attractionId}")
    fun unsubscribeAttraction(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String,
        @s_2("attractionId") attractionId: Int
    ): b_2<Void>

    @p_2("personalization/{lang}/android/{deviceId}/attractions/subscribe/by/id/{attractionId}")
    fun subscribeAttraction(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String,
        @s_2("attractionId") attractionId: Int
    ): b_2<Void>

    @f_2("personalization/{lang}/android/{deviceId}/attraction/by/id/{attractionId}")
    fun getAttractionById(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String, @s_2("attractionId") attractionId: Int
    ): b_2<AttractionEntity>

    @f_2("personalization/{lang}/android/{deviceId}/attractions/all")
    fun getAllAttractions(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String
    ): b_2<List<AttractionEntity>>

    @f_2("personalization/{lang}/android/{deviceId}/attractions/subscribed")
    fun getSubscribedAttractionIds(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String
    ): b_2<List<Int>>

    /**
     * Latitude and longitude are nullable here, unlike getPersonalizedContainer, so callers may
     * omit a position.
     */
    @f_2("personalization/{lang}/android/{deviceId}/alerts/tags")
    fun getAlertTags(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String,
        @t_2("latitude") latitude: Double?,
        @t_2("longitude") longitude: Double?
    ): b_2<PersonalizationTagEntity>

    @f_2("personalization/{lang}/android/{deviceId}/attractions/relations/descriptor/by/id/{attractionId}")
    fun getRelationsDescriptor(
        @s_2("lang") language: String,
        @s_2("deviceId") deviceId: String, @s_2("attractionId") attractionId: Int
    ): b_2<AttractionRelationsDescriptorEntity>
}
