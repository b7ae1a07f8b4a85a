/*
 * Records one past search destination with its place, how often it was picked and when it was last
 * searched. It is stored through Gson keys equal to the field names and is Serializable for Java
 * serialization. Identity for equals and hashCode is id, destinationType and name only. compareTo
 * orders by the last-searched time, newest first, so sorting a list puts the most recent search at
 * the front.
 */
package com.zendanex.itraffic.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.io.Serializable;

@Keep
public class HistoricalSearchEntry implements Serializable, Comparable<HistoricalSearchEntry> {
    /**
     * Stamps the entry with the current wall-clock time in milliseconds; the chosen count starts
     * at zero.
     */
    public HistoricalSearchEntry(Integer id, DestinationType destinationType, String name, GeoPoint location) {
        this.id = id;
        this.destinationType = destinationType;
        this.name = name;
        this.location = location;
        this.lastSearchedTimeStamp = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject)
            return true;
        if (!(otherObject instanceof HistoricalSearchEntry))
            return false;
        HistoricalSearchEntry otherEntry = (HistoricalSearchEntry) otherObject;
        // A null id matches only another null id; otherwise Integer.equals compares the values.
        if (id != null ? !id.equals(otherEntry.id) : otherEntry.id != null) {
            return false;
        }
        if (destinationType != otherEntry.destinationType)
            return false;
        // Name must be non-null here and in hashCode, which call its methods directly. Location,
        // the timestamp and the count take no part in equality.
        return name.equals(otherEntry.name);
    }

    public DestinationType getDestinationType() {
        return destinationType;
    }

    public Integer getId() {
        return id;
    }

    public long getLastSearchedTimeStamp() {
        return lastSearchedTimeStamp;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfTimeItWasChosen() {
        return numberOfTimeItWasChosen;
    }

    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (destinationType != null ? destinationType.hashCode() : 0);
        result = 31 * result + name.hashCode();
        return result;
    }

    /**
     * Adds one to the count and leaves the timestamp alone; setLastSearchedTimeStamp moves the
     * timestamp separately.
     */
    public void increaseNumberOfTimeItWasChoosen() {
        numberOfTimeItWasChosen += 1;
    }

    public void setDestinationType(DestinationType destinationType) {
        this.destinationType = destinationType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastSearchedTimeStamp(long lastSearchedTimeStamp) {
        this.lastSearchedTimeStamp = lastSearchedTimeStamp;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfTimeItWasChosen(int numberOfTimeItWasChosen) {
        this.numberOfTimeItWasChosen = numberOfTimeItWasChosen;
    }

    /**
     * Sorts by timestamp in descending order. If this entry was searched at 2000 and another at
     * 1000, the difference is 1000, which is greater than zero, so it returns -1 and this entry
     * sorts first. Equal timestamps give 0.
     */
    @Override
    public int compareTo(HistoricalSearchEntry another) {
        if (getLastSearchedTimeStamp() - another.getLastSearchedTimeStamp() < 0) {
            return 1;
        } else if (getLastSearchedTimeStamp() - another.getLastSearchedTimeStamp() > 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @SerializedName("id")
    private Integer id;
    @SerializedName("destinationType")
    private DestinationType destinationType;
    @SerializedName("name")
    private String name;
    @SerializedName("location")
    private GeoPoint location;
    @SerializedName("lastSearchedTimeStamp")
    private long lastSearchedTimeStamp;
    @SerializedName("numberOfTimeItWasChosen")
    private int numberOfTimeItWasChosen;
}
