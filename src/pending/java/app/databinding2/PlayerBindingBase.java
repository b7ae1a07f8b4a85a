package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;

import M1.g_2;

public abstract class PlayerBindingBase extends g_2 {
    public final ImageView backgroundImage;
    public final ImageView iconImage;
    public final PlayerView playerView;

    /**
     * The parameter order is background, icon, player. Subclasses that build from a views array
     * must map their slots to this order.
     */
    public PlayerBindingBase(Object _bindingComponent, View _root,
                             ImageView backgroundImage, ImageView iconImage,
                             PlayerView playerView) {
        super(_root, 0, _bindingComponent);
        this.backgroundImage = backgroundImage;
        this.iconImage = iconImage;
        this.playerView = playerView;
    }
}
