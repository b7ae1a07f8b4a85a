/*
 * Gives typed access to the four text views of the four_text2 layout through a data binding object
 * that has no variables. inflate builds the view tree, attaching it to a parent only on request,
 * then hands the root to bind, which looks up each text view by id. bind wraps them in an
 * anonymous subclass whose binding hooks do nothing. That subclass reports no pending bindings and
 * refuses every variable, so callers set the text on the views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class PersonalizationDetailsSectionLocationBinding extends androidx.databinding.ViewDataBinding {
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	public final TextView fourthText;

	public PersonalizationDetailsSectionLocationBinding(Object obj, View root, TextView firstText, TextView secondText,
			TextView thirdText, TextView fourthText) {
		// 0 nested bindings: all four fields are plain TextViews.
		super(obj, root, 0);

		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}

    /** Inflates four_text2 and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static PersonalizationDetailsSectionLocationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container and is never
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalizationDetailsSectionLocationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false even when a parent is given still applies the
        // parent's layout params to root. The root is then added by hand, so bind always receives
        // this layout's root rather than the parent that inflate with true would return.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.four_text2, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated four_text2; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static PersonalizationDetailsSectionLocationBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new PersonalizationDetailsSectionLocationBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.firstText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.secondText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.thirdText),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.fourthText)) {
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
