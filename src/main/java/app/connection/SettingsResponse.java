package app.connection;

import commands.Command;

import java.util.Map;

/**
 * A response containing a set of setting keys and values received as a response to a query
 */
public final class SettingsResponse extends Command
{
    // Members

    /**
     * The settings returned by the response
     */
    public Map<String, String> settings;



    // Constructors

    /**
     * Not supported: always throws a NullPointerException
     */
    public SettingsResponse()
    {
        super(0);
        throw null;
    }

    /**
     * Initializes the instance
     *
     * @param code The return code
     */
    public SettingsResponse(final int code)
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

        // Append the child class content
        {
            textBuilder.append(", [Child = ");
            {
                textBuilder.append("[settings = ");
                {
                    textBuilder.append(this.settings);
                }
                textBuilder.append("]");
            }
            textBuilder.append("]");
        }

        // Close the object
        textBuilder.append("}");

        // Return the result
        return textBuilder.toString();
    }

}
