/*
 * Declares an abstract factory that reads a buffered source into a ChangeSet, possibly throwing
 * OperationException.
 */
package app.render;

import com.zendanex.msgcommons.exceptions.OperationException;

import model.ChangeSet;
import okio.BufferedSource;

public abstract class SessionFactory {
    public abstract ChangeSet createEngine(BufferedSource reader) throws OperationException;

}
