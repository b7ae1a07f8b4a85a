/*
 * Gives callers typed references to the views of the card_info layout and a way to inflate it.
 * inflate forwards to bind, which looks up nine child views through BindingViews.find, casts each
 * to its widget type, and wraps them in an anonymous subclass whose binding hooks do nothing. The
 * constructor also stores six of those views under the match-cell field names, so the two sets of
 * fields share the same view objects.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public abstract class CardInfoBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final ImageView primaryImage;

	@NonNull
	public final TextView primaryText;

	@NonNull
	public final TextView secondaryText;

	@NonNull
	public final ImageView secondaryImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView badgeImage;

	@NonNull
	public final TextView badgeText;

	@NonNull
	public final ImageView trailingImage;
	/** The match cell's views under the names the match lists read. */
	public final CardView cellBody;
	public final ImageView groupImage;
	public final TextView placeTimeText;
	public final ImageView team1Image;
	public final ImageView team2Image;
	public final ImageView tik;

	static {
		NONE = 0;
	}

	/**
	 * The 0 passed to ViewDataBinding is the number of observed local fields, which matches bind's
	 * subclass, whose onFieldChange ignores every change.
	 */
	public CardInfoBinding(Object bindingComponent, View root, CardView cardView, ImageView primaryImage, TextView primaryText, TextView secondaryText, ImageView secondaryImage, TextView titleText, ImageView badgeImage, TextView badgeText, ImageView trailingImage) {
		super(bindingComponent, root, 0);
		this.cardView = cardView;
		this.primaryImage = primaryImage;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.secondaryImage = secondaryImage;
		this.titleText = titleText;
		this.badgeImage = badgeImage;
		this.badgeText = badgeText;
		this.trailingImage = trailingImage;
		// These six assignments are aliases rather than extra views: cellBody is cardView,
		// groupImage is primaryImage, placeTimeText is secondaryText, team1Image is
		// secondaryImage, team2Image is badgeImage and tik is trailingImage, so a change through
		// either name shows on the same view.
		this.cellBody = cardView;
		this.groupImage = primaryImage;
		this.placeTimeText = secondaryText;
		this.team1Image = secondaryImage;
		this.team2Image = badgeImage;
		this.tik = trailingImage;
	}

    /** Inflates card_info and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static CardInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so parent only supplies layout
        // parameters; addView runs only when attachToParent is true and parent is non-null, and a
        // null parent with attachToParent true returns a detached root.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.card_info, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated card_info; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static CardInfoBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Arguments must follow the constructor's order, where titleText sits between
        // secondaryImage and badgeImage; same-typed views put in the wrong position would still
        // compile but land in the wrong fields.
        return new CardInfoBinding(
                null,
                root,
                (CardView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.cardView),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.primaryImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.primaryText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.secondaryText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.secondaryImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.badgeImage),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.badgeText),
                (ImageView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.trailingImage)) {
            // Every hook is empty or constant: invalidateAll schedules nothing, hasPendingBindings
            // is always false and setVariable rejects every id, so this binding only holds view
            // references.
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
