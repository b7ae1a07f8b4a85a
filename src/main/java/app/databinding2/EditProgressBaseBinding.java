/*
 * Abstract binding base for a search-style card with a progress bar, an icon, an editable text
 * field and a clear button. Subclasses look up the six views and pass them in, and this class only
 * keeps them as public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class EditProgressBaseBinding extends ViewDataBinding
{
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final MaterialProgressBar progressBar;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final EditText inputText;
	@NonNull
	public final ImageView clearButton;

	public EditProgressBaseBinding(Object bindingComponent, @NonNull View view, @NonNull RelativeLayout rootLayout, @NonNull MaterialProgressBar progressBar, @NonNull CardView cardView, @NonNull ImageView iconImage, @NonNull EditText inputText, @NonNull ImageView clearButton)
	{
		// Zero local fields, so this base reserves no slot for an observable that onFieldChange
		// could report on.
		super(bindingComponent, view, 0);
		this.rootLayout = rootLayout;
		this.progressBar = progressBar;
		this.cardView = cardView;
		this.iconImage = iconImage;
		this.inputText = inputText;
		this.clearButton = clearButton;
	}
}
