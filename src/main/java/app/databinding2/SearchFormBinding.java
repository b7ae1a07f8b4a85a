/*
 * Holds direct references to the views of a form built with view binding rather than data binding.
 * These are a root LinearLayout, a search field and several sections, each made of layouts, nested
 * bindings, cards, text views and controls. There is no dirty tracking or rebinding: the
 * constructor only stores its arguments and getRoot() returns the root layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zendanex.itraffic.ui.components.EditTextBackEvent;

import app.bindings.SwitchOptionsBinding;

public final class SearchFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The form's outermost layout, returned by getRoot().
     */
    public final LinearLayout rootView;
    public final EditTextBackEvent searchField;
    public final RelativeLayout sectionBLayout;
    public final RelativeImageTextBinding sectionBBinding;
    public final ItemRowBinding sectionBItem;
    public final SwitchOptionsBinding sectionBSwitch;
    public final RelativeLayout sectionCLayout;
    public final CardView sectionCCard;
    public final RelativeImageTextBinding sectionCBinding;
    public final TextView sectionCTitle;
    public final RelativeLayout sectionDLayout;
    public final RelativeImageTextBinding sectionDBinding;
    public final ItemRowBinding sectionDItem;
    public final ImageView sectionDIcon;
    public final RelativeLayout sectionELayout;
    public final CheckBox sectionECheck;
    public final RelativeLayout sectionFLayout;
    public final RelativeImageTextBinding sectionFBinding;
    public final ItemRowBinding sectionFItem;
    public final RelativeLayout sectionGLayout;
    public final RelativeImageTextBinding sectionGBinding;
    public final ItemRowBinding sectionGItem;
    public final LinearLayout sectionHLayout;
    public final CardView sectionHCard;
    public final View divider;
    public final TextView sectionITitle;
    public final RelativeLayout sectionJLayout;
    public final RelativeImageTextBinding sectionJBinding;
    public final CardView sectionKCard;
    public final TextView sectionKTitle;
    /** sectionJLayout under the name the no-location check listener reads. */
    public final RelativeLayout recurrenceOptions;

    /**
     * Parameters come in a different order from the fields: searchField is the twenty-fourth of
     * thirty, and sectionCBinding precedes sectionCCard. Many parameters share a type (six
     * RelativeImageTextBinding, four ItemRowBinding, seven RelativeLayout, three CardView and
     * three TextView), so swapped arguments of the same type still compile and land in the wrong
     * fields.
     */
    public SearchFormBinding(LinearLayout rootView, RelativeLayout sectionBLayout, RelativeImageTextBinding sectionBBinding, ItemRowBinding sectionBItem, SwitchOptionsBinding sectionBSwitch, RelativeLayout sectionCLayout, RelativeImageTextBinding sectionCBinding, CardView sectionCCard, TextView sectionCTitle, RelativeLayout sectionDLayout, RelativeImageTextBinding sectionDBinding, ItemRowBinding sectionDItem, ImageView sectionDIcon, RelativeLayout sectionELayout, CheckBox sectionECheck, RelativeLayout sectionFLayout, RelativeImageTextBinding sectionFBinding, ItemRowBinding sectionFItem, RelativeLayout sectionGLayout, RelativeImageTextBinding sectionGBinding, ItemRowBinding sectionGItem, LinearLayout sectionHLayout, CardView sectionHCard, EditTextBackEvent searchField, TextView sectionITitle, View divider, RelativeLayout sectionJLayout, RelativeImageTextBinding sectionJBinding, CardView sectionKCard, TextView sectionKTitle) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.sectionBLayout = sectionBLayout;
        this.sectionBBinding = sectionBBinding;
        this.sectionBItem = sectionBItem;
        // sectionBSwitch comes from app.bindings, unlike the other nested bindings, which are in
        // this package.
        this.sectionBSwitch = sectionBSwitch;
        this.sectionCLayout = sectionCLayout;
        this.sectionCBinding = sectionCBinding;
        this.sectionCCard = sectionCCard;
        this.sectionCTitle = sectionCTitle;
        this.sectionDLayout = sectionDLayout;
        this.sectionDBinding = sectionDBinding;
        this.sectionDItem = sectionDItem;
        this.sectionDIcon = sectionDIcon;
        this.sectionELayout = sectionELayout;
        this.sectionECheck = sectionECheck;
        this.sectionFLayout = sectionFLayout;
        this.sectionFBinding = sectionFBinding;
        this.sectionFItem = sectionFItem;
        this.sectionGLayout = sectionGLayout;
        this.sectionGBinding = sectionGBinding;
        this.sectionGItem = sectionGItem;
        this.sectionHLayout = sectionHLayout;
        this.sectionHCard = sectionHCard;
        // divider is typed as a plain View, so any view type can be passed in.
        this.divider = divider;
        this.sectionITitle = sectionITitle;
        this.sectionJLayout = sectionJLayout;
        this.sectionJBinding = sectionJBinding;
        this.sectionKCard = sectionKCard;
        this.sectionKTitle = sectionKTitle;
        // Set from the same argument as sectionJLayout, so both fields always hold one object.
        this.recurrenceOptions = sectionJLayout;
    }

    @Override
    public final View getRoot() {
        // Returns the root LinearLayout given as the first constructor argument; no other view is
        // derived here.
        return this.rootView;
    }

}
