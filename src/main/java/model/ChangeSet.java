package model;

/**
 * What an operation yields once the server's answer is read: each operation has its own kind.
 */
public interface ChangeSet {
}
