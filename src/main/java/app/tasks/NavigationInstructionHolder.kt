package app.tasks

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Process
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.navigation.utils.NavigationUtils
import app.ui.databinding.ImageTitleBinding
import com.zendanex.msgnavigationservices.entity.SpeakAbleRouteElement
import com.zendanex.msgnavigationservices.entity.TBTAlgoStatePreserver

/**
 * The public constructors decide which type holder has, and each method casts holder to the one it
 * needs. The instruction builders need the no-argument constructor and isNetworkConnected needs
 * the Context one; any other pairing throws ClassCastException.
 */
class NavigationInstructionHolder private constructor(val holder: Any) { // `holder` can be a TBTAlgoStatePreserver object, a Context object or an ImageTitleBinding object.
    constructor() : this(TBTAlgoStatePreserver())
    constructor(context: Context) : this(context as Any)
    constructor(contentVG: ViewGroup) : this(
        DataBindingUtil.inflate<ImageTitleBinding>(LayoutInflater.from(
            contentVG.context), 2131558522, contentVG, true, null) as ImageTitleBinding)

    /**
     * buildSpokenInstruction
     *
     * @param distance from current location to position where message should be uttered
     * @param nextSpeakableElement the next element
     * @return String message that will be spoken
     */
    fun buildSpokenInstruction(distance: Double, nextSpeakableElement: SpeakAbleRouteElement): String {
        nextSpeakableElement.postFixSpeakable()
        nextSpeakableElement.increaseSpeakingCounter()
        var finalMessage = String()
        finalMessage = if (nextSpeakableElement.routeElement.isSwappedWithContinue) {
            NavigationUtils.formatDistance(distance, true) + " " + nextSpeakableElement.vocalMsg
        } else {
            nextSpeakableElement.vocalMsg + ", In " + NavigationUtils.formatDistance(distance, true)
        }
        finalMessage = "In " + NavigationUtils.formatDistance(distance, true) + " " + nextSpeakableElement.vocalMsg
        nextSpeakableElement.spoken()
        (this.holder as TBTAlgoStatePreserver).lastSpokenElement = nextSpeakableElement
        return finalMessage
    }

    /**
     * buildDistanceMessage
     * - builds "<instruction> for|In <distance>" when the element is speakable and farther than 100 m, else null
     */
    fun buildDistanceMessage(distance: Double, nextSpeakableElement: SpeakAbleRouteElement): String? {
        var distanceMessage: String? = null
        // When the element is not speakable, or the distance is 100 m or less, the result is null.
        // The element is still counted, marked spoken and recorded as last spoken below.
        if (nextSpeakableElement.isSpeakAble && distance > 100.0) {
            val fixMsg =
                if (nextSpeakableElement.routeElement.routeElementInstructionPart.isPostFixInstruction) "for" else "In"
            // The spoken distance comes from the element's own distanceInMetersToNextInstruction
            // after rounding. The distance argument only gates the 100 m check.
            val roundedDistance =
                NavigationUtils.roundDistance(nextSpeakableElement.routeElement.distanceInMetersToNextInstruction)
            // This yields "<vocalMsg> for <distance>" for post-fix instructions and "<vocalMsg> In
            // <distance>" otherwise.
            distanceMessage = nextSpeakableElement.vocalMsg + " " + fixMsg + " " + NavigationUtils.formatDistance(
                roundedDistance.toDouble(), true)
        }
        nextSpeakableElement.increaseSpeakingCounter()
        nextSpeakableElement.postFixSpeakable()
        nextSpeakableElement.spoken()
        (this.holder as TBTAlgoStatePreserver).lastSpokenElement = nextSpeakableElement
        return distanceMessage
    }

    /**
     * isNetworkConnected
     * - utility function that only works when this holder is built by the `Context` constructor
     *
     * @return true if connected or the state can't be checked. false otherwise.
     */
    fun isNetworkConnected(): Boolean {
        val context = this.holder as Context
        val connectivityService = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
        // This starts true, so a missing ConnectivityManager or a denied ACCESS_NETWORK_STATE
        // reports connected.
        var hasNetwork = true
        if (connectivityService != null && context.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            // A null activeNetworkInfo counts as not connected.
            hasNetwork = connectivityService.activeNetworkInfo?.isConnected == true
        }
        return hasNetwork
    }
}
