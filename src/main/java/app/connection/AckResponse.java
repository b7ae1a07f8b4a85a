package app.connection;

import commands.Command;

/**
 * A response containing no data, but just a return code received from a command
 */
public final class AckResponse extends Command
{
    // Constructors

    /**
     * Initializes the instance
     *
     * @param code The return code
     */
    public AckResponse(final int code)
    {
        super(code);
    }



    // Object implementation

    /**
     * Creates a string representation of this object
     *
     * @return The string representation
     */
    @Override
    public String toString()
    {
        // Initialize the builder
        final StringBuilder textBuilder = new StringBuilder();

        // Append the parent content
        textBuilder.append(super.toString());

        // Close the object
        textBuilder.append("}");

        // Return the result
        return textBuilder.toString();
    }

}
