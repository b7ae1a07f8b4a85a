/*
 * Describes an event category received as JSON, with names per locale, image references and a
 * color, and adds a synthetic catch-all category whose id is ANY. getName resolves the display
 * name from the locale set through InstructionText, and isAnyCategory tells the synthetic entry
 * apart from real ones.
 */
package com.zendanex.itraffic.events.entities;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import destination.DestinationInfo;

import localization.InstructionText;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zendanex.itraffic.R;
import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@Keep
public class EventCategory implements DestinationInfo, Serializable {

    /**
     * Sentinel id for the catch-all category built by getAnyCategoryInstance; isAnyCategory tests
     * for it.
     */
    public static final int ANY = -1;

    @SerializedName("id")
    private int id;

    @SerializedName("localizedNames")
    private Set<TextWithLocale> localizedNames;

    @SerializedName("image")
    private String image;

    @SerializedName("transparentImage")
    private String transparentImage;

    @SerializedName("mapImage")
    private String mapImage;

    @SerializedName("color")
    private int color;

    /**
     * Builds a fresh catch-all instance on each call; a null context falls back to the
     * application-wide context for the label.
     */
    public static EventCategory getAnyCategoryInstance(final Context context) {
        final EventCategory anyCategoryInstance = new EventCategory();
        anyCategoryInstance.setId(ANY);

        final String label = context != null ?
                context.getString(R.string.all_) : ConsumerItrafficApp.appContext.getString(R.string.all_);

        final Set<TextWithLocale> localizedNames = new HashSet<>();
        // The same label is stored under locale keys 1 and 0, so both locale entries carry
        // identical text.
        localizedNames.add(new TextWithLocale(1, label));
        localizedNames.add(new TextWithLocale(0, label));

        anyCategoryInstance.setLocalizedNames(localizedNames);
        anyCategoryInstance.setImage("");
        // Stores the color resource id itself, not a resolved color value, and the image was set
        // to an empty string rather than left null.
        anyCategoryInstance.setColor(R.color.all_events_color_event);
        return anyCategoryInstance;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Set<TextWithLocale> getLocalizedNames() {
        return localizedNames;
    }

    public String getMapImage() {
        return mapImage;
    }

    /**
     * Computed on each call by InstructionText from localizedNames; no name field is stored or
     * serialized.
     */
    public String getName() {
        return InstructionText.getLocalizedName(localizedNames);
    }

    public String getTransparentImage() {
        return transparentImage;
    }

    public boolean isAnyCategory() {
        return getId() == ANY;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setLocalizedNames(final Set<TextWithLocale> localizedNames) {
        this.localizedNames = localizedNames;
    }

    public void setMapImage(final String mapImage) {
        this.mapImage = mapImage;
    }

    public void setTransparentImage(final String transparentImage) {
        this.transparentImage = transparentImage;
    }
}
