package androidauto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import androidx.car.app.I_2
import androidx.car.app.W_2
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.a_2
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.c_2
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import androidx.car.app.serialization.BundlerException
import app.androidauto.model.LoadedShortcut
import app.androidauto.model.LoadedShortcutsState
import app.androidauto.model.MapScrolledEvent
import app.androidauto.model.NavigationCallbackEvent
import app.androidauto.model.ShortcutsState
import app.androidauto.model.NavigationEndedEvent
import com.zendanex.msgcommons.entity.Destination2
import app.navigation6.NavigationScreen
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.androidauto.DefaultMapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.plugin.viewport.ViewportUtils
import com.zendanex.androidauto.data.NavigationEndedFromCarReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.logging.AppLogger
import math.NavigationStartedCall
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor

/**
 * Receives navigation callbacks through a, b and c. stopNavigation and startNavigation touch the
 * manager's fields directly, so their step order matters.
 */
object AndroidAutoManager:c_2,a_2{
    var navigationHandler:CarAppSession?=null
    var carContext: I_2?=null
    var imageLoader: Z2.j_2?=null
    /**
     * Registered with vh.c_2.b() when this object is first initialized, before any car session
     * exists.
     */
    val eventListener:AndroidAutoCommunicationController=AndroidAutoCommunicationController().also { vh.c_2.b().l(it) }
    var statusText: String=""
    var placeholderBitmap: Bitmap?=null

    /**
     * Returns null when the drawable cannot be loaded or has no constant state.
     */
    fun drawableToBitmap(context: I_2, drawableId:Int):Bitmap?{
        val drawable = K3.a_2.b(context, drawableId)
        return when(drawable){
            is BitmapDrawable->drawable.bitmap
            else ->{
                if(drawable?.constantState!=null) {
                    val constites=drawable.constantState
                    // Draws a mutated copy from the constant state, so the loaded drawable's own
                    // state is left unchanged.
                    val drawable1=constites!!.newDrawable().mutate()
                    val bitmap=Bitmap.createBitmap(drawable1.intrinsicWidth,drawable1.intrinsicHeight,Bitmap.Config.ARGB_8888)
                    val canvas=Canvas(bitmap)
                    drawable1.setBounds(0,0,canvas.width,canvas.height)
                    drawable1.draw(canvas)
                    bitmap
                }else
                null
            }
        }
    }

