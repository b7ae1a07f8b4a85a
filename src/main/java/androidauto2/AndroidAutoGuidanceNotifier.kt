/*
 * Turns navigation events from the EventBus into AndroidAutoInstructionUpdateEvent posts for the
 * Android Auto display. The subscribers cache the latest eta, remaining distance, turn distance,
 * street text, turn icon and subtitle in fields. Each publishing path builds a new event from
 * those values and hands it to notifyGuidance, which records the event and its post time. Nothing
 * is published until onNavigationStartedEvent sets navigating, and onNavigationStoppedEvent clears
 * the cache. While lanesShown is true, lane events drive the display and UI-info updates only
 * refresh the cache, while onEtaUpdatedEvent re-posts the last event with a fresh eta once more
 * than ten seconds have passed.
 */
package androidauto2

import app.androidauto.model.AndroidAutoInstructionUpdateEvent
import app.lanes.ui.LanesInfoAvailableEvent
import app.lanes.ui.LanesInfoNotAvailableEvent
import app.navigation.EtaUpdatedEvent
import app.navigation.NavigationUiInfoEvent
import app.navigation.utils.NavigationUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.logging.AppLogger
import model.route.NavigationStartedEvent
import model.route.NavigationStoppedEvent

class AndroidAutoGuidanceNotifier {
    /**
     * Holds the eta value from the latest EtaUpdatedEvent, not a distance. Every publishing path
     * either returns early or skips posting while it is null.
     */
    private var distance: Double? = null
    private var remainingDistance: Double? = null
    private var turnDistance: Double? = null
    private var streetName: String? = null
    private var turnType: Int? = null
    private var nextStreet: String? = null
    /**
     * These hold the last posted event and its post time. onEtaUpdatedEvent copies the event and
     * measures the time since its post.
     */
    private var lastGuidance: AndroidAutoInstructionUpdateEvent? = null
    private var lastUpdateTime: Long = 0
    private var navigating = false
    /**
     * Set once a lane event has been posted. It stays true until a LanesInfoNotAvailableEvent
     * publishes the plain turn instruction again or navigation stops.
     */
    private var lanesShown = false

    private fun notifyGuidance(guidance: AndroidAutoInstructionUpdateEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WG $guidance")

        // The time is recorded before posting, so the ten-second refresh in onEtaUpdatedEvent
        // counts from this publish.
        this.lastUpdateTime = System.currentTimeMillis()
        this.lastGuidance = guidance

        EventBus.getDefault().post(guidance)
    }

    @Subscribe
    fun onEtaUpdatedEvent(etaUpdatedEvent: EtaUpdatedEvent) {
        if (!navigating) return

        // The eta is cached even when no refresh is posted, so the next lane or UI-info event
        // carries it.
        this.distance = etaUpdatedEvent.eta.toDouble()
        val timeSinceLastUpdate = System.currentTimeMillis() - this.lastUpdateTime
        val lastGuidance = this.lastGuidance
        // Example: a last publish at 0 ms and an eta update at 12000 ms gives 12000 > 10000, so
        // the previous event is re-posted with only its first value replaced. At 8000 ms nothing
        // is posted. No refresh happens until another path has posted at least once.
        if (timeSinceLastUpdate > 10000 && lastGuidance != null) {
            val instructionUpdateEvent = AndroidAutoInstructionUpdateEvent(
                etaUpdatedEvent.eta.toDouble(),
                lastGuidance.totalDistance,
                lastGuidance.distanceToNextInstruction,
                lastGuidance.timeToNextInstruction,
                lastGuidance.instructionText,
                lastGuidance.instructionImage,
                lastGuidance.nextInstructionText,
                lastGuidance.nextInstructionImage,
                lastGuidance.lanesImages,
                lastGuidance.exit
            )

            AppLogger.log(false, "androidAuto", "androidAutoLog", "WG calling notify()  from onEtaUpdatedEvent")
            this.notifyGuidance(instructionUpdateEvent)
        }
    }

