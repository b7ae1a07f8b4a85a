package app.navigation.analytics

import app.config2.ConfigRepository
import defaults.DefaultSettings
import app.geofence.Geofence
import app.geo.FeatureUtils
import app.location.events.LocationEvent
import app.location.LocationHolder
import log.flush.LogFileFlushManager
import app.logging.AppLogger
import ui.LocationMapper
import model.route.RouteCounts
import upload.FileNames
import upload.FileUploader
import android.content.Context
import android.location.Location
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgnavigationservices.analytics.AnalyticsGpsPoint
import com.zendanex.msgnavigationservices.analytics.ComingFrom
import com.zendanex.msgnavigationservices.analytics.CompletionStatus
import com.zendanex.msgnavigationservices.analytics.EndedBy
import com.zendanex.msgnavigationservices.analytics.EstimatedVsActualDetails
import com.zendanex.msgnavigationservices.analytics.EtaInfo
import com.zendanex.msgnavigationservices.analytics.NavigationFinishedEvent
import com.zendanex.msgnavigationservices.analytics.SubTrip
import com.zendanex.msgnavigationservices.entity.RoutePointsAndMls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Collects analytics for one navigation session. It keeps a list of sub trips with one EtaInfo per
 * MLS, buffers log lines and raw locations, and sends the navigation finished event with the log
 * files when the session ends.
 */
class NavigationAnalyticsSessionManager(appContext: Context, val userId: String?) {
    //the id of the current navigation session
    var sessionId: String? = null
    //a flag to know if we are currently navigating or not
    var navigating = false
    var comingFrom: ComingFrom? = null
    //the start point used for the estimated details of a sub trip
    var subTripStart: GeoPoint? = null
    /**
     * Used by startNewSubTrip as the estimated last known location of the new sub trip.
     * startNewSubTrip adds nothing while it is null.
     */
    var previousPoint: GeoPoint? = null
    var initialPoint: GeoPoint? = null
    var navigationStartTime: Long? = null
    //the data object to be sent as a navigation.navigation_finished_event
    var navigationEvent: NavigationFinishedEvent? = null
    //a flag to know if we are currently collecting the locations or not
    var collectingTrip = false
    //session id provider
    val sessionIdProvider: SessionIdProvider = SessionIdProvider(appContext)
    /**
     * Its pendingSummaries grow only while enabled. onUserReachedDestination disables it when the
     * summary is sent.
     */
    val summaryReporter: NavigationSummaryReporter = NavigationSummaryReporter()
    var subTripIndex: Int = 1
    //a separate list to store all received locations of the whole trip
    var tripLocations: ArrayList<Location> = ArrayList()
    /**
     * Locations since the current sub trip started. startNewSubTrip replaces the list, and
     * closeLastSubTrip measures the sub trip's actual distance from it.
     */
    var subTripLocations: ArrayList<Location> = ArrayList()

    /**
     * Lines wait in pendingLines until flushToFile. Both writers are flushed under the same file
     * name in closeAndSendNavigationFinishedEvent.
     */
    val logsWriter = LogFileFlushManager(appContext, "navigation_logs")
    val locationsWriter = LogFileFlushManager(appContext, "navigation_locations")
    val fileUploader = FileUploader(appContext)



    fun logMessage(inputText: String) {
        AppLogger.log(false, "navAnalytics","navAnalyticsLog", inputText)

        // A missing config counts as deep logging allowed.
        val allowDeepLogging : Boolean = ConfigRepository.instance.get()?.analyticsNavigationFinishedAllowDeepLogging ?: true

        if(allowDeepLogging)
        {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
            val currentDateTime = dateFormat.format(Date())
            val fullMessage = "$currentDateTime $inputText"
            logsWriter.pendingLines.add(fullMessage)
        }
    }




    /**
     * Receives all location updates while navigating.
     *
     * * Locations are added to the summary and, while collecting, to the trip and sub trip lists
     * * With deep logging enabled every location is also written to the locations log
     */

