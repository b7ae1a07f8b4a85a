package commands;

/**
 * A command received from the QDS server: its return code, the error read from it and any extra
 * parameters. Subclasses add their data and close the text that toString opens.
 */
public abstract class Command
{
    /**
     * The return code
     */
    public int code;

    /**
     * The error read from the command, if any
     */
    public Object error;

    /**
     * Extra parameters sent along with the command
     */
    public Object otherParams;

    /**
     * Initializes the instance
     *
     * @param code The return code
     */
    public Command(final int code)
    {
        this.code = code;
    }

    /**
     * The object's text without its closing brace, which the subclass appends
     */
    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{[code = " + this.code + "], [error = " + this.error
                + "], [otherParams = " + this.otherParams + "]";
    }
}
