/*
 * Abstract holder for a paged progress layout's views: a title, logo, action button, summary,
 * circular progress indicator, status text, ViewPager2 and footer. The constructor stores them and
 * adds two aliases, so backButton shares its view with logoImage and closeButton with summaryText.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressPagerBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final Button actionButton;

	@NonNull
	public final TextView footerText;

	@NonNull
	public final ImageView logoImage;

	@NonNull
	public final CircularProgressIndicator progressIndicator;

	@NonNull
	public final ViewPager2 contentPager;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView summaryText;

	@NonNull
	public final TextView titleText;
	/** The wizard's header buttons under the names the wizard screen reads. */
	public final ImageView backButton;
	public final TextView closeButton;

	static {
		NONE = 0;
	}

	public ProgressPagerBinding(Object bindingComponent, View root, TextView titleText, ImageView logoImage, Button actionButton, TextView summaryText, CircularProgressIndicator progressIndicator, TextView statusText, ViewPager2 contentPager, TextView footerText) {
		super(bindingComponent, root, 0);
		this.titleText = titleText;
		this.logoImage = logoImage;
		this.actionButton = actionButton;
		this.summaryText = summaryText;
		this.progressIndicator = progressIndicator;
		this.statusText = statusText;
		this.contentPager = contentPager;
		this.footerText = footerText;
		// Aliases, not extra views: a listener or change made through backButton acts on
		// logoImage, and one made through closeButton acts on summaryText.
		this.backButton = logoImage;
		this.closeButton = summaryText;
	}
}
