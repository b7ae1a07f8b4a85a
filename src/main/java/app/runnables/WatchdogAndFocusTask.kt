/*
 * Runnable that picks one of four jobs by kind, casting the untyped target to the type that job
 * needs, so a mismatched kind and target fails at the first cast with ClassCastException. Kind 0
 * clears the map's right padding. Kind 1 is a navigation watchdog that either finishes the
 * navigation activity or re-arms itself while in background. Kind 2 runs one content-capture
 * semantics pass: it diffs the current semantics nodes against the previous snapshot, sends
 * structure and text events, then replaces that snapshot. Any other kind focuses the search field
 * and raises the soft keyboard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runnables

import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import app.navigation.preview.NavigationWatchdog
import app.config2.ConfigRepository
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationSearchActivity
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.logging.AppLogger

class WatchdogAndFocusTask(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as EventsMapFragment
                val mapFragment = owner.mapFragment
                // Zero resets the right padding that WidthMeasureTask sets from the menu's
                // measured width.
                mapFragment?.setRightPadding(0)
            }

            1 -> {
                val navigationService = target as NavigationWatchdog
                AppLogger.log(true, "navWatchdog", "navWatchdogLog", "evaluate()")
                // Reused below: it first holds only the background-time check, then the combined
                // kill decision.
                var hasBeenInBackgroundForLongTime = false
                AppLogger.log(true, "navWatchdog", "navWatchdogLog", "shouldKillNavigation() ? ")
                val backgroundTimestamp =
                    navigationService.backgroundTimestamp
                // With no background timestamp the kill check is skipped entirely, and control
                // falls to the reschedule check at the end.
                if (backgroundTimestamp != null) {
                    val millis =
                        ConfigRepository.instance.get() as ConfigEntity?
                    val numberOfMillis =
                        1000 * ((millis?.navigationMaximumAllowedTimeInBackgroundWithNoFixSeconds)
                                ?: 300)
                    hasBeenInBackgroundForLongTime =
                        System.currentTimeMillis() - backgroundTimestamp > numberOfMillis
                    // True when no event has arrived within the same window, measured from
                    // lastEventTime rather than from entering background.
                    val m =
                        System.currentTimeMillis() - navigationService.lastEventTime > numberOfMillis
                    val isConnectedToAndroidAuto =
                        navigationService.isAndroidAutoConnected2()
                    AppLogger.log(
                        true,
                        "navWatchdog",
                        "navWatchdogLog", "hasBeenInBackgroundForLongTime?" +
                        "$hasBeenInBackgroundForLongTime | didNotReceiveLocationSinceLongTime?" +
                        "$m | isConnectedToAndroidAuto?=" +
                        "$isConnectedToAndroidAuto",
                    )
                    // All three must hold: in background too long, no event too long, and no
                    // Android Auto connection. If any one fails, navigation is kept.
                    hasBeenInBackgroundForLongTime =
                        (hasBeenInBackgroundForLongTime && m && !isConnectedToAndroidAuto)
                    AppLogger.log(
                        true,
                        "navWatchdog",
                        "navWatchdogLog", "Decision is ?" +
                        hasBeenInBackgroundForLongTime,
                    )
                    if (hasBeenInBackgroundForLongTime) {
                        // Time and the Android Auto state are read again here, so the logged
                        // values can differ slightly from those used in the decision.
                        AppLogger.logEvent(
                            "Navigation in the background watchdog engaged",
                            "now=" +
                        System.currentTimeMillis() +
                        " backgroundEntranceTimestamp=" +
                        navigationService.backgroundTimestamp +
                        " lastLocationTimestamp=" +
                        navigationService.lastEventTime +
                        " isConnectedToAndroidAuto=" +
                        navigationService.isAndroidAutoConnected2(),
                        )
                        AppLogger.log(true, "navWatchdog", "navWatchdogLog", "calling stopNavigation()")
                        navigationActivity@ run {
                            // If activityRef has been cleared, nothing is finished, but the branch
                            // still returns.
                            val viewVar = navigationService.activityRef.get()
                            viewVar?.finish()
                            return@run
                        }
                        // Returning here skips the reschedule, so the watchdog stops after it
                        // engages.
                        return
                    }
                }
                // Reached when there was no timestamp or the decision was false. The watchdog
                // re-arms only while NavigationWatchdog still reports background.
                if (NavigationWatchdog.isInBackground()) {
                    navigationService.rescheduleBackgroundKillWatchdog2()
                }
            }

            2 -> {
                val context = target as AndroidContentCaptureManager
                if (context.isEnabled) {
                    val getSemanticsOwner = context.view
                    // Layout is forced first so the semantics tree read next reflects the latest
                    // measure and layout.
                    getSemanticsOwner.measureAndLayout(true)
                    // Both structure diffs compare against previousSemanticsRoot before it is
                    // replaced at the end of this branch; moving that replacement earlier would
                    // diff the tree against itself.
                    context.sendSemanticsStructureChangeEvents(
                        getSemanticsOwner.semanticsOwner.unmergedRootSemanticsNode,
                        context.previousSemanticsRoot,
                    )
                    context.sendContentCaptureStructureChangeEvents(
                        getSemanticsOwner.semanticsOwner.unmergedRootSemanticsNode,
                        context.previousSemanticsRoot,
                    )
                    val getChangeEvent = context.currentSemanticsNodes
                    val trace = getChangeEvent.keys
                    val refreshInfoKeys = getChangeEvent.metadata
                    // The node map is walked through its metadata longs, each packing eight
                    // one-byte slot markers. A slot's key and value sit at index group * 8 + slot.
                    // Groups run from 0 to size - 2, so the last long is never scanned.
                    val maxIndex = refreshInfoKeys.size - 2
                    if (maxIndex >= 0) {
                        var i = 0
                        while (true) {
                            var l = refreshInfoKeys[i]
                            // Skip metadata groups that hold no occupied slot
                            if (((l.inv() shl 7) and l and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // p is 8 for every group before the last and 7 for the last. With
                                // i = 1 and maxIndex = 3, (1 - 3).inv() = 1 and 1 ushr 31 = 0.
                                // With i = maxIndex, 0.inv() = -1 and -1 ushr 31 = 1.
                                val p = 8 - ((i - maxIndex).inv() ushr 31)
                                for (k in 0 until p) {
                                    // A low byte under 128 marks an occupied slot; the shift by 8
                                    // after each slot brings the next marker into the low byte.
                                    if ((l and 0xffL) < 128L) {
                                        val m = trace[(i shl 3) + k]
                                        val previous =
                                            context.previousSemanticsNodes[m]
                                        val nodeWithBounds = getChangeEvent[m] as SemanticsNodeWithAdjustedBounds?
                                        val config =
                                            nodeWithBounds?.semanticsNode ?: run {
                                                // A key with no SemanticsNodeWithAdjustedBounds value stops the whole pass with
                                                // NullPointerException.
                                                throwIllegalStateException("no value for specified key")
                                                throw NullPointerException()
                                            }
                                        val semanticsId = config.id
                                        val props = config.unmergedConfig
                                        // A node with no entry in the previous snapshot is new, so
                                        // its text is sent without comparing.
                                        if (previous == null) {
                                            for (e in props) {
                                                val propertyKey = e.key
                                                val text = SemanticsProperties.Text
                                                if (propertyKey == text) {
                                                    val propertyValue = props.getOrNull(text)
                                                    context.sendContentCaptureTextUpdateEvent(
                                                        semanticsId,
                                                        (if (propertyValue != null) {
                                                            // Only the first entry of the Text list is reported.
                                                            propertyValue.firstOrNull()
                                                        } else null).toString(),
                                                    )
                                                }
                                            }
                                        } else {
                                            for (e in props) {
                                                val propertyKey = e.key
                                                val text = SemanticsProperties.Text
                                                if (propertyKey == text) {
                                                    val propertyValue = previous.unmergedConfig.getOrNull(text)
                                                    val a = if (propertyValue != null) {
                                                        propertyValue.firstOrNull()
                                                    } else null
                                                    val current = props.getOrNull(text)
                                                    val currentText = if (current != null) {
                                                        current.firstOrNull()
                                                    } else null
                                                    // An existing node sends an update only when its
                                                    // first text entry differs from the snapshot's, so
                                                    // unchanged text produces no event.
                                                    if (a != currentText) {
                                                        context.sendContentCaptureTextUpdateEvent(
                                                            semanticsId,
                                                            currentText.toString(),
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    l = l shr 8
                                }
                                // A short group means the last group was just processed, so the
                                // scan ends here. The i == maxIndex check below ends it when the
                                // last group held no occupied slot.
                                if (p != 8) {
                                    break
                                }
                            }
                            if (i == maxIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The snapshot is rebuilt only after the text diff above has read it. It is
                    // cleared, then refilled from every occupied slot of the current nodes.
                    val previous = context.previousSemanticsNodes
                    previous.clear()
                    val currentNodes =
                        context.currentSemanticsNodes
                    val semanticsNodeId = currentNodes.keys
                    val latent = currentNodes.values
                    val currentMetadata = currentNodes.metadata
                    val lastGroupIndex = currentMetadata.size - 2
                    if (lastGroupIndex >= 0) {
                        var i = 0
                        while (true) {
                            var m = currentMetadata[i]
                            // Skip metadata groups that hold no occupied slot
                            if (((m.inv() shl 7) and m and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val p = 8 - ((i - lastGroupIndex).inv() ushr 31)
                                for (k in 0 until p) {
                                    if ((m and 0xffL) < 128L) {
                                        // Same index rule as the scan above: group 2, slot 3 maps
                                        // to index 2 * 8 + 3 = 19 in both keys and values.
                                        val l = (i shl 3) + k
                                        val id = semanticsNodeId[l]
                                        val nodeValue = latent[l]
                                        // Each entry is a SemanticsNodeCopy built against the
                                        // current node map, so the next pass diffs against this
                                        // state.
                                        previous.set(
                                            id,
                                            SemanticsNodeCopy(
                                                (nodeValue as SemanticsNodeWithAdjustedBounds).semanticsNode,
                                                context.currentSemanticsNodes,
                                            ),
                                        )
                                    }
                                    m = m shr 8
                                }
                                if (p != 8) {
                                    break
                                }
                            }
                            if (i == lastGroupIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Replacing the root last makes this pass's tree the baseline for the next
                    // pass's structure change events.
                    context.previousSemanticsRoot =
                        SemanticsNodeCopy(getSemanticsOwner.semanticsOwner.unmergedRootSemanticsNode, context.currentSemanticsNodes)
                    // Cleared only on the enabled path; when content capture is disabled, the flag
                    // and both snapshots are left as they were.
                    context.checkingForSemanticsChanges = false
                }
            }

            else -> {
                val context = target as PersonalizationSearchActivity
                val searchEditText = context.binding.includedBinding.inputText
                // Focus is requested before asking for the keyboard, since InputMethodManager
                // shows soft input for the view that has focus.
                searchEditText.requestFocus()
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(context.binding.includedBinding.inputText, InputMethodManager.SHOW_IMPLICIT)
                inputMethodManager.toggleSoftInput(2, 0)
            }
        }
    }
}
