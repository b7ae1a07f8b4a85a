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
public final class ProfileHeaderBinding2 implements androidx.viewbinding.ViewBinding {
	public final Button actionButton;
	public final TextView caption;
	public final RelativeLayout container;
	public final CircleImageView avatar;
	public final ImageView avatarIcon;
	public final ImageView badgeIcon;
	public final ConstraintLayout footer;
	public final ImageView icon;
	public final TextView label;
	public final RecyclerView list;
	public final LinearLayout row;
	public final ConstraintLayout root;
	public final TextView subtitle;
	public final TextView title;

	/**
	 * Parameter order differs from field order: title comes second, avatar and list last. Several
	 * neighbouring parameters share a type, so a swapped argument still compiles.
	 */
	public ProfileHeaderBinding2(ConstraintLayout root, TextView title,
			RelativeLayout container, ConstraintLayout footer, Button actionButton,
			ImageView icon, TextView subtitle, TextView caption,
			LinearLayout row, TextView label,
			ImageView badgeIcon, ImageView avatarIcon,
			CircleImageView avatar, RecyclerView list) {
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

	@Override
	public final View getRoot() {
		return this.root;
	}
}