    @Subscribe
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {
        // Outside navigation, locations are dropped for the summary, the trip lists and the
        // locations log alike.
        if(!navigating){
            return
        }
        val location = locationEvent.location ?: return

        // Summary collection does not depend on collectingTrip.
        if (summaryReporter.enabled) {
            summaryReporter.pendingSummaries.add(location)
        }

        if (collectingTrip) {
            tripLocations.add(location)
            subTripLocations.add(location)
        }

        val allowDeepLogging : Boolean = ConfigRepository.instance.get()?.analyticsNavigationFinishedAllowDeepLogging ?: true
        if(allowDeepLogging)
        {
            // One CSV line per location: latitude,longitude,time,accuracy,speed,bearing.
            val locationString = listOf(
                location.latitude,
                location.longitude,
                location.time,
                //if a value is not available, it is logged as -1
                if (location.hasAccuracy()) location.accuracy else -1.0f,
                if (location.hasSpeed()) location.speed else -1.0f,
                if (location.hasBearing()) location.bearing else -1.0f
            ).joinToString(",")
            locationsWriter.pendingLines.add(locationString)
        }

    }

    /**
     * * This method will get called when a new MLS is entered while navigating
     * * The open ETA is closed only if both the open and the new MLS belong to the current trip
     */

    @Subscribe
    @Synchronized
    fun onCurrentMlsChanged(changedMlsWhileNavigatingEvent: RouteCounts) {


        val passedMlsId = changedMlsWhileNavigatingEvent.startIndex
        logMessage("nas.onCurrentMlsChanged() is starting with  new mls = $passedMlsId , will check for conditions then continue")
        // Nothing to do with analytics if there is no event created!
        val tempNavEvent = navigationEvent ?: run {
            return
        }

        // currentTrip does not exist, so nothing to do here!
        val currentTrip = tempNavEvent.subTrips?.lastOrNull() ?: run {
            return
        }

        // we return fast in case of no last known location available
        val lastKnownLocation = LocationHolder.lastKnownLocation ?: run {
            return
        }

        val currentLocation: GeoPoint = LocationMapper.toGeoPoint(lastKnownLocation)


        // here we try to see if we can find a matching target mls or not!
        val openEta = currentTrip.etaInfoList.firstOrNull { it.userEnterMls && !it.userExitToNextMls }
        // The passed MLS qualifies only if the trip still has an entry with that id that has not
        // been entered.
        val hasTargetEta = currentTrip.etaInfoList.any { it.mlsId == passedMlsId && !it.userEnterMls }

        logMessage("nas.onCurrentMlsChanged() all checks are ok! , will continue with the method")


        logMessage("nas.onCurrentMlsChanged()  check if we are still within the same open mls ? openEta=${openEta?.mlsId.toString()} vs passedMls=${passedMlsId}")
        // we are still on the same open mls
        if(openEta?.mlsId == passedMlsId)
        {
            logMessage("nas.onCurrentMlsChanged()  ignored because we are still on the same mls with id ${passedMlsId} will return fast")
            return
        }

        // there is no mls with this id that was not entered yet
        if(!hasTargetEta){
            logMessage("nas.onCurrentMlsChanged()  ignored because current mls with id ${passedMlsId} was entered already before (this will not affect cases of same mls appear twice )")
            return
        }

        if (openEta != null) {
            logMessage("nas.onCurrentMlsChanged() we found an EtaInfo to close with id =${openEta.mlsId} ")
            // the open ETA is closed only if both mls ids are on the current trip
            val openMls = currentTrip.etaInfoList.any { it.mlsId == passedMlsId }
            val assumedMls = openMls && currentTrip.etaInfoList.any { it.mlsId == openEta.mlsId }
            if (assumedMls) {
                // Closing records where and when the user left this MLS. endTime being set also
                // keeps closeLastSubTrip from picking this ETA later.
                openEta.endPoint = AnalyticsGpsPoint.fromGeoPoint(currentLocation)
                openEta.endTime = System.currentTimeMillis()
                openEta.userExitToNextMls = true
            }

            else
            {
                logMessage("nas.onCurrentMlsChanged() will NOT close mls with id =${openEta.mlsId} because the new mlsId ${passedMlsId} is no on the same trip as  the open one!")
            }
        }
        else
        {
            logMessage("nas.onCurrentMlsChanged() strange! we don't have any openEta to close!")
        }

        // here we open a new mls (as we should be entering it!)
        currentTrip.etaInfoList.find { it.mlsId == passedMlsId }?.run {
            logMessage("nas.onCurrentMlsChanged() will update targetEta with id ${this.mlsId} (userEnterMls=true)")
            startPoint = AnalyticsGpsPoint.fromGeoPoint(currentLocation)
            userEnterMls = true
            startTime = System.currentTimeMillis()
        }


    }

