package app.connection;

import qds.adapter.CommandError;
import qds.adapter.ConnectionAdapterBase;
import qds.adapter.ConnectionAdapterListener;

import mediator.LogicMediator;
import mediator.LogicMediatorBase;

import app.qds.QdsModel;
import app.qds.QdsModelBase;

import sync.LockHolder;

import com.zendanex.msgqds.utils.QDSUtility;

import java.util.ArrayList;

/**
 * A generics based connection facade sending commands through a connection adapter
 */
public abstract class ConnectionFacadeBase<CommandType> implements ConnectionAdapterListener<CommandType>
{
    //Fields

    /**
     * The currently set listener to get events from the connection facade
     */
    public CyclingDescriptorSource listener;

    /**
     * The model forwarded to the connection facade by the controller
     */
    public QdsModelBase model;

    /**
     * The adapter providing access to sending commands and receiving responses or event notifications
     */
    public ConnectionAdapterBase<CommandType> adapter;

    /**
     * A boolean indicating if session is initialized or not
     * The code shall not allow sending commands if session is not initialized
     */
    public boolean sessionInitialized;



    //Setters

    /** @param sessionInitialized See the sessionInitialized field*/
    public final void setSessionInitialized(final boolean sessionInitialized)
    {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacadeBase.setSessionInitialized called with sessionInitialized = " + sessionInitialized);
        this.sessionInitialized = sessionInitialized;
    }



    //Methods

    /** A method that builds the raw location command from the given locations*/
    public abstract String buildLocationCommand(ArrayList locations);


    /** A convenience method that directly sends a close session command to the server*/
    public final void sendCloseSessionCommand()
    {
        // Log
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacadeBase.sendCloseSessionCommand called with otherParams = null");

        // Build the command to close the session
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getCloseSessionCommandRawData called with otherParams = null");
        final String closeSessionCommand = "$QUIT&";
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacade.getCloseSessionCommandRawData result = " + closeSessionCommand);

        // Send the command
        final CommandError result = this.sendRawCommand(closeSessionCommand, false);

        // Log
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacadeBase.sendCloseSessionCommand result = " + result);
    }

    /** This is the method that builds the location command and sends it to the server*/
    public final CommandError sendLocationCommand(final ArrayList locations)
    {
        synchronized (LockHolder.instance.lock)
        {
            // Log
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacadeBase.sendLocationCommand called with locations = " + locations.toString() + ", otherParams = null");

            // Start building the location command
            String result = buildLocationCommand(locations);

            // Send the command to the server
            final CommandError error = this.sendRawCommand(result, false);

            // Log
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionFacadeBase.sendLocationCommand result = " + error);
            return error;
        }
    }

    /** A method that is called when an event from the connection adapter is received and forwards it to the logic mediator*/
    public final void onEventReceived(final int eventCode, final String eventDescription, final CommandError error, final Object originalCommand)
    {
        // Do nothing if the listener is null
        final CyclingDescriptorSource currentListener = this.listener;
        if(currentListener != null)
        {
            final LogicMediatorBase mediator = (LogicMediatorBase) currentListener;

            // Log
            QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,"QDSLogicMediatorBase.eventReceived called with eventCode = " + eventCode + ", eventDescription = " + eventDescription + ", error = " + error + ", command = " + originalCommand + ", args = null, otherParams = null");

            if(eventCode == 500)
            {
                mediator.controller.onServerEvent();
                return;
            }

            if(eventCode != 600)
            {
                switch (eventCode)
                {
                    case 100:
                        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSLogicMediatorBase.openSessionReplyReceived called with error = " + error);
                        mediator.handleOpenSessionReply(error, true);
                        return;
                    case 101:
                    case 102:
                        break;
                    default:
                        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,"QDSLogicMediatorBase.unhandledConnectioFacadeEvent called with eventCode = " + eventCode + ", eventDescription = " + eventDescription + ", error = " + error + ", command = " + originalCommand + ", args = null, otherParams = null");
                        return;
                }
            }