    /**
     * Every gesture idles the viewport first, so the map stops following the camera while the user
     * moves it. Only scroll also posts MapScrolledEvent.
     */
    val gestureHandler=object:DefaultMapboxCarMapGestureHandler(){
        override fun onScroll(
            carMapSurface: MapboxCarMapSurface,
            visibleFocalPoint: ScreenCoordinate,
            distanceX: Float,
            distanceY: Float
        ) {
            vh.c_2.b().g(MapScrolledEvent())
            ViewportUtils.getViewport(carMapSurface.mapSurface).idle()
            super.onScroll(carMapSurface, visibleFocalPoint, distanceX, distanceY)
        }

        override fun onFling(
            carMapSurface: MapboxCarMapSurface,
            velocityX: Float,
            velocityY: Float
        ) {
            ViewportUtils.getViewport(carMapSurface.mapSurface).idle()
            super.onFling(carMapSurface, velocityX, velocityY)
        }

        override fun onScale(
            carMapSurface: MapboxCarMapSurface,
            scaleFactor: Float,
            focusX: Float,
            focusY: Float
        ) {
            ViewportUtils.getViewport(carMapSurface.mapSurface).idle()
            super.onScale(carMapSurface, scaleFactor, focusX, focusY)
        }
    }
    fun stopNavigation(){
        carContext?.let{iContext->
            iContext.b(W_2::class.java).also { it.c() }
            (iContext.b(NavigationManager::class.java) as NavigationManager).also{
                // end the running navigation session
                androidx.car.app.utils.m_2.a()
                // The session must be ended first. Clearing the callback below throws while f is
                // still true.
                if (it.f) {
                    it.f = false
                    it.c.a("navigation", "navigationEnded", NavigationEndedCall())
                }
                // remove the navigation callback
                androidx.car.app.utils.m_2.a()
                if (it.f) {
                    throw IllegalStateException("Removing callback while navigating")
                }
                // Clears the executor and the callback together, so a later start must set both
                // again.
                it.e = null
                it.d = null
            }
        }
    }
    fun createTravelEstimate(kmlength: Double,timetoArrival: Double): TravelEstimate {
        // Negative lengths are clamped to 0 before conversion. Lengths of 1000 or more skip this
        // value.
        val tl=Distance.create(Sf.b_2.a(if(kmlength<0.0) 0.0 else kmlength),1)
        val tr= if(kmlength>=1000){
            // Example: 2500 becomes Distance.create(2.5, 3).
            val dis= kmlength.div(1000).let { Distance.create(it,3) }
            dis
        }else
            tl
        val ta = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Fractional seconds are truncated, so 90.7 becomes 90.
            val tLong = timetoArrival.toLong()
            TravelEstimate.a_2(tr, ZonedDateTime.now().plusSeconds(tLong))
                .also { builder ->
                    if (tLong < 0L && tLong != -1L) {
                        throw IllegalArgumentException("Remaining time must be a larger than or equal to zero, or set to REMAINING_TIME_UNKNOWN")
                    }
                    builder.b = tLong
                }
        } else {
            val c = Calendar.getInstance()
            c.add(Calendar.SECOND, (timetoArrival + 0).toInt())
            val epochMills = c.timeInMillis

//            Returns the time zone used to create this calendar.
            val tz = c.timeZone
//            Returns the time zone display name of this time zone
            val tzShortName = tz.getDisplayName(false, TimeZone.SHORT)
            // getOffset returns milliseconds. For example, 10800000 becomes 10800 seconds for a
            // +3h zone.
            val offsetSec = tz.getOffset(epochMills) / 1000
//            Return a string representation of the time
            val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val time = c.time
            val localTime: String = dateFormat.format(time)

            val dt = DateTimeWithZone.create(epochMills, offsetSec, tzShortName)
            TravelEstimate.a_2(tr, dt)
                .also { builder ->
                    val tLong = timetoArrival.toLong()
                    if (tLong < 0L && tLong != -1L) {
                        throw IllegalArgumentException("Remaining time must be a larger than or equal to zero, or set to REMAINING_TIME_UNKNOWN")
                    }
                    builder.b = tLong
                }
        }
        val data = TravelEstimate(ta)
        return data
    }
    fun onNavigationEnded(reason: NavigationEndedFromCarReason){
        // The event is posted before the session is torn down.
        vh.c_2.b().g(NavigationEndedEvent(reason))
        stopNavigation()
    }
   fun createDistanceText(totalDistance:Double,trip:String):SpannableString{
       // The text always starts with two spaces, so the span at 0..1 has a character to cover. For
       // example, trip "A" gives "  | A" and an empty trip gives "  ".
       val extraTripText=if (trip.isEmpty()) trip else "| $trip"
       val explicitTrip=if (trip.isEmpty()) "  $extraTripText" else "  $extraTripText"
       return SpannableString(explicitTrip).also {
           if(totalDistance>=1000){
               it.setSpan(
                   DistanceSpan.create(Distance.create(totalDistance/1000, 3)),
                   0,
                   1,
                   Spanned.SPAN_INCLUSIVE_INCLUSIVE
               )
           }else {
               // Short distances are truncated to whole numbers, so 999.9 shows as 999.
               it.setSpan(
                   DistanceSpan.create(Distance.create(totalDistance.toInt().toDouble(), 1)),
                   0,
                   1,
                   Spanned.SPAN_INCLUSIVE_INCLUSIVE
               )
           }
       }
   }
    fun updateTrip(trip: Trip){
        carContext?.let {
            val navigate=it.b(NavigationManager::class.java) as NavigationManager?
            navigate?.let { manager ->
                androidx.car.app.utils.m_2.a()
                // Throws unless startNavigation ran first. Does nothing when carContext or the
                // manager is null.
                if (!manager.f) {
                    throw IllegalStateException("Navigation is not started")
                }
                val bundleable = try {
                    androidx.car.app.serialization.a_2(trip)
                } catch (exception: BundlerException) {
                    // Serialization errors reach the caller as IllegalArgumentException.
                    throw IllegalArgumentException("Serialization failure", exception)
                }
                manager.c.a("navigation", "updateTrip", androidx.car.app.navigation.a_2(bundleable))
            }
        }
    }
    fun startNavigation(destination: Destination2){
        carContext?.let {
            (it.b(W_2::class.java)).c()
            (it.b(W_2::class.java)).d(NavigationScreen(it,destination))
            (it.b(NavigationManager::class.java) as NavigationManager).also { navigate2->
                // register this object as the navigation callback
                androidx.car.app.utils.m_2.a()
                val managerContext = navigate2.a
                // On API 28 and above the executor comes from the context. Below that it is built
                // around a Handler on the context's main looper.
                val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
                    o1.a_2.e_2.a(managerContext)
                } else {
                    w1.g_2(Handler(managerContext.mainLooper))
                }
                androidx.car.app.utils.m_2.a()
                navigate2.e = executor
                // The callback must be set before the start block below, which throws when d is
                // null.
                navigate2.d = this@AndroidAutoManager
                if (navigate2.g) {
                    navigate2.a()
                }
                // start the navigation session
                androidx.car.app.utils.m_2.a()
                // A repeat call while f is true sends no second navigationStarted.
                if (!navigate2.f) {
                    if (navigate2.d == null) {
                        throw IllegalStateException("No callback has been set")
                    }
                    navigate2.f = true
                    navigate2.c.a("navigation", "navigationStarted", NavigationStartedCall())
                }
            }

        }
    }

    override fun a() {

            // a always ends navigation with reason CANCEL.
            onNavigationEnded(NavigationEndedFromCarReason.CANCEL)
    }

    override fun onDismiss() {
    }

    override fun b(bnavigateToDestination: Int) {
        // Only the value 1 ends navigation. Any other value is ignored.
        if(bnavigateToDestination==1){
            onNavigationEnded(NavigationEndedFromCarReason.REACHED_DESTINATION)
        }

    }

    override fun c() {
        vh.c_2.b().g(NavigationCallbackEvent())
    }

    /**
     * Loads all shortcut icons concurrently. Failed icons are dropped, and the rest keep input
     * order. An empty input gives an empty list.
     */
    suspend fun getLoadedShortcuts2(shortcutsState: ShortcutsState): LoadedShortcutsState{
        return try{
            val result=mutableListOf<Deferred<LoadedShortcut?>>()
            shortcutsState.shortcuts.forEach { shortcut ->
                val imageLoader= imageLoader
                val context=carContext

                // Shortcuts are skipped without logging when imageLoader or carContext is null.
                if (imageLoader != null && context!=null){
                    val useAsyncAwait= CoroutineScope(Dispatchers.IO).async {
                        try {
                            val request = j3.g_2.a_2(context)
                            request.c = shortcut.iconUri
                            val image = request.a()
                            val getImage = (imageLoader.b(image) as j3.h_2).a()
                            LoadedShortcut(
                                shortcut.shortcutId,
                                shortcut.shortcutName,
                                getImage
                            )


                        } catch(exception:Throwable) {
                            AppLogger.log(false, "androidAuto", "androidAutoLog",
                                "getLoadedShortcuts() method, we are unable to get the image of ${shortcut.shortcutName} with url =${shortcut.iconUri} exception=${exception.message}")
                            // One failed icon yields null here instead of failing the whole batch.
                            null
                        }
                    }
                    result.add(useAsyncAwait)
                }
            }
            val list=mutableListOf<LoadedShortcut>()
            result.forEach {
                val scut=it.await()
                if(scut!=null)
                    list.add(scut)
            }
            AppLogger.log(false, "androidAuto", "androidAutoLog",
                "getLoadedShortcuts() method, will return loaded ${list.size} shortcuts")
            LoadedShortcutsState( shortcuts = list.toMutableList())
        }catch(exception:Throwable){
            AppLogger.log(false, "androidAuto", "androidAutoLog",
                "getLoadedShortcuts() method,has encounter a major exception and will return an empty list Exception= ${Log.getStackTraceString(exception)}")
            LoadedShortcutsState(error = exception.message, shortcuts = ArrayList<LoadedShortcut>())
        }
    }
}
