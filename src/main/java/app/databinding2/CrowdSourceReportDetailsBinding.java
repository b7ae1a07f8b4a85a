/*
 * View binding for the crowd_source_report_details layout. inflate creates the layout with no
 * parent, bind looks up thirteen child views by id and casts them and the root to their field
 * types, and the constructor stores the references. Nothing is cached or refreshed afterwards;
 * callers read the public fields directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Plain holder of view references; getRoot() returns the root ConstraintLayout.
 */
public final class CrowdSourceReportDetailsBinding implements androidx.viewbinding.ViewBinding {
	public final Button actionButton;
	public final TextView caption;
	public final RelativeLayout container;
	public final CircleImageView avatar;
	public final ImageView avatarIcon;
	public final ImageView badgeIcon;
	public final ConstraintLayout footer;
	public final ImageView icon;
	public final TextView label;
	/**
	 * list is stored with no adapter or layout manager, so callers must set them before it can
	 * show items.
	 */
	public final RecyclerView list;
	public final LinearLayout row;
	/**
	 * This is the same object as the view passed to bind, and getRoot returns it.
	 */
	public final ConstraintLayout root;
	public final TextView subtitle;
	public final TextView title;

	/**
	 * Parameter order differs from field order: title comes second, avatar and list last. Several
	 * neighbouring parameters share a type, so a swapped argument still compiles.
	 */
	public CrowdSourceReportDetailsBinding(ConstraintLayout root, TextView title,
			RelativeLayout container, ConstraintLayout footer, Button actionButton,
			ImageView icon, TextView subtitle, TextView caption,
			LinearLayout row, TextView label,
			ImageView badgeIcon, ImageView avatarIcon,
			CircleImageView avatar, RecyclerView list) {
		// Only stores references; no view is changed.
		this.root = root;
		this.title = title;
		this.container = container;
		this.footer = footer;
		this.actionButton = actionButton;
		this.icon = icon;
		this.subtitle = subtitle;
		this.caption = caption;
		this.row = row;
		this.label = label;
		this.badgeIcon = badgeIcon;
		this.avatarIcon = avatarIcon;
		this.avatar = avatar;
		this.list = list;
	}

	/** Inflates crowd_source_report_details and binds its views. */
	public static CrowdSourceReportDetailsBinding inflate(android.view.LayoutInflater inflater) {
		// With a null parent the root is not attached, and its XML layout params are not applied.
		return bind(inflater.inflate(com.zendanex.itraffic.R.layout.crowd_source_report_details, null, false));
	}

	/** Binds the views of an inflated crowd_source_report_details; a missing view throws naming its id. */
	public static CrowdSourceReportDetailsBinding bind(View root) {
		// Arguments follow constructor order, not field order. find throws NullPointerException
		// for a missing id, and each cast throws ClassCastException if the view has another type.
		// The same happens to the root if it is not a ConstraintLayout.
		return new CrowdSourceReportDetailsBinding((ConstraintLayout) root,
				(TextView) BindingViews.find(root, com.zendanex.itraffic.R.id.title),
				(RelativeLayout) BindingViews.find(root, com.zendanex.itraffic.R.id.container),
				(ConstraintLayout) BindingViews.find(root, com.zendanex.itraffic.R.id.footer),
				(Button) BindingViews.find(root, com.zendanex.itraffic.R.id.actionButton),
				(ImageView) BindingViews.find(root, com.zendanex.itraffic.R.id.icon),
				(TextView) BindingViews.find(root, com.zendanex.itraffic.R.id.subtitle),
				(TextView) BindingViews.find(root, com.zendanex.itraffic.R.id.caption),
				(LinearLayout) BindingViews.find(root, com.zendanex.itraffic.R.id.row),
				(TextView) BindingViews.find(root, com.zendanex.itraffic.R.id.label),
				(ImageView) BindingViews.find(root, com.zendanex.itraffic.R.id.badgeIcon),
				(ImageView) BindingViews.find(root, com.zendanex.itraffic.R.id.avatarIcon),
				(CircleImageView) BindingViews.find(root, com.zendanex.itraffic.R.id.avatar),
				(RecyclerView) BindingViews.find(root, com.zendanex.itraffic.R.id.list));
	}

	@Override
	public final View getRoot() {
		return this.root;
	}
}
