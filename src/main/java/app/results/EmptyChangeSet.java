package app.results;

import model.ChangeSet;

/**
 * The result of a request whose answer carries nothing beyond its status.
 */
public final class EmptyChangeSet implements ChangeSet {
}
