/*
 * Serves as a one-argument function whose role is picked by variant, with first and second
 * carrying that role's inputs. Variant 0 takes a displayed survey, marks it active on a shared
 * source, sends a "survey shown" event and may drop it from the pending surveys. Any other variant
 * maps an integer to a Choice.
 */
package app.survey.events

import com.posthog.surveys.PostHogDisplaySurvey
import com.posthog.surveys.Survey
import app.util3.SurveyUtils
import kotlin.jvm.internal.Lambda
import app.choice.Choice
import app.choice.ChoiceGroup

// Variant 0 handles a survey that was shown; any other variant resolves a choice by its index.
class SurveyEventHandler(@JvmField val first: Any?, @JvmField val variant: Int, @JvmField val second: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val playingInfoIds = arg as PostHogDisplaySurvey
                val traktPlayingInfoIds = first as Survey
                // Only a survey with a matching id changes state; otherwise the mismatch is only
                // logged.
                if (playingInfoIds.id == traktPlayingInfoIds.id) {
                    val source = second as CyclingDescriptorSource
                    if (source.activeSurvey == null) {
                        val shownSurvey = first as Survey
                        // Completion and seen events are reset under the source's lock, so events
                        // from an earlier survey do not carry over.
                        synchronized(source.lock) {
                            source.activeSurvey = shownSurvey
                            source.activeSurveyCompleted = false
                            source.seenEvents.clear()
                        }
                    }
                    source.sendSurveyEvent("survey shown", first as Survey, emptyMap())
                    if (SurveyUtils.shouldRemoveFromPending(first as Survey)) {
                        source.pendingSurveys.remove(traktPlayingInfoIds.id)
                    }
                } else {
                    (second as CyclingDescriptorSource).host.logger.log("Received a show event for a non-matching survey: " + playingInfoIds.id + " vs " + traktPlayingInfoIds.id)
                }
                return Unit
            }
            else -> {
                val handler = (arg as Number).toInt()
                val framesNeedingProcess = first as ChoiceGroup?
                val currentItem = if (framesNeedingProcess != null) framesNeedingProcess.choicesById else null
                // The group's map is tried first; the array is consulted only when the group is
                // null or has no entry.
                val choice: Choice? = currentItem?.get(handler)
                if (choice != null) {
                    return choice
                }
                if (handler >= 0) {
                    val otherPlayingInfoId = second as Array<Choice>
                    // With a 3-element array, index 3 or -1 skips the array and yields
                    // Choice.EMPTY.
                    if (handler <= otherPlayingInfoId.size - 1) {
                        return otherPlayingInfoId[handler]
                    }
                }
                return Choice.EMPTY
            }
        }
    }
}