    @Subscribe
    fun onLanesInfoAvailableEvent(lanesInfoAvailableEvent: LanesInfoAvailableEvent) {
        if (!navigating) return

        // Both values must already be cached: distance comes from an EtaUpdatedEvent and
        // remainingDistance from a NavigationUiInfoEvent.
        val distance = this.distance ?: return
        val remainingDistance = this.remainingDistance ?: return
        lanesShown = true

        val lanesDisplay = lanesInfoAvailableEvent.data
        var instruction: String? = lanesDisplay.instruction
        var turnType: Int? = null
        var exit: String? = lanesDisplay.exit
        var turnDistance: Double = lanesDisplay.distanceMeter.toDouble()
        val showStreetInstruction = lanesDisplay.shouldShowTbtInstruction
        var nextStreetInstruction: String? = null
        var nextStreetExit: Int? = null

        // When the lane data has no instruction text but asks for the turn-by-turn text, the
        // cached street name, turn icon, subtitle (as exit) and turn distance fill the main slot.
        // Exit and turn distance keep the lane values when the cached ones are null.
        if (instruction == null && showStreetInstruction) {
            instruction = streetName
            turnType = this.turnType
            exit = this.nextStreet ?: exit
            turnDistance = this.turnDistance ?: turnDistance
        }

        // When the lane data has its own instruction, the cached street name and turn icon go into
        // the next-instruction slots instead.
        if (lanesDisplay.instruction != null && showStreetInstruction) {
            nextStreetInstruction = streetName
            nextStreetExit = this.turnType
        }

        // Both distances pass through NavigationUtils.roundDistance, while the eta value is passed
        // unrounded.
        val instructionUpdateEvent = AndroidAutoInstructionUpdateEvent(
            distance,
            NavigationUtils.roundDistance(remainingDistance).toDouble(),
            NavigationUtils.roundDistance(turnDistance).toDouble(),
            1.0,
            instruction,
            turnType,
            nextStreetInstruction,
            nextStreetExit,
            getLaneImageIds(lanesDisplay.lanesImages),
            exit
        )

        AppLogger.log(false, "androidAuto", "androidAutoLog", "WG calling notify()  from onLanesInfoAvailableEvent")
        this.notifyGuidance(instructionUpdateEvent)
    }

    // Returns null as soon as one lane image name has no drawable resource.
    private fun getLaneImageIds(laneImageNames: List<String>): ArrayList<Int>? {
        val context = ConsumerItrafficApp.getContext()
        val laneImageIds = ArrayList<Int>()
        for (laneImageName in laneImageNames) {
            // A missing resources object and an unknown name both give 0, which getIdentifier
            // returns for a name it cannot find. An empty name list gives an empty list, not null.
            val resourceId = context.resources?.getIdentifier(laneImageName, "drawable", context.packageName) ?: 0
            if (resourceId == 0) return null
            laneImageIds.add(resourceId)
        }
        return laneImageIds
    }

    @Subscribe
    fun onLanesInfoNotAvailableEvent(lanesInfoNotAvailableEvent: LanesInfoNotAvailableEvent) {
        if (!navigating) return
        // Acts only after a lane event was shown, so repeated not-available events do not re-post.
        if (!lanesShown) return

        val distance = this.distance ?: return
        val remainingDistance = this.remainingDistance ?: return
        // If any cached value is missing, the method returns before clearing lanesShown, so
        // UI-info posts stay suppressed.
        val turnDistance = this.turnDistance ?: return
        lanesShown = false

        // Rebuilds the plain turn instruction from the cache, with no next instruction and no lane
        // images.
        val instructionUpdateEvent = AndroidAutoInstructionUpdateEvent(
            distance,
            NavigationUtils.roundDistance(remainingDistance).toDouble(),
            NavigationUtils.roundDistance(turnDistance).toDouble(),
            1.0,
            streetName,
            turnType,
            null,
            null,
            null,
            nextStreet
        )

        AppLogger.log(false, "androidAuto", "androidAutoLog", "WG calling notify()  from onLanesInfoNotAvailableEvent")
        this.notifyGuidance(instructionUpdateEvent)
    }

    @Subscribe
    fun onNavigationStartedEvent(navigationStartedEvent: NavigationStartedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WG onNavigationStartedEvent")
        navigating = true
    }

    @Subscribe
    fun onNavigationStoppedEvent(event: NavigationStoppedEvent) {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "WG onNavigationStoppedEvent")
        navigating = false
        // Because lanesShown and every cached value are cleared, the next navigation needs fresh
        // eta and UI-info events before anything is posted. lastUpdateTime is left unchanged.
        lanesShown = false
        distance = null
        remainingDistance = null
        this.turnDistance = null
        this.streetName = null
        this.turnType = null
        this.nextStreet = null
        this.lastGuidance = null
    }

    @Subscribe
    fun onNavigationUIInfoEvent(event: NavigationUiInfoEvent) {
        if (!navigating) return

        val distance = this.distance
        val remainingDistance = event.remainingDistance.toDouble()
        val turnDistance = event.distance.toDouble()
        val streetName = event.text
        val turnType = event.iconRes
        val nextStreet = event.subtitle

        this.distance = distance
        // The cache is refreshed even while lanes are shown, so the lane handlers use the newest
        // street and turn data.
        this.remainingDistance = remainingDistance
        this.turnDistance = turnDistance
        this.streetName = streetName
        this.turnType = turnType
        this.nextStreet = nextStreet

        // Posts only when no lane display is active and an eta has arrived since navigation
        // started.
        if (!lanesShown && distance != null) {
            val instructionUpdateEvent = AndroidAutoInstructionUpdateEvent(
                distance,
                NavigationUtils.roundDistance(remainingDistance).toDouble(),
                NavigationUtils.roundDistance(turnDistance).toDouble(),
                1.0,
                streetName,
                turnType,
                null,
                null,
                null,
                nextStreet
            )

            AppLogger.log(false, "androidAuto", "androidAutoLog", "WG calling notify()  from onNavigationUIInfoEvent")
            this.notifyGuidance(instructionUpdateEvent)
        }
    }
}