    /**
     * Sends the pending navigation summary, closes the last sub trip and sends the navigation finished event
     */
    fun onUserReachedDestination() {
        if(!navigating){
            return
        }
        // The summary is cleared inside the lock before sending, so it is sent at most once.
        // Disabling the reporter stops further locations from being added to pendingSummaries.
        synchronized(summaryReporter) {
            val pendingSummary = summaryReporter.summary
            if (pendingSummary != null) {
                summaryReporter.summary = null
                val currentTime = System.currentTimeMillis()
                val summaryStartTime = pendingSummary.startTime
                summaryReporter.enabled = false
                // The duration is in whole seconds, for example 90500 ms gives 90. A null start
                // time gives a null duration.
                NavigationSummaryReporter.sendSummary(
                    Geofence.GeoUtils.pathLength(summaryReporter.pendingSummaries),
                    summaryStartTime?.let { ((currentTime - it) / 1000).toInt() },
                    pendingSummary
                )
            }
        }
        // here we set the scenario as COMPLETED
        logMessage("nas.onUserReachedDestination() ")
        //here we close the last pending trip
        closeLastSubTrip(EndedBy.COMPLETION)
        //here we close the pending navigation event and send it
        closeAndSendNavigationFinishedEvent(CompletionStatus.COMPLETED)
    }



    /**
     * Completes the navigation finished event and sends it.
     * The log files are flushed and uploaded in the background under the same file name.
     */

    fun closeAndSendNavigationFinishedEvent(status: CompletionStatus) {
        logMessage("nas.closeAndSendNavigationFinishedEvent() start")

        // here we verify if we have a last known location point or not!
        val lastKnownLocation = LocationHolder.lastKnownLocation ?: return
        val analyticsPoint: AnalyticsGpsPoint = AnalyticsGpsPoint.fromGeoPoint(LocationMapper.toGeoPoint(lastKnownLocation))

        // Nothing to do with analytics if no event is created!
        val tempNavEvent = navigationEvent ?: return

        //following location updates are not collected for the trip anymore
        collectingTrip = false

        val calculatedDistance = Geofence.GeoUtils.pathLength(tripLocations)
        logMessage("nas.closeAndSendNavigationFinishedEvent() Actual whole trip distance is $calculatedDistance")

        logMessage("nas.closeAndSendNavigationFinishedEvent() all params are good")


        // Update trip details and finish trip
        tempNavEvent.apply {
            completionStatus = status
            estimatedVsActualDetails.apply {
                actualDistance = calculatedDistance
                endTime = System.currentTimeMillis()
                actualEndPoint = analyticsPoint
            }
        }


        //create the file name
        val fileName:String = FileNames.buildFileName(userId, sessionId)

        logMessage("nas.closeAndSendNavigationFinishedEvent()  will send the event $fileName")


        // Here the log files are uploaded
        CoroutineScope(Dispatchers.IO).launch {

            // A result stays null if flushToFile never invokes its callback. In that case the
            // results are not logged.
            var logFileUploadResult : Result<FileUploader.UploadResponse?>? = null
            var locationFileUploadResult: Result<FileUploader.UploadResponse?>? = null

            tempNavEvent.run {
                //1- upload logs file
                logsWriter.flushToFile(fileName) { filePath ->

                    val logsFile = File(filePath)
                    val requestJsonObject = FileUploader.createMetadataJson(getFileName())

                    logFileUploadResult = fileUploader.uploadNavigationLog(requestJsonObject,
                        logsFile) {
                        // the upload is finished, successful or not
                        logsFile.delete()
                    }
                }

                //2- upload locations file
                locationsWriter.flushToFile(fileName) { filePath ->

                    val locationsFile = File(filePath)
                    val requestJsonObject = FileUploader.createMetadataJson(getFileName())

                    locationFileUploadResult = fileUploader.uploadNavigationLog(requestJsonObject,
                        locationsFile) {
                        // the upload is finished, successful or not
                        locationsFile.delete()
                    }
                }
            }


            // 3- log the upload results if deep logging applies to this event
            if(shouldDeepLog(tempNavEvent)){

                // Results are logged only when both uploads produced a result.
                logFileUploadResult?.let { lhsResult ->
                    locationFileUploadResult?.let { rhsResult ->
                        logFileUploadResult(lhsResult, rhsResult, fileName, fileName)
                    }
                }
            }

        }


        // send the event
        val tracker = NavigationAnalytics
        val eventMessage = "sending navigation.navigation_finished_event from navigation module"
        AppLogger.log(false, "navAnalytics","navAnalyticsLog", eventMessage)
        tracker.trackEvent("navigation.navigation_finished_event", mapOf("navigation_finished_obj" to tempNavEvent), System.currentTimeMillis())


        //we must make the navigationEvent null, so next session can contain another event data
        navigationEvent = null
    }

