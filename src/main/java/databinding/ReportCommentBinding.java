/*
 * Binds the report comment layout. bind finds the comment field and the report, speech and
 * subscribe buttons once on the given root and keeps them as fields; getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.zendanex.itraffic.R;

/** View binding of layout report_comment: the comment field and its three buttons. */
public final class ReportCommentBinding implements ViewBinding {
    public final View rootView;
    public final EditText commentText;
    public final View reportButton;
    public final View speechButton;
    public final View subscribeButton;

    private ReportCommentBinding(View rootView, EditText commentText, View reportButton, View speechButton, View subscribeButton) {
        this.rootView = rootView;
        this.commentText = commentText;
        this.reportButton = reportButton;
        this.speechButton = speechButton;
        this.subscribeButton = subscribeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ReportCommentBinding bind(View rootView) {
        // The EditText cast throws ClassCastException if comment_text is another kind of view. A
        // missing id leaves a null field instead.
        return new ReportCommentBinding(rootView,
                (EditText) rootView.findViewById(R.id.comment_text),
                rootView.findViewById(R.id.report_button),
                rootView.findViewById(R.id.speech_button),
                rootView.findViewById(R.id.subscribe_button));
    }
}
