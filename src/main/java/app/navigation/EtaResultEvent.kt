/*
 * Event that carries one ETA operation result, fixed at construction.
 */
package app.navigation

import app.navigation.eta.EtaResult

class EtaResultEvent(
    val etaOperationResult: EtaResult
)
