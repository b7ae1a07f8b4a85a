package app.events;

/**
 * Posted by the crowd report store when its reports change (its change event).
 */
public final class ReportRepository {
}
