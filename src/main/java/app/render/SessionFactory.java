package app.render;

import app.operation.ChangeSet;
import app.protocol.io.DataReader;

public abstract class SessionFactory {
    /**
     * Each subclass decides how a ChangeSet is built from reader.
     */
    public abstract ChangeSet createEngine(DataReader reader);

}
