/*
 * Holds the views of a media player screen as final fields: a controls row, a thumbnail image, an
 * ExoPlayer PlayerView, a plain overlay View and a container ConstraintLayout. The constructor
 * stores them in that order and passes 0 observed fields to ViewDataBinding.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    public final LinearLayout controlsLayout;

    public final ImageView thumbnailImage;

    public final PlayerView playerView;

    public final View overlayView;

    public final ConstraintLayout containerLayout;

    public PlayerLayoutBinding(Object bindingComponent, View root, LinearLayout controlsLayout, ImageView thumbnailImage, PlayerView playerView, View overlayView, ConstraintLayout containerLayout) {
        super(bindingComponent, root, 0);
        this.controlsLayout = controlsLayout;
        this.thumbnailImage = thumbnailImage;
        this.playerView = playerView;
        this.overlayView = overlayView;
        this.containerLayout = containerLayout;
    }
}
