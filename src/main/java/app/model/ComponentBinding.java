/*
 * Immutable value pairing an Attraction with the ContentGroupBinding that shows it, its visible
 * and active flags, and a function to call with that Attraction.
 */
package app.model;

import androidx.annotation.NonNull;


import app.databinding2.ContentGroupBinding;

import app.personalization.Attraction;

import kotlin.jvm.functions.Function1;

public final class ComponentBinding {
    @NonNull
    public final Attraction item;

    @NonNull
    public final ContentGroupBinding source;

    public final boolean enabled;

    public final boolean visible;

    public final boolean active;

    @NonNull
    public final Function1<? super Attraction, ?> listener;

    public ComponentBinding(
            @NonNull Attraction item,
            @NonNull ContentGroupBinding source,
            boolean visible,
            boolean active,
            @NonNull Function1<? super Attraction, ?> listener
    ) {
        this.item = item;
        this.source = source;
        // Not taken from the constructor, so every instance is enabled.
        enabled = true;
        this.visible = visible;
        this.active = active;
        this.listener = listener;
    }
}
