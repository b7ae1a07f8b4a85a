/*
 * Turns a destination into a localized label describing its kind. POIs are named by their POI type
 * from ImageRepository, and other destinations by a fixed string per DestinationType. One shared
 * instance holds the application context used for every string lookup, so it must be obtained
 * through getInstance(), which sets that context.
 */
package com.zendanex.itraffic.utils

import android.content.Context
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import app.poi2.PoiType
import destination.PoiInfo
import repository.ImageRepository

class DestinationLabels {
    /**
     * Returns the localized name of the poi type for a POI destination;
     * otherwise the name of the type of the destination
     */
    fun getName(destination: Destination): String{
        // Any exception, such as a missing or non-PoiType entry for the id, yields the generic
        // location label.
        return try {
            if (destination.destinationType == DestinationType.POI){
                val poiTypeRepository = ImageRepository.getInstance()
                val original = destination.originalIdentifiable
                // A POI destination without a Poi original is looked up with id 0.
                val poiTypeId = if (original is Poi) original.poiTypeId else 0
                (poiTypeRepository.getById(poiTypeId) as PoiType).getLocalizedName()
            }else{
                getFallbackName(destination)
            }
        }catch (e: Exception){
            appContext.getString(R.string.location_destination)
        }
    }

    /**
     * Localized name for the type of a destination
     */
    fun getFallbackName(destination: Destination): String{
        // Types not listed, including POI, get the generic location label.
        return when (destination.destinationType){
            DestinationType.ROUNDABOUT -> appContext.getString(R.string.destination_roundabout)
            DestinationType.FAVOURITES -> appContext.getString(R.string.destination_favourites)
            DestinationType.STREET -> appContext.getString(R.string.destination_street)
            DestinationType.ZONE -> appContext.getString(R.string.destination_zone)
            DestinationType.EVENT -> appContext.getString(R.string.destination_event)
            DestinationType.PARKING -> appContext.getString(R.string.destination_parking)
            DestinationType.EV_CHARGING -> appContext.getString(R.string.destination_ev_charging)
            DestinationType.CYCLING_ROUTE -> appContext.getString(R.string.destination_cycling_route)
            DestinationType.METRO_STATION -> appContext.getString(R.string.destination_metro_station)
            else -> appContext.getString(R.string.location_destination)
        }
    }

    /**
     * This is set only by getInstance(); reading it on an instance made another way throws.
     */
    lateinit var appContext: Context

    companion object{
        var instance: DestinationLabels? = null

        /** The phone number of a destination that came from a POI, if it has one. */
        @JvmStatic
        fun phoneNumber(destination: Destination): String? = (destination.originalIdentifiable as? PoiInfo)?.phoneNumber

        /**
         * Creates the instance on first call and stores the application context, not the context
         * passed in. Later calls ignore their argument and return the same instance.
         */
        fun getInstance(context: Context):DestinationLabels{
            if (instance == null){
                val appContext = context.applicationContext
                val labels = DestinationLabels()
                labels.appContext = appContext

                instance = labels
            }
            return instance!!
        }
    }
}
