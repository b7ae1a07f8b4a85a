package app.user.model;

import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.util.Set;

/** One contact (e.g. a parking) as the server's data-change stream describes it. */
public final class DataChange implements destination.DestinationInfo, java.io.Serializable {
    public final int contactId;
    public Set<TextWithLocale> textsWithLocale;
    public boolean active;
    public String displayName;
    public String phoneNumber;
    public int sequence;
    public int flags;
    public int type;
    public int status;
    public int priority;
    public String url;
    public String note;
    public int count;
    public GeoPoint location;

    public DataChange(int contactId) {
        this.contactId = contactId;
    }

    /** A parking is looked up as a destination by its contact id. */
    @Override
    public int getId() {
        return contactId;
    }

    public int getContactId() {
        return contactId;
    }

    public boolean isActive() {
        return active;
    }
}
