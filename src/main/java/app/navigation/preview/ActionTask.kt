package app.navigation.preview

import app.databinding.HeaderBinding
import app.survey.events.SurveyManager

/**
 * target must be a HeaderBinding for kind 0 and a SurveyManager otherwise, or the cast
 * throws.
 */
class ActionTask(
    private val kind: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        // kind 0 re-enables the reroute button; any other kind refreshes the survey manager after a delay
        when (kind) {
            0 -> (target as HeaderBinding).actionImage.setEnabled(true)
            else -> {
                val manager = target as SurveyManager
                Thread.sleep(750L)
                manager.refresh()
            }
        }
    }
}
