/*
 * Holds one event record as mapped from JSON by Gson through the SerializedName keys, and doubles
 * as a DestinationInfo whose id is the event id. Callers fill it either through deserialization
 * with the no-arg constructor or through the setters, and apart from the subscriber count, which
 * is clamped at zero, no setter checks its input. Value equality and hashing cover the same set of
 * fields, which leaves out expired and venueName, so two events differing only there are equal.
 * The has* methods turn defaults such as a zero timestamp or an empty phone number into an
 * explicit absent answer.
 */
package com.zendanex.itraffic.events.entities;

import hashing.HashUtils;

import destination.DestinationInfo;

import androidx.annotation.Keep;

import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.io.Serializable;

@Keep
public class Event implements DestinationInfo, Serializable {

    /**
     * Identifier returned through the DestinationInfo contract; the Event(int) constructor sets
     * only this field.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("category")
    private int category;

    /**
     * Start time in milliseconds; hasStartTimestampMillis reads any value of zero or below,
     * including the unset default, as no start time.
     */
    @SerializedName("startTimestampMillis")
    private long startTimestampMillis;

    /**
     * End time in milliseconds, read as absent by hasEndTimestampMillis when zero or below.
     */
    @SerializedName("endTimestampMillis")
    private long endTimestampMillis;

    @SerializedName("subscribed")
    private boolean subscribed;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("createdByLogedInUser")
    private boolean createdByLogedInUser;

    @SerializedName("trending")
    private boolean trending;

    /**
     * Never negative when written through setNumberOfSubscribers, but Gson writes the field
     * directly by reflection and skips that clamp.
     */
    @SerializedName("numberOfSubscribers")
    private int numberOfSubscribers;

    @SerializedName("locationDescription")
    private String locationDescription;

    @SerializedName("location")
    private GeoPoint location;

    @SerializedName("creatorName")
    private String creatorName;

    /**
     * Not compared in equals nor mixed into hashCode, so changing it does not change an event's
     * identity in hash-based collections.
     */
    @SerializedName("expired")
    private boolean expired;

    @SerializedName("creationTimestampMillis")
    private long creationTimestampMillis;

    @SerializedName("updateTimestampMillis")
    private long updateTimestampMillis;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("url")
    private String url;

    /**
     * Like expired, left out of equals and hashCode.
     */
    @SerializedName("venueName")
    private String venueName;

    /**
     * Used by Gson and by callers that fill the object through setters; every field starts at its
     * Java default.
     */
    public Event() {
    }

    /**
     * Sets only the id, and equals still compares every other field, so new Event(5) equals a
     * loaded event 5 only if that one also holds all defaults.
     */
    public Event(final int id) {
        this.id = id;
    }

    @Override
    public boolean equals(final Object otherEvent) {
        if (this == otherEvent) {
            return true;
        }

        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Event, which keeps the check symmetric.
        if (otherEvent == null || getClass() != otherEvent.getClass()) {
            return false;
        }

        final Event event = (Event) otherEvent;

        if (id != event.id) {
            return false;
        }

        if (category != event.category) {
            return false;
        }

        if (startTimestampMillis != event.startTimestampMillis) {
            return false;
        }

        if (endTimestampMillis != event.endTimestampMillis) {
            return false;
        }

        if (subscribed != event.subscribed) {
            return false;
        }

        if (verified != event.verified) {
            return false;
        }

        if (createdByLogedInUser != event.createdByLogedInUser) {
            return false;
        }

        if (trending != event.trending) {
            return false;
        }

        if (numberOfSubscribers != event.numberOfSubscribers) {
            return false;
        }

        if (creationTimestampMillis != event.creationTimestampMillis) {
            return false;
        }

        if (updateTimestampMillis != event.updateTimestampMillis) {
            return false;
        }

        // Reference fields use the null-safe pattern: two nulls match, a null and a non-null never
        // do, otherwise String or GeoPoint equals decides.
        if (name != null ? !name.equals(event.name) : event.name != null) {
            return false;
        }

        if (description != null ? !description.equals(event.description) : event.description != null) {
            return false;
        }

        if (locationDescription != null ? !locationDescription.equals(event.locationDescription) : event.locationDescription != null) {
            return false;
        }

        if (location != null ? !location.equals(event.location) : event.location != null) {
            return false;
        }

        if (creatorName != null ? !creatorName.equals(event.creatorName) : event.creatorName != null) {
            return false;
        }

        if (imageUrl != null ? !imageUrl.equals(event.imageUrl) : event.imageUrl != null) {
            return false;
        }

        if (phoneNumber != null ? !phoneNumber.equals(event.phoneNumber) : event.phoneNumber != null) {
            return false;
        }

        return url != null ? url.equals(event.url) : event.url == null;
    }

