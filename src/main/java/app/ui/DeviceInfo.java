package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanex.itraffic.R;

/**
 * Marks the selected row of the event filter and sort lists: the selected row's texts are bold in
 * the primary dark colour and its icon is tinted the same; other rows are plain and dark grey.
 */
public final class DeviceInfo {

    private static final int UNSELECTED = Color.parseColor("#FF424242");

    private DeviceInfo() {
    }

    private static int selectedColor(android.view.View view) {
        return view.getResources().getColor(R.color.colorPrimaryDark);
    }

    public static void applyTitle(TextView view, CharSequence text, boolean selected) {
        view.setText(text);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        view.setTextColor(selected ? selectedColor(view) : UNSELECTED);
    }

    public static void applySubtitle(TextView view, CharSequence text, boolean selected) {
        view.setText(text);
        view.setTextColor(selected ? selectedColor(view) : UNSELECTED);
    }

    public static void applyIcon(ImageView view, int iconRes, boolean selected) {
        view.setImageResource(iconRes);
        if (selected) {
            view.setColorFilter(selectedColor(view));
        } else {
            view.clearColorFilter();
        }
    }
}
