package uistate

/**
 * The contribute screen's UI state, as MapErrorAction reads it from its state provider. No caller
 * reads a member of it.
 */
class ContributeUiState