    public int getCategory() {
        return category;
    }

    public long getCreationTimestampMillis() {
        return creationTimestampMillis;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTimestampMillis() {
        return endTimestampMillis;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfSubscribers() {
        return numberOfSubscribers;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getStartTimestampMillis() {
        return startTimestampMillis;
    }

    public long getUpdateTimestampMillis() {
        return updateTimestampMillis;
    }

    public String getUrl() {
        return url;
    }

    public String getVenueName() {
        return venueName;
    }

    /**
     * Zero is the field default, so an event whose payload omitted the end time reports false
     * here.
     */
    public boolean hasEndTimestampMillis() {
        return endTimestampMillis > 0;
    }

    public boolean hasPhoneNumber() {
        // Whether a null or empty number counts as present is decided by
        // AppUtils.isStringNotEmpty.
        return AppUtils.isStringNotEmpty(phoneNumber);
    }

    public boolean hasStartTimestampMillis() {
        return startTimestampMillis > 0;
    }

    /**
     * Mixes exactly the fields equals compares, so equal events always hash alike; a field added
     * to one of the two methods must be added to the other.
     */
    @Override
    public int hashCode() {
        // Seeds the hash from the id times 31 and the name, folded in through
        // HashUtils.combineHash with multiplier 31.
        int result = HashUtils.combineHash(31 * id, 31, name);
        // The description hash is added without a multiply step, so it shares a position with the
        // seed value.
        result += description != null ? description.hashCode() : 0;
        // Each long is folded to an int by XOR-ing its high and low 32 bits: 0x100000001 becomes
        // 0x100000000, whose int cast is 0, so timestamps differing only in matching bits of both
        // halves hash alike.
        result = 31 * (31 * result + category) + (int) (startTimestampMillis ^ (startTimestampMillis >>> 32));
        result = 31 * result + (int) (endTimestampMillis ^ (endTimestampMillis >>> 32));
        // Booleans contribute 1 or 0 after the usual multiply by 31.
        result = 31 * result + (subscribed ? 1 : 0);
        result = 31 * result + (verified ? 1 : 0);
        result = 31 * result + (createdByLogedInUser ? 1 : 0);
        result = 31 * result + (trending ? 1 : 0);
        result = 31 * result + numberOfSubscribers;
        result = 31 * result + (locationDescription != null ? locationDescription.hashCode() : 0);
        // The location hash is multiplied by 31 once more before creatorName is folded in through
        // HashUtils.
        result = 31 * (31 * result + (location != null ? location.hashCode() : 0));
        result = HashUtils.combineHash(result, 31, creatorName);
        result += (int) (creationTimestampMillis ^ (creationTimestampMillis >>> 32));
        result = 31 * result + (int) (updateTimestampMillis ^ (updateTimestampMillis >>> 32));
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public boolean isCreatedByLogedInUser() {
        return createdByLogedInUser;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isTrending() {
        return trending;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCategory(final int category) {
        this.category = category;
    }

    public void setCreatedByLogedInUser(final boolean createdByLogedInUser) {
        this.createdByLogedInUser = createdByLogedInUser;
    }

    public void setCreationTimestampMillis(final long creationTimestampMillis) {
        this.creationTimestampMillis = creationTimestampMillis;
    }

    public void setCreatorName(final String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setEndTimestampMillis(final long endTimestampMillis) {
        this.endTimestampMillis = endTimestampMillis;
    }

    public void setExpired(final boolean expired) {
        this.expired = expired;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocation(final GeoPoint location) {
        this.location = location;
    }

    public void setLocationDescription(final String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Clamps negatives to zero, so -1 is stored as 0; zero and positive values pass through
     * unchanged.
     */
    public void setNumberOfSubscribers(final int numberOfSubscribers) {
        if (numberOfSubscribers < 0) {
            this.numberOfSubscribers = 0;
        } else {
            this.numberOfSubscribers = numberOfSubscribers;
        }
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStartTimestampMillis(final long startTimestampMillis) {
        this.startTimestampMillis = startTimestampMillis;
    }

    public void setSubscribed(final boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTrending(final boolean trending) {
        this.trending = trending;
    }

    public void setUpdateTimestampMillis(final long updateTimestampMillis) {
        this.updateTimestampMillis = updateTimestampMillis;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setVenueName(final String venueName) {
        this.venueName = venueName;
    }

    public void setVerified(final boolean verified) {
        this.verified = verified;
    }
}
