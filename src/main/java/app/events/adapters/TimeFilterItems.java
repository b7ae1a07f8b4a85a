/*
 * Builds the ordered list of time filter choices used by LocationAdapter and TimeFilterAdapter.
 * The list holds an optional ANY entry, then TODAY and TOMORROW showing a day and month, then
 * THIS_WEEK, WEEKEND and THIS_MONTH showing an icon. Each entry's colour is colorPrimaryDark with
 * an alpha that falls from full to 70 percent down the list.
 */
package app.events.adapters;

import android.app.Activity;
import android.text.format.DateFormat;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import androidx.core.graphics.ColorUtils;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.EventTimeFilterValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class TimeFilterItems {
    public final ArrayList<TimeFilterItem> items;

    public TimeFilterItems(Activity activity, boolean includeAny) {
        this.items = new ArrayList<>();
        // includeAny shifts every later entry down by one position. The adapters index items by
        // position, so they follow either layout.
        if (includeAny) {
            this.items.add(new TimeFilterItem(EventTimeFilterValue.ANY, activity.getString(R.string.time_filter_any), R.drawable.ic_filter_all, getAlphaColor(1.0d)));
        }
        this.items.add(new TimeFilterItem(EventTimeFilterValue.TODAY, activity.getString(R.string.calendar_today), new Date(), getAlphaColor(1.0d)));
        Calendar tomorrowCalendar = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves one day ahead and rolls over months and years;
        // for example, 31 December becomes 1 January.
        tomorrowCalendar.add(5, 1);
        this.items.add(new TimeFilterItem(EventTimeFilterValue.TOMORROW, activity.getString(R.string.calendar_tomorrow), tomorrowCalendar.getTime(), getAlphaColor(0.9d)));
        this.items.add(new TimeFilterItem(EventTimeFilterValue.THIS_WEEK, activity.getString(R.string.calendar_next_week), R.drawable.ic_filter_week, getAlphaColor(0.8d)));
        this.items.add(new TimeFilterItem(EventTimeFilterValue.WEEKEND, activity.getString(R.string.calendar_weekend), R.drawable.ic_filter_weekend, getAlphaColor(0.75d)));
        this.items.add(new TimeFilterItem(EventTimeFilterValue.THIS_MONTH, activity.getString(R.string.calendar_this_month), R.drawable.ic_filter_month, getAlphaColor(0.7d)));
    }

    public static int getAlphaColor(double percent) {
        int color = ConsumerItrafficApp.context.getResources().getColor(R.color.colorPrimaryDark);
        // The fraction is scaled to 0..255 and truncated, so 0.9 gives 229 and 0.75 gives 191.
        return ColorUtils.setAlphaComponent(color, (int) (255.0d * percent));
    }


    public static final class TimeFilterItem {
        public final EventTimeFilterValue value;
        public final String title;
        public final int color;
        public Integer iconRes;
        public boolean showDate;
        public String day;
        public String month;

        public TimeFilterItem(EventTimeFilterValue value, String title, Date date, int color) {
            this.value = value;
            this.title = title;
            this.showDate = true;
            // The pattern dd gives a two-digit day and MMMM gives the full month name, such as
            // "05" and "March".
            this.day = (String)DateFormat.format("dd", date);
            this.month = (String)DateFormat.format("MMMM", date);
            this.color = color;
        }

        /**
         * Icon entries leave showDate false and leave day and month null.
         */
        public TimeFilterItem(EventTimeFilterValue value, String title, Integer iconRes, int color) {
            this.value = value;
            this.title = title;
            this.iconRes = iconRes;
            this.color = color;
        }
    }

}