            // Handle the error
            QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,"QDSLogicMediatorBase.handleError called with error = " + error);
            mediator.setConnected(false);
            final int code = error.code;
            if(code == 1)
            {
                QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,"QDSLogicMediatorBase.failedToStartService called with error = " + error);
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSLogicMediatorBase.shouldReconnect called with result = true");
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModel.getReconnectionTimeInSeconds called with result = 5");
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.getReconnectionTimeInMillis called with result = 5000");
                mediator.scheduleReconnection(5000L);
            }
            else if(code == 10)
            {
                // The daily bandwidth is used up, so wait longer before reconnecting
                final LogicMediatorBase logicMediator = (LogicMediator) mediator;
                QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,"QDSLogicMediator.maximumBandwidthReached called");
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModel.getMaxBandwidthReachedReconnectionTimeInSeconds called with result = 300");
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.getMaxBandwidthReachedReconnectionTimeInMillis called with result = 300000");
                logicMediator.scheduleReconnection(300000L);
            }
            else
            {
                QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,"QDSLogicMediatorBase.unhandledErrorReceived called with error = " + error);
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSLogicMediatorBase.shouldReconnect called with result = true");
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModel.getReconnectionTimeInSeconds called with result = 5");
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.getReconnectionTimeInMillis called with result = 5000");
                mediator.scheduleReconnection(5000L);
            }
        }
    }

    /** A common method used for all raw commands sending and it sends a command to the server*/
    public final CommandError sendRawCommand(final String command, final boolean skipSessionTest)
    {
        // Log
        QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,"QDSConnectionFacadeBase.sendRawCommand called with command = " + command);

        // Check if session is initialized or not. Do nothing if its not
        // If skipSessionTest is true, the request is sent whether the session is initialized or not
        if(!skipSessionTest)
        {
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSSocketAdapter.connectSession called with result = true");
            if(!this.sessionInitialized)
            {
                // Log
                QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,"QDSConnectionFacadeBase.sendRawCommand - session is not open");

                // Let the listener know that something went wrong
                this.onEventReceived(600, null, new CommandError(1, "Cannot connect to server"), null);

                // Return an error to tell that the command was not sent to the server
                return new CommandError(20);
            }
        }

        // Validate the daily downlink and uplink bytes consumption against the bandwidth filter
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.isDailyBandwidthLimitReached called");
        this.model.refreshDailyCounters(System.currentTimeMillis());
        final long downlinkBytes = this.model.dailyDownlinkBytes;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.getDailyDownlinkConsumedBytesCount called with result = " + downlinkBytes);
        final long uplinkBytes = this.model.dailyUplinkBytes;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.getDailyUplinkConsumedBytesCount called with result = " + uplinkBytes);
        final QdsModel qdsModel = (QdsModel) this.model;
        final long bandwidthFilterInKBs = Long.valueOf(qdsModel.getSettingValue("BF"));
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModel.getBandwithFilterInKBs called with result = " + qdsModel.bandwidthFilterInKBs);
        final long bandwidthFilterInBytes = bandwidthFilterInKBs * 1024L;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.getBandwidthFilterInBytes result = " + bandwidthFilterInBytes);
        final boolean isDailyBandwidthLimitReached = uplinkBytes + downlinkBytes > bandwidthFilterInBytes;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.isDailyBandwidthLimitReached result = " + isDailyBandwidthLimitReached);

        CommandError error;
        if(isDailyBandwidthLimitReached)
        {
            // The maximum bandwidth is reached
            error = new CommandError(10);
        }
        else
        {
            final ConnectionAdapterBase<CommandType> commandAdapter = this.adapter;
            synchronized (LockHolder.instance.lock)
            {
                QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionAdapterBase.executeCommand called with command = " + command);
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSSocketAdapter.connectSession called with result = true");

                // Connect first if needed
                if(!commandAdapter.isConnected())
                {
                    commandAdapter.connect();
                }
                if(commandAdapter.isConnected())
                {
                    error = commandAdapter.sendCommand(command);
                    QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSSocketAdapter.connectSession called with result = true");
                }
                else
                {
                    error = new CommandError(1, "Cannot connect to server");
                }
                QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,"QDSConnectionAdapterBase.executeCommand result = " + error);
            }
        }

        // Signal an error in the form of an event if one is present
        if(error.code != 0)
        {
            this.onEventReceived(101, "", error, command);
        }

        // Log
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,"QDSConnectionFacadeBase.sendRawCommand result = " + error);
        return error;
    }
}
