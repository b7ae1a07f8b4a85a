package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class FourTextBinding2 extends androidx.databinding.ViewDataBinding {
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	public final TextView fourthText;

	public FourTextBinding2(Object obj, View root, TextView firstText, TextView secondText,
			TextView thirdText, TextView fourthText) {
		// 0 nested bindings: all four fields are plain TextViews.
		super(obj, root, 0);

		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}
}
