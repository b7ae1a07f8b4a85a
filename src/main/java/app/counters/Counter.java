package app.counters;

import model.ChangeSet;

/**
 * The result of a request that the server only acknowledges.
 */
public final class Counter implements ChangeSet {
}
