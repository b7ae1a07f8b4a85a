/*
 * Enables automatic alerts, reloads the SeldaBex repository, then refreshes SeldaBex state.
 */
package app.eventutil

import app.seldabex.mapping.SeldaBexRepository

val StartupAction = fun () {
    EventHelper.autoAlertEnabled = true
    SeldaBexRepository.instance.reload()
    EventHelper.updateSeldaBexState()
}
