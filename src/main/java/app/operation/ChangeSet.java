package app.operation;

/** What an Operation's result converter builds from a server response. */
public interface ChangeSet {
}
