/*
 * Shows one image full screen, taken from the "URL" intent extra. Picasso loads it asynchronously
 * with a spinner as the placeholder, and FullScreenImageLoadCallback receives the result. A
 * missing or empty URL skips loading and shows an error dialog. IntentFactory writes the URL under
 * the same key that onCreate reads, so launching through it keeps the two in step. Tapping the
 * image goes to FullScreenImageCloseClickListener, and onDestroy dismisses whatever loadingDialog
 * holds.
 */
package com.zendanex.itraffic.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DialogUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.databinding2.PhotoBaseBinding
import app.ui.spinner.SpinnerDrawable
import app.ui.spinner.createSpinnerDrawable
import app.util.AppUtils
import app.map.ui.BaseActivity
import app.map.ui.FullScreenImageCloseClickListener
import app.map.ui.FullScreenImageDialogCallback
import app.map.ui.FullScreenImageLoadCallback

public class FullScreenImageActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = -0;
    }

    lateinit var binding: PhotoBaseBinding;


    /**
     * Passed to DialogUtils.dismissDialog in onDestroy.
     */
    var loadingDialog: Dialog? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView<PhotoBaseBinding>(this, R.layout.activity_full_screen_image)
        binding.imageView.setOnClickListener(FullScreenImageCloseClickListener(this));

        // Null when the intent has no extras or no "URL" string; null and "" both go to the error
        // dialog.
        val polsUrl: String? = this.getIntent().getExtras()?.getString("URL");
        if (polsUrl != null && polsUrl.length != 0) {
            val picassoUrl: RequestCreator = Picasso.get().load(polsUrl);

            val placeholderSpinner: SpinnerDrawable? = AppUtils.createSpinnerDrawable(this);
            // The !! throws if no spinner drawable could be created.
            picassoUrl.placeholder(placeholderSpinner!!);

            // Loads asynchronously; the callback is told whether loading succeeded or failed.
            picassoUrl.into(binding.photoView, FullScreenImageLoadCallback(this));
        } else {
            DialogUtils.showDialogWithResources(this, R.string.error_body_generic, R.string.invalid_image_url, false, FullScreenImageDialogCallback(this));
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        DialogUtils.dismissDialog(this.loadingDialog);
    }

    /**
     * Puts the URL under "URL", the key that onCreate reads.
     */
    object IntentFactory {
        fun createIntent(context: Context, photoUrl: String): Intent {
            val intent = Intent(context, FullScreenImageActivity::class.java);
            intent.putExtra("URL", photoUrl);
            return intent;
        }

        /** The same intent, under the name the update screen calls. */
        fun create(context: Context, photoUrl: String): Intent = createIntent(context, photoUrl)
    }
}