    /**
     * Clears the session state but leaves navigating unchanged. Nothing happens when not
     * navigating.
     */
    fun resetNavigationSession() {

        if(!navigating){
            return
        }
        val resetNavigationSessionMessage = "nas.resetNavigationSession() "
        logMessage(resetNavigationSessionMessage)

        sessionId = null
        subTripIndex = 1
        comingFrom = null
        subTripStart = null
        previousPoint = null
        navigationEvent = null
        tripLocations = ArrayList()
        subTripLocations = ArrayList()
        collectingTrip = false
    }


    /**
     * Closes the newest sub trip with the given reason. It needs a last known location and an
     * existing event with at least one sub trip.
     */
    fun closeLastSubTrip(by: EndedBy) {
        logMessage("nas.closeTheLastSubTrip start")


        // here we verify if we have a last known location point or not!
        val lastKnownLocation = LocationHolder.lastKnownLocation ?: return
        //this gives me the exit point of my last sub trip
        val lastKnownLocationPoint: AnalyticsGpsPoint = AnalyticsGpsPoint.fromGeoPoint(LocationMapper.toGeoPoint(lastKnownLocation))

        // Nothing to do with analytics if no event is created!
        val tempNavEvent: NavigationFinishedEvent = navigationEvent ?: return

        // subTrips does not exist, so nothing to do here!
        val lastTrip = tempNavEvent.subTrips?.lastOrNull() ?: return



        // we find the first entered eta that still has no end time
        val openEta = lastTrip.etaInfoList.firstOrNull { it.userEnterMls && it.endTime == null }


        logMessage("nas.closeTheLastSubTrip() all params are good , do we have openEta ? ${openEta !== null} , mlsId = ${openEta?.mlsId.toString()}")


        // Only an entered ETA without an end time can be closed here. An ETA already closed by
        // onCurrentMlsChanged is skipped.
        if(openEta===null)
        {
            logMessage("nas.closeTheLastSubTrip we are unable to find a proper ETA to close!")
        }
        else
        {
            if(by!= EndedBy.DIVERSION)
            {
                //to know the time when the sub trip was ended
                val lastStopTime = System.currentTimeMillis()
                logMessage("nas.closeTheLastSubTrip subtrip was ended because $by so we will record the endPoint=$lastKnownLocationPoint & endTime=$lastStopTime")
                openEta.endPoint = lastKnownLocationPoint
                openEta.endTime = System.currentTimeMillis()
            }
            else
            {
                // A diversion leaves the open ETA without an end, so it holds no end point or
                // time.
                logMessage("nas.closeTheLastSubTrip subtrip was ended because $by so we will keep endPoint & endTime as null")
                openEta.endPoint = null
                openEta.endTime = null
            }
        }

        lastTrip.endedBy = by

        val calculatedDistance = Geofence.GeoUtils.pathLength(subTripLocations)

        logMessage("nas.closeTheLastSubTrip sub trip actual distance is $calculatedDistance")

        lastTrip.estimatedVsActualDetails.run {
            actualDistance = calculatedDistance
            endTime = System.currentTimeMillis()
            actualEndPoint = lastKnownLocationPoint
        }

        val counts = lastTrip.etaInfoList.count()
        val idList = lastTrip.etaInfoList.map { it.mlsId }
        logMessage("nas.closeTheLastSubTrip() ended trip with MLS size=$counts Ids= $idList")

    }



