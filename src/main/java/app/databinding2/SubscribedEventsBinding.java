package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

/** The subscribed events screen's view binding: its root and its included toolbar. */
public final class SubscribedEventsBinding implements androidx.viewbinding.ViewBinding {
	public final LinearLayout root;
	public final SearchBoxLayoutBinding toolbar;

	public SubscribedEventsBinding(LinearLayout root, SearchBoxLayoutBinding toolbar) {
		this.root = root;
		this.toolbar = toolbar;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
