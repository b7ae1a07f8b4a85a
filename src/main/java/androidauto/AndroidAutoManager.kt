/*
 * Connects the app to an Android Auto car session, with all state held in one singleton: the car
 * context, the session, an image loader and the chosen destination. Assigning a destination starts
 * guidance by resetting the screen stack, pushing a NavigationScreen and registering this object
 * with the host's NavigationManager. Host callbacks and stopNavigation end it, posting events on
 * the EventBus so the app can react. The object also builds trip data (distance spans and travel
 * estimates), converts drawables to bitmaps, handles map gestures and loads shortcut icons
 * concurrently. start, stop and updateTrip do nothing while carContext is null.
 */
package androidauto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.AlertCallback
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import app.androidauto.model.AndroidAutoLoadedShortcut
import app.androidauto.model.AndroidAutoLoadedShortcutsState
import app.androidauto.model.MapScrolledEvent
import app.androidauto.model.NavigationCallbackEvent
import app.androidauto.model.AndroidAutoShortcutsState
import app.androidauto.model.AndroidAutoDestination
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt
import app.androidauto.model.NavigationEndedEvent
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
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AndroidAutoManager:NavigationManagerCallback,AlertCallback{
    var navigationHandler:Session?=null
    /**
     * Must be set before start, stop or trip updates do anything; while null, getLoadedShortcuts2
     * also skips every shortcut.
     */
    var carContext: CarContext?=null
    var imageLoader: ImageLoader?=null
    /**
     * The destination chosen on the car's route preview. Choosing it opens the car's guidance
     * screen, as the details screen's Navigate does.
     */
    var destination: AndroidAutoDestination?=null
        set(value) {
            // Store first, so the value is in place before startNavigation runs. A null assignment
            // only clears the field and starts nothing.
            field = value
            value?.let { startNavigation(it) }
        }
    /**
     * Registered with the event bus when this object is first initialized, before any car session
     * exists.
     */
    val eventListener:AndroidAutoCommunicationController=AndroidAutoCommunicationController().also { EventBus.getDefault().register(it) }
    var lastExitText: String=""
    var exitSignBitmap: Bitmap?=null

    /**
     * Returns the drawable's own bitmap when it already has one. Otherwise it renders a copy at
     * its intrinsic size. Returns null when the resource gives no drawable or the drawable has no
     * constant state.
     */
    fun drawableToBitmap(context: CarContext, drawableId:Int):Bitmap?{
        val drawable = ContextCompat.getDrawable(context, drawableId)
        return when(drawable){
            is BitmapDrawable->drawable.bitmap
            else ->{
                if(drawable?.constantState!=null) {
                    val constites=drawable.constantState
                    // mutate() gives the copy its own state, so the setBounds below cannot change
                    // other drawables that share the same constant state.
                    val drawableCopy=constites!!.newDrawable().mutate()
                    val bitmap=Bitmap.createBitmap(drawableCopy.intrinsicWidth,drawableCopy.intrinsicHeight,Bitmap.Config.ARGB_8888)
                    val canvas=Canvas(bitmap)
                    drawableCopy.setBounds(0,0,canvas.width,canvas.height)
                    drawableCopy.draw(canvas)
                    bitmap
                }else
                null
            }
        }
    }

    /**
     * Each gesture puts the Mapbox viewport into idle before the default handling runs. This stops
     * any following camera state from pulling the map back while the user moves it. Only scroll
     * also posts a MapScrolledEvent.
     */
    val gestureHandler=object:DefaultMapboxCarMapGestureHandler(){
        override fun onScroll(
            carMapSurface: MapboxCarMapSurface,
            visibleFocalPoint: ScreenCoordinate,
            distanceX: Float,
            distanceY: Float
        ) {
            EventBus.getDefault().post(MapScrolledEvent())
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
    /**
     * Pops back to the root screen, tells the host that navigation ended, then drops the callback.
     * Does nothing when carContext is null.
     */
    fun stopNavigation(){
        carContext?.let{iContext->
            iContext.getCarService(ScreenManager::class.java).popToRoot()
            iContext.getCarService(NavigationManager::class.java).also{
                // end the running navigation session
                it.navigationEnded()
                // remove the navigation callback
                it.clearNavigationManagerCallback()
            }
        }
    }
    /**
     * Values of 1000 or more are divided by 1000 and given unit 3 (kilometers with one decimal).
     * Smaller values are rounded and given unit 1 (meters), and negatives become 0. For example,
     * 1500 gives 1.5 km and 742.6 gives 743 m. timetoArrival is truncated to whole seconds, both
     * for the remaining time and for the arrival time.
     */
    fun createTravelEstimate(kmlength: Double,timetoArrival: Double): TravelEstimate {
        val tl=Distance.create((if(kmlength<0.0) 0.0 else kmlength).roundToInt().toDouble(),1)
        val tr= if(kmlength>=1000){
            val dis= kmlength.div(1000).let { Distance.create(it,3) }
            dis
        }else
            tl
        // ZonedDateTime needs API 26. Older devices build the arrival time from a Calendar
        // instead.
        val ta = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val tLong = timetoArrival.toLong()
            TravelEstimate.Builder(tr, ZonedDateTime.now().plusSeconds(tLong))
                .setRemainingTimeSeconds(tLong)
        } else {
            val c = Calendar.getInstance()
            c.add(Calendar.SECOND, (timetoArrival + 0).toInt())
            val epochMills = c.timeInMillis

//            Returns the time zone used to create this calendar.
            val tz = c.timeZone
//            Returns the time zone display name of this time zone
            val tzShortName = tz.getDisplayName(false, TimeZone.SHORT)
            // TimeZone.getOffset returns milliseconds, while DateTimeWithZone takes seconds. The
            // offset is taken at the arrival instant, so a daylight-saving change before arrival
            // is respected.
            val offsetSec = tz.getOffset(epochMills) / 1000
//            Return a string representation of the time
            val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val time = c.time
            val localTime: String = dateFormat.format(time)

            val dt = DateTimeWithZone.create(epochMills, offsetSec, tzShortName)
            TravelEstimate.Builder(tr, dt)
                .setRemainingTimeSeconds(timetoArrival.toLong())
        }
        val data = ta.build()
        return data
    }
    /**
     * Posts the event before tearing down, so listeners get the reason while the car screens are
     * still in place.
     */
    fun onNavigationEnded(reason: NavigationEndedFromCarReason){
        EventBus.getDefault().post(NavigationEndedEvent(reason))
        stopNavigation()
    }
   /**
    * The text always begins with two spaces, and the first of them is replaced on screen by a
    * DistanceSpan. For example, with trip "A" the text is "  | A", and with an empty trip it is
    * just the two spaces. A distance of 1500 shows as 1.5 km (unit 3), and 800.9 is truncated to
    * 800 m (unit 1).
    */
   fun createDistanceText(totalDistance:Double,trip:String):SpannableString{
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
        // Throws unless startNavigation ran first. Does nothing when carContext is null.
        carContext?.getCarService(NavigationManager::class.java)?.updateTrip(trip)
    }
    /**
     * Popping to root before the push leaves the guidance screen directly above the root, even
     * after repeated starts.
     */
    fun startNavigation(destination: AndroidAutoDestination){
        carContext?.let {
            it.getCarService(ScreenManager::class.java).popToRoot()
            it.getCarService(ScreenManager::class.java).push(NavigationScreen(it,destination))
            it.getCarService(NavigationManager::class.java).also { carNavigationManager->
                // register this object as the navigation callback, then start the navigation
                // session; a repeat start sends no second navigationStarted.
                carNavigationManager.setNavigationManagerCallback(this@AndroidAutoManager)
                // The callback must be set first, because NavigationManager throws if
                // navigationStarted is called with no callback registered.
                carNavigationManager.navigationStarted()
            }

        }
    }

    /**
     * Called by the host when the user stops navigation from the car.
     */
    override fun onStopNavigation() {

            // Stopping from the host always ends navigation with reason CANCEL.
            onNavigationEnded(NavigationEndedFromCarReason.CANCEL)
    }

    override fun onDismiss() {
    }

    override fun onCancel(bnavigateToDestination: Int) {
        // Only REASON_TIMEOUT (1) ends navigation. Any other value is ignored.
        if(bnavigateToDestination==1){
            onNavigationEnded(NavigationEndedFromCarReason.REACHED_DESTINATION)
        }

    }

    /**
     * Only posts an event; the car's screens and navigation state are left unchanged.
     */
    override fun onAutoDriveEnabled() {
        EventBus.getDefault().post(NavigationCallbackEvent())
    }

    /**
     * Starts one IO coroutine per shortcut so the icons load concurrently. It then awaits them in
     * list order, so the result keeps the input order. A shortcut whose icon fails is logged and
     * dropped. Every shortcut is skipped without an error when the image loader or car context is
     * null. Any other exception returns an empty list with the exception's message.
     */
    suspend fun getLoadedShortcuts2(shortcutsState: AndroidAutoShortcutsState): AndroidAutoLoadedShortcutsState{
        return try{
            val result=mutableListOf<Deferred<AndroidAutoLoadedShortcut?>>()
            shortcutsState.shortcuts.forEach { shortcut ->
                val imageLoader= imageLoader
                // Both fields are read into locals, so the null check and the coroutine use the
                // same values.
                val context=carContext

                if (imageLoader != null && context!=null){
                    val useAsyncAwait= CoroutineScope(Dispatchers.IO).async {
                        try {
                            val request = ImageRequest.Builder(context)
                                .data(shortcut.iconURI)
                            val image = request.build()
                            // A failed load returns a result that is not a SuccessResult, so this
                            // cast throws and the catch below turns it into null.
                            val getImage = (imageLoader.execute(image) as SuccessResult).image.asDrawable(context.resources)
                            AndroidAutoLoadedShortcut(
                                shortcut.id,
                                shortcut.shortcutName,
                                getImage
                            )


                        } catch(exception:Throwable) {
                            AppLogger.log(false, "androidAuto", "androidAutoLog",
                                "getLoadedShortcuts() method, we are unable to get the image of ${shortcut.shortcutName} with url =${shortcut.iconURI} exception=${exception.message}")
                            null
                        }
                    }
                    result.add(useAsyncAwait)
                }
            }
            val list=mutableListOf<AndroidAutoLoadedShortcut>()
            result.forEach {
                // await rethrows anything the coroutine did not catch, and the outer catch handles
                // it.
                val scut=it.await()
                if(scut!=null)
                    list.add(scut)
            }
            AppLogger.log(false, "androidAuto", "androidAutoLog",
                "getLoadedShortcuts() method, will return loaded ${list.size} shortcuts")
            AndroidAutoLoadedShortcutsState( shortcuts = list.toMutableList())
        }catch(exception:Throwable){
            AppLogger.log(false, "androidAuto", "androidAutoLog",
                "getLoadedShortcuts() method,has encounter a major exception and will return an empty list Exception= ${Log.getStackTraceString(exception)}")
            AndroidAutoLoadedShortcutsState(error = exception.message, shortcuts = ArrayList<AndroidAutoLoadedShortcut>())
        }
    }
}
