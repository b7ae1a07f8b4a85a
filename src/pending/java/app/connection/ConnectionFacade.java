package app.connection;

import app.qds.QdsModelBase;

import android.location.Location;

import com.zendanex.msgqds.utils.QDSUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * The connection facade building the string commands sent to the QDS
 */
public final class ConnectionFacade extends ConnectionFacadeBase<String>
{
    //Methods

    /** Builds the raw location command from a list of locations
     *
     * @param locations The locations to send
     * @return The raw location command
     */
    @Override
    public String buildLocationCommand(final ArrayList locations)
    {
        // Log
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getLocationCommandRawData called with locations = " + locations.toString() + ", otherParams = null");

        // Start building the location command
        String result = "$RLOC:";

        // Add the location entries
        boolean first = true;
        for (final Location location : (ArrayList<Location>) locations)
        {
            // Add the location separator
            if (first)
            {
                first = false;
            }
            else
            {
                result += "+";
            }

            // Build the location entry
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getSingleLocationRawType called with location = " + location.toString());
            final String timestamp = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH).format(new Date(location.getTime()));
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSUtility.getTimestampFromTime called with result = " + timestamp);
            final double longitude = location.getLongitude();
            final double latitude = location.getLatitude();
            final float accuracy = location.getAccuracy();
            final double altitude = location.getAltitude();
            final float bearing = location.getBearing();
            // Speed in km/h
            final float speed = location.getSpeed() * 3.6F;
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSUtility.getSpeedInKPH called with result = " + speed);
            final String entry = timestamp + ":" + longitude + ":" + latitude + ":" + accuracy + ":" + altitude + ":1.0:" + bearing + ":" + speed;
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getSingleLocationRawType result = " + entry);

            // Add the location entry
            result += entry;
        }

        // End the location command
        result += "&";

        // Log
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getLocationCommandRawData result = " + result);
        return result;
    }

    /** A method that is called to process a settings get event and get the names of the settings being requested
     * 
     * @param tokens The tokens received by the get settings event sent from the QDS
     * @return The requested settings
     */
    public Vector getSettingKeysFromTokens(final String[] tokens)
    {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getSettingKeysFromSettingsGetTokens called with tokens = " + tokens);

        // Init some variables
        final Vector settingKeys = new Vector(tokens.length - 1);

        // Store the received settings
        for (int i = 1; i < tokens.length; i++)
        {
            settingKeys.add(tokens[i]);
        }

        // Ask the model whether the setting keys are allowed
        if(!this.model.isSettingKeysAllowed(settingKeys))
        {
            throw new IllegalArgumentException("Invalid setting requested");
        }

        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getSettingKeysFromSettingsGetTokens result = " + settingKeys);
        return settingKeys;
    }

    /** A method that is called to process a settings config event and get the settings being requested
     * 
     * @param tokens The tokens received by the config settings event sent from the QDS
     * @return The requested settings
     */
    public HashMap getSettingsFromConfigTokens(final String[] tokens)
    {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getSettingsFromSettingsConfigTokens called with tokens = " + tokens);

        // Init some variables
        final HashMap settings = new HashMap(tokens.length - 1);
        String[] setting;

        // Store the received settings
        for (int i = 1; i < tokens.length; i++)
        {
            setting = tokens[i].split(",");
            // Ignore invalid entries
            if(setting.length == 2)
            {
                settings.put(setting[0], setting[1]);
            }
        }

        // Before forwarding the settings requirement to the mediator check if the received settings are allowed
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.setSettingValue called with settings = " + settings);
        final boolean allowed = this.model.areKeysAllowed(settings.keySet()) && QdsModelBase.areValuesValid(settings);
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.isSettingsDictionaryAllowed result = " + allowed);
        if(!allowed)
        {
            throw new IllegalArgumentException("Invalid settings received");
        }

        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getSettingsFromSettingsConfigTokens result = " + settings);
        return settings;
    }
}
