/*
 * View binding for a car park row. inflate builds item_parking_destination, and the private
 * constructor looks up twelve child views with findViewById. These lookups leave a field null when
 * its view is absent rather than throwing, so callers of optional views must check for null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendanex.itraffic.R;

/** View binding of item_parking_destination, a car park row. */
public final class ItemParkingDestinationBinding implements androidx.viewbinding.ViewBinding {
	public final LinearLayout root;
	public final View accessibleBackground;
	public final TextView nameText;
	public final TextView labelText;
	public final TextView badgeText;
	public final TextView destinationHc;
	public final ProgressBar progressBar;
	public final TextView availability;
	public final LinearLayout parkingCountLayout;
	public final TextView parkingCountText;
	public final LinearLayout handicappedLayout;
	public final LinearLayout destinationButtonHolder;
	public final TextView viewEventDetails;

	private ItemParkingDestinationBinding(LinearLayout root) {
		this.root = root;
		accessibleBackground = root.findViewById(R.id.accessible_background);
		nameText = root.findViewById(R.id.name_text);
		labelText = root.findViewById(R.id.label_text);
		badgeText = root.findViewById(R.id.badge_text);
		destinationHc = root.findViewById(R.id.destination_hc);
		progressBar = root.findViewById(R.id.progress_bar);
		availability = root.findViewById(R.id.availability);
		parkingCountLayout = root.findViewById(R.id.parking_count_layout);
		parkingCountText = root.findViewById(R.id.parking_count_text);
		handicappedLayout = root.findViewById(R.id.handicapped_layout);
		destinationButtonHolder = root.findViewById(R.id.destination_button_holder);
		viewEventDetails = root.findViewById(R.id.view_event_details);
	}

	public static ItemParkingDestinationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToParent is false here, so the parent supplies layout params without the inflater
		// adding the view.
		View view = inflater.inflate(R.layout.item_parking_destination, parent, false);
		// parent is dereferenced only here, so it may be null only when attachToParent is false.
		if (attachToParent) {
			parent.addView(view);
		}
		// The cast requires the layout's root to be a LinearLayout.
		return new ItemParkingDestinationBinding((LinearLayout) view);
	}

	@Override
	public View getRoot() {
		return root;
	}
}
