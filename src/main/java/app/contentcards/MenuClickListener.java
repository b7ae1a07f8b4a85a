package app.contentcards;

import android.view.View;

import com.zendanex.itraffic.ui.utils.ImageHandler;

/**
 * Click on a menu entry of a bottom sheet; kind 1 is the image sheet's remove entry, which clears
 * the handler's image.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((ImageHandler) target).clearImage();
        }
    }
}
