/*
 * Decodes the server's binary configuration answer into the holder in `result`. createEngine first
 * checks the stream for a server-reported error, then readConfiguration reads the time stamp and a
 * fixed run of parts. Each part is a one-byte flag, followed by the part's value when the flag is
 * set; that sets the part's changed flag on the ConfigurationUpdate and its value on the update's
 * Configuration. The parts carry no length or tag, so each must be read in this order with these
 * field widths, or every later part is misread.
 */
package app.operations;

import app.render.SessionFactory;
import app.util2.MapUtils;

import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgproxyserver.configuration.entity.ColorCodeAttribute;
import com.zendanex.msgproxyserver.configuration.entity.Configuration;
import com.zendanex.msgproxyserver.configuration.entity.ConfigurationUpdate;
import com.zendanex.msgproxyserver.configuration.entity.CongestionColorCode;
import com.zendanex.msgproxyserver.configuration.entity.CongestionIndexLegendImage;
import com.zendanex.msgproxyserver.configuration.entity.RSAProvider;
import com.zendanex.msgproxyserver.entity.NetworkRequestProtocolBoolean;
import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.ChangeSet;
import okio.BufferedSource;

/**
 * Reads the server configuration's answer: the configuration time stamp, then for each part, in
 * ConfigurationUpdate's order, a changed flag followed by the part's value when it is set.
 */
public final class ConfigurationResponseParser extends SessionFactory {
    /**
     * createEngine returns this holder itself, after readConfiguration has written into its
     * configurationUpdate.
     */
    public final ConfigurationHolder result = new ConfigurationHolder();

    @Override
    public final ChangeSet createEngine(BufferedSource response) throws ParsingException, ServerReportedException {
        try {
            // The server's error check runs on the same stream before any configuration bytes are
            // read.
            MapUtils.checkServerError(response);
            readConfiguration(response);
        } catch (ServerReportedException e) {
            throw e;
        } catch (Exception e) {
            throw new ParsingException();
        }
        return result;
    }

    public final void readConfiguration(BufferedSource response) throws IOException {
        ConfigurationUpdate update = result.configurationUpdate;
        Configuration configuration = update.getConfiguration();
        // okio's readInt reads a signed big-endian 32-bit int; masking it into a long makes it
        // unsigned, so a read of -1 gives 4294967295.
        configuration.setConfigurationTimestampInSeconds(response.readInt() & 4294967295L);
        if (readBoolean(response)) {
            update.setCongestionColorCodesChanged(true);
            List<CongestionColorCode> colorCodes = new ArrayList<>();
            // A count of zero or less skips the loop, so the part is still marked changed and set
            // to an empty list.
            int count = response.readInt();
            for (int i = 0; i < count; i++) {
                int index = response.readInt();
                // Same unsigned masking as the time stamp, so a colour with its top bit set stays
                // positive.
                long rgba = response.readInt() & 4294967295L;
                List<TextWithLocale> names = new ArrayList<>(MapUtils.readTextWithLocaleSet(response));
                List<TextWithLocale> voiceCommands = new ArrayList<>(MapUtils.readTextWithLocaleSet(response));
                boolean voiceExists = readBoolean(response);
                // The stream has no attributes, so each colour code gets a new empty attribute
                // list.
                colorCodes.add(new CongestionColorCode(index, rgba, names, new ArrayList<ColorCodeAttribute>(), voiceCommands, voiceExists));
            }
            configuration.setCongestionColorCodes(colorCodes);
        }
        if (readBoolean(response)) {
            update.setConfigurationRefreshRateChanged(true);
            configuration.setConfigurationRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setDataRefreshRateChanged(true);
            configuration.setDataRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setNavigationRefreshRateChanged(true);
            configuration.setNavigationRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setRealtimeDataRateChanged(true);
            configuration.setRealtimeRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setRsaProvidersChanged(true);
            List<RSAProvider> providers = new ArrayList<>();
            int count = response.readInt();
            for (int i = 0; i < count; i++) {
                int id = response.readInt();
                List<TextWithLocale> names = new ArrayList<>(MapUtils.readTextWithLocaleSet(response));
                String email = MapUtils.readString(response);
                String callingNumber = MapUtils.readString(response);
                String smsNumber = MapUtils.readString(response);
                // The provider's last field is not in the stream and is left null.
                providers.add(new RSAProvider(id, names, email, callingNumber, smsNumber, null));
            }
            configuration.setRsaProviders(providers);
        }
        if (readBoolean(response)) {
            update.setSponsorRefreshRate(true);
            configuration.setSponsorsRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setEventCategoryRefreshRateChanged(true);
            configuration.setEventsCategoriesRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setEventRefreshRateChanged(true);
            configuration.setEventsRefreshRateInSeconds(response.readInt());
        }
        if (readBoolean(response)) {
            update.setCongestionIndexLegendImagesChanged(true);
            List<CongestionIndexLegendImage> images = new ArrayList<>();
            int count = response.readInt();
            for (int i = 0; i < count; i++) {
                // The one-byte value is read signed, so bytes above 127 come out negative.
                int local = response.readByte();
                // The image bytes are length-prefixed: readInt gives the count, and readByteArray
                // then reads exactly that many bytes.
                images.add(new CongestionIndexLegendImage(local, response.readByteArray(response.readInt())));
            }
            configuration.setCongestionIndexLegendImages(images);
        }
        if (readBoolean(response)) {
            update.setFuzzySearchSubCatOffsetChanged(true);
            configuration.setFuzzySearchSubCategoryOffset(response.readInt());
        }
    }

    /** One protocol boolean byte (a part's changed flag, or a value). */
    private static boolean readBoolean(BufferedSource response) throws IOException {
        // Consumes exactly one byte, which keeps the reads after it aligned.
        return NetworkRequestProtocolBoolean.fromProtocolBooleanToNormal(response.readByte());
    }
}
