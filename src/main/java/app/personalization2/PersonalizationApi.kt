/*
 * Declares the Retrofit endpoints of the personalization service. Each method returns a Call that
 * the caller runs, for example with execute() in the refresh tasks. Most paths embed the language
 * and the device id as path segments, and location travels as latitude and longitude query
 * parameters.
 */
package app.personalization2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Call
import com.zendanex.itraffic.personalization.data.AttractionEntity
import com.zendanex.itraffic.personalization.data.AttractionRelationsDescriptorEntity
import com.zendanex.itraffic.personalization.data.PersonalizationConfigEntity
import com.zendanex.itraffic.personalization.data.PersonalizationTagEntity
import com.zendanex.itraffic.personalization.data.PersonalizationUserAttributesEntity
import com.zendanex.itraffic.personalization.data.PersonalizedAttractionsContainerEntity

interface PersonalizationApi {
    @GET("personalization/{lang}/android/config")
    fun getConfig(@Path("lang") language: String): Call<PersonalizationConfigEntity>

    @GET("personalization/attributes/{deviceId}")
    fun getUserAttributes(@Path("deviceId") deviceId: String): Call<PersonalizationUserAttributesEntity>

    @GET("personalization/{lang}/android/{deviceId}/attractions/personalized/container")
    fun getPersonalizedContainer(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Call<PersonalizedAttractionsContainerEntity>

    @PUT("personalization/{lang}/android/attributes/{deviceId}")
    fun updateUserAttributes(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String,
        @Body personalizationUserAttributesEntity: PersonalizationUserAttributesEntity
    ): Call<Void>

    @PUT("personalization/{lang}/android/{deviceId}/attractions/unsubscribe/by/id/{attractionId}")
    fun unsubscribeAttraction(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String,
        @Path("attractionId") attractionId: Int
    ): Call<Void>

    @PUT("personalization/{lang}/android/{deviceId}/attractions/subscribe/by/id/{attractionId}")
    fun subscribeAttraction(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String,
        @Path("attractionId") attractionId: Int
    ): Call<Void>

    @GET("personalization/{lang}/android/{deviceId}/attraction/by/id/{attractionId}")
    fun getAttractionById(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String, @Path("attractionId") attractionId: Int
    ): Call<AttractionEntity>

    @GET("personalization/{lang}/android/{deviceId}/attractions/all")
    fun getAllAttractions(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String
    ): Call<List<AttractionEntity>>

    @GET("personalization/{lang}/android/{deviceId}/attractions/subscribed")
    fun getSubscribedAttractionIds(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String
    ): Call<List<Int>>

    @GET("personalization/{lang}/android/{deviceId}/alerts/tags")
    fun getAlertTags(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Call<PersonalizationTagEntity>

    @GET("personalization/{lang}/android/{deviceId}/attractions/relations/descriptor/by/id/{attractionId}")
    fun getRelationsDescriptor(
        @Path("lang") language: String,
        @Path("deviceId") deviceId: String, @Path("attractionId") attractionId: Int
    ): Call<AttractionRelationsDescriptorEntity>
}