    /**
     * This shares the instance lock with onCurrentMlsChanged, so a sub trip is not added while
     * ETAs are being updated.
     */
    @Synchronized
    fun startNewSubTrip(
        mls: RoutePointsAndMls,
        initialEstimatedEta: Int,
        estimatedDistance: Int,
    ) {

        if(!navigating){
            return
        }
        logMessage("nas.startNewSubTrip()  start")

        //verify if all mandatory properties are there
        if (mls.points.isNullOrEmpty() ||
            mls.microLevelSegments.isNullOrEmpty() ||
            subTripStart == null || previousPoint == null) {
            return
        }

        val estimatedStartPoint  = AnalyticsGpsPoint.fromGeoPoint(subTripStart ?: return)
        val estimatedLastKnownLocation      = AnalyticsGpsPoint.fromGeoPoint(previousPoint ?: return)
        //this is my entry to the mls
        val estimatedEntryPoint     = AnalyticsGpsPoint.fromGeoPoint(mls.points.first())
        //this is my exit from the mls
        val estimatedExitPoint      = AnalyticsGpsPoint.fromGeoPoint(mls.points.last())


        // here we return fast if last known location holder is not there!
        val lastKnownLocation = LocationHolder.lastKnownLocation ?: return

        // here we return fast if there is no navigation event!
        val tempNavEvent = navigationEvent ?: return

        logMessage("nas.startNewSubTrip() all params are good")

        //the locations of the new sub trip
        subTripLocations = ArrayList()


        val currentTime = System.currentTimeMillis()
        val currentLocationGeoPoint = LocationMapper.toGeoPoint(lastKnownLocation)
        val currentLocationAnalyticsPoint = AnalyticsGpsPoint.fromGeoPoint(currentLocationGeoPoint)


        val newEstimatedData = EstimatedVsActualDetails(
            estimatedStartPoint,
            estimatedLastKnownLocation,
            estimatedEntryPoint,
            estimatedExitPoint,
            currentTime,
            currentLocationAnalyticsPoint,
            initialEstimatedEta,
            estimatedDistance
        )


        val newTrip = SubTrip(newEstimatedData)

        // here we add all the mls of the current trip that have to be passed!
        newTrip.etaInfoList.addAll(mls.microLevelSegments.map { segment ->
            EtaInfo(
                segment.id,
                segment.travelTime,
                segment.points?.firstOrNull()?.let { AnalyticsGpsPoint.fromGeoPoint(it) },
                segment.points?.lastOrNull()?.let { AnalyticsGpsPoint.fromGeoPoint(it) },
                segment.length
            )
        })

        logMessage("nas.startNewSubTrip() generated initial ${newTrip.etaInfoList.size} etaInfo(s)")


        // the first mls near to the current location is the one the user is on
        val mlsInterestId = mls.microLevelSegments.firstOrNull { segment ->
            FeatureUtils.distanceToPath(lastKnownLocation, segment.points)?.let {
                it < THRESHOLD_DISTANCE
            } == true
        }?.let { segment ->
            logMessage("nas.startNewSubTrip() found mls with id ${segment.id} near to the current location ${LocationMapper.toGeoPoint(lastKnownLocation)}")
            segment.id
        }



        // here we make this mlsInterest one, the userEnterMls and update its position and time
        newTrip.etaInfoList.find { it.mlsId == mlsInterestId }?.run {
            logMessage("nas.startNewSubTrip() will update targetEta with id ${this.mlsId} (userEnterMls=true)")
            startPoint = AnalyticsGpsPoint.fromGeoPoint(LocationMapper.toGeoPoint(lastKnownLocation))
            userEnterMls = true
            startTime = System.currentTimeMillis()
        }

        val counts = newTrip.etaInfoList.count()
        val idList = newTrip.etaInfoList.map { it.mlsId }
        val etaOfTrip = newTrip.estimatedVsActualDetails.initialEstimatedEta
        val distanceOfTrip = newTrip.estimatedVsActualDetails.estimatedDistance
        logMessage("nas.startNewSubTrip()  new subTrip with mls count of =$counts && mlsids = $idList && estimated time=$etaOfTrip estimated distance=$distanceOfTrip")



        tempNavEvent.run {

            // here we add the new trip, that represent a whole sub trip with its details and eta items
            subTrips.add(newTrip)
            logMessage("nas.startNewSubTrip()  total number of trips after addition is ${subTrips.count()}")

        }

    }

