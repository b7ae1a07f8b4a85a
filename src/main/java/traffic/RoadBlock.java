/*
 * Road block entity that implements getId and getLocation for its interfaces. Its identity for
 * equals and hashCode is the id, the type and the location. The localized names, aliases and
 * descriptions play no part in that identity and are also left out of toString.
 */
package traffic;

import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgcommons.entity.Locatable;
import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.Serializable;
import java.util.Set;

import destination.DestinationInfo;

/**
 * Road block with its type, localized texts and location.
 */
public final class RoadBlock implements DestinationInfo, Locatable, Serializable {

    public int roadBlockId;
    public int roadBlockType;
    public Set<TextWithLocale> names;
    public Set<TextWithLocale> aliases;
    public Set<TextWithLocale> descriptions;
    public GeoPoint location;

    @Override
    public final int getId() {
        return roadBlockId;
    }


    @Override
    public final GeoPoint getLocation() {
        return location;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoadBlock roadBlock = (RoadBlock) o;
        if (roadBlock.roadBlockId != this.roadBlockId) {
            return false;
        }
        if (roadBlock.roadBlockType != this.roadBlockType) {
            return false;
        }
        // A null location equals only another null location.
        return location != null ? location.equals(roadBlock.location) : roadBlock.location == null;
    }


    @Override
    public final int hashCode() {
        // Uses the same three fields as equals; for id 2, type 3 and no location, 2*31+3 is 65,
        // and 65*31+0 is 2015.
        int result = roadBlockId;
        result = 31 * result + roadBlockType;
        result = 31 * result + (location != null ? location.hashCode() : 0);

        return result;
    }


    @Override
    public final String toString() {
        return "RoadBlock{" +
                "id=" + roadBlockId +
                ", roadBlockType=" + roadBlockType +
                ", location=" + location +
                '}';
    }

}
