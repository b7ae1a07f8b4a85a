package app.render;

import me.ChangeSet;
import sh.DataReader;

public abstract class SessionFactory {
    /**
     * Each subclass decides how a ChangeSet is built from reader.
     */
    public abstract ChangeSet createEngine(DataReader reader);

}
