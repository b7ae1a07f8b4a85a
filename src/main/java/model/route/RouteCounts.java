/*
 * Mutable holder of four route integers, with no checks between them.
 */
package model.route;

public final class RouteCounts {
    public int totalCount;
    public int startIndex;
    public int endIndex;
    public int stepCount;
}
