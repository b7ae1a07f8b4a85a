package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerBindingBase extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView muteButton;
    public final PlayerView playerView;

    /**
     * The parameter order is close, mute, player. Subclasses that build from a views array
     * must map their slots to this order.
     */
    public PlayerBindingBase(Object _bindingComponent, View _root,
                             ImageView backgroundImage, ImageView iconImage,
                             PlayerView playerView) {
        super(_bindingComponent, _root, 0);
        this.closeButton = backgroundImage;
        this.muteButton = iconImage;
        this.playerView = playerView;
    }
}
