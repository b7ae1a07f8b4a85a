/*
 * Holds a shared lambda that calls ActivityDetectionManager.startEngineIfApplicable.
 */
package app.alerts

object StartEngineAction {

    val instance =
        {
            ActivityDetectionManager.startEngineIfApplicable()
        }
}
