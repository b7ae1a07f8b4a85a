package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
    public final TextView textD;
    public final TextView textC;
    public final TextView textA;
    public final TextView textB;

    /**
     * textA to textD take the four parameters in order, although the fields are declared in
     * reverse.
     */
    public FourTextBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.textA = textView;
        this.textB = textView2;
        this.textC = textView3;
        this.textD = textView4;
    }
}
