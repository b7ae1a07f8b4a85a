package model;

/**
 * What an Operation's result converter makes of a server response: each parser returns its own
 * kind (routes, events, counters ...), and callers cast to the kind they asked for.
 */
public interface ChangeSet {
}