    /**
     * Returns true if any configured MLS of interest occurs in any sub trip. Otherwise it returns
     * true only for a completed trip with one sub trip, no diversions, and a distance error above
     * the configured percentage (default 10). Always false when deep logging is off.
     */
    fun shouldDeepLog(mainEvent: NavigationFinishedEvent): Boolean {

        val allowDeepLogging : Boolean = ConfigRepository.instance.get()?.analyticsNavigationFinishedAllowDeepLogging ?: true


        if(allowDeepLogging)
        {
            val acceptablePercentageOfActualDistancePassed : Int = ConfigRepository.instance.get()?.analyticsNavigationFinishedPercentageOfDiffToAllowInDistanceToAllowDeepLogging ?: 10

            val allMlsIds = mainEvent.subTrips.flatMap { it.etaInfoList.map { it.mlsId } }
            val mlsOfInterestFromConfig: List<Int> = ConfigRepository.instance.get()?.analyticsNavigationFinishedMlsOfInterestList ?: DefaultSettings.ANALYTICS_NAVIGATION_FINISHED_MLS_OF_INTEREST_LIST
            val infiniteLoopExist: Boolean = mlsOfInterestFromConfig.any { allMlsIds.contains(it) }
            if(infiniteLoopExist)
            {
                return true
            }

            val numberOfDiversions: Int = mainEvent.diversionCount

            if(numberOfDiversions.equals(0))
            {
                if(mainEvent.subTrips.count().equals(1))
                {
                    val statusOfEvent = mainEvent.completionStatus

                    if(statusOfEvent == CompletionStatus.COMPLETED)
                    {
                        val actualDistance = mainEvent.estimatedVsActualDetails.actualDistance
                        val estimatedDistance = mainEvent.estimatedVsActualDetails.estimatedDistance

                        if(actualDistance!=null&&estimatedDistance!=null)
                        {
                            val difference:Double = abs(actualDistance-estimatedDistance).toDouble()
                            // For example, estimated 10000 and actual 11500 give 15%, which is
                            // above 10. Exactly 10% is not. An estimated distance of zero gives an
                            // infinite percentage unless the actual distance is also zero, which
                            // gives NaN and so false.
                            val percentageOfDifference:Double = difference/estimatedDistance *100
                            if(percentageOfDifference>acceptablePercentageOfActualDistancePassed)
                            {
                                return true
                            }
                        }


                    }

                }
            }

        }

        return false
    }

    /**
     * Reports which of the two uploads failed. Success is logged only when neither failed.
     */
    private fun logFileUploadResult(logFileUploadResult: Result<FileUploader.UploadResponse?>, locationFileUploadResult: Result<FileUploader.UploadResponse?>,logsFileName: String, locationFileName: String)
    {
        when {
            logFileUploadResult.isFailure && locationFileUploadResult.isFailure -> {
                val logFileErrorMessage = logFileUploadResult.exceptionOrNull()?.message
                val locationFileErrorMessage = locationFileUploadResult.exceptionOrNull()?.message

                AppLogger.logError("fileUploadError", "Both file uploads failed: " +
                        "LogsFile ($logsFileName) error - $logFileErrorMessage, " +
                        "LocationsFile ($locationFileName) error - $locationFileErrorMessage")
            }

            logFileUploadResult.isFailure -> {
                val logFileErrorMessage = logFileUploadResult.exceptionOrNull()?.message

                AppLogger.logError("fileUploadError", "LogsFile ($logsFileName) failed: $logFileErrorMessage, but LocationsFile ($locationFileName) uploaded successfully.")
            }

            locationFileUploadResult.isFailure -> {
                val locationFileErrorMessage = locationFileUploadResult.exceptionOrNull()?.message

                AppLogger.logError("fileUploadError", "LocationsFile ($locationFileName) failed: $locationFileErrorMessage, but LogsFile ($logsFileName) uploaded successfully.")
            }

            else -> {
                AppLogger.log(false, "analytics","analyticsLog", "Uploading files ($logsFileName, $locationFileName) was successful.")
            }
        }
    }


    companion object {
        /**
         * This is compared against FeatureUtils.distanceToPath in startNewSubTrip to find the
         * segment the user is on.
         */
        const val THRESHOLD_DISTANCE  = 30.0
    }
}
