package app.connection;

import commands.Command;

import java.util.List;

/**
 * A response containing a set of setting keys received as a response to a query
 */
public final class SettingKeysResponse extends Command
{
    // Members

    /**
     * The returned setting keys
     */
    public List<String> settingKeys;



    // Constructors

    /**
     * Not supported: always throws a NullPointerException
     */
    public SettingKeysResponse()
    {
        super(0);
        throw null;
    }

    /**
     * Initializes the instance
     *
     * @param code The return code
     */
    public SettingKeysResponse(final int code)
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
                textBuilder.append("[settingKeys = ");
                textBuilder.append(this.settingKeys);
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
