/*
 * Holds five TextViews and a ProgressBar of a stats block as final fields: label, value, detail,
 * caption and footer text plus the bar. The constructor stores each once and passes 0 observed
 * fields to ViewDataBinding.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class TextStatsProgressBinding extends ViewDataBinding {

    public final TextView labelText;

    public final TextView valueText;

    public final TextView detailText;

    public final TextView captionText;

    public final TextView footerText;

    public final ProgressBar progressBar;

    public TextStatsProgressBinding(Object bindingComponent, View root, TextView labelText, TextView valueText, TextView detailText, TextView captionText, TextView footerText, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.progressBar = progressBar;
    }
}
