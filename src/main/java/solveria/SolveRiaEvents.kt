package solveria

/** Posted sticky by [SolveRiaDataSource] when the metro stations are first loaded. */
class SolveRiaAvailableEvent

/** Posted by [SolveRiaDataSource] each later time the metro stations are replaced. */
class SolveRiaUpdatedEvent
