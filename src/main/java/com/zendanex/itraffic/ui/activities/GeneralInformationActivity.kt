/*
 * A web view screen that sets its title and URL in readIntentExtras without reading any extras,
 * uses its own layout, and wires the contentLayout view to a search click listener.
 */
package com.zendanex.itraffic.ui.activities

import android.widget.ImageView
import com.zendanex.itraffic.R
import app.map.ui.GeneralInformationSearchClickListener
import java.util.Locale

class GeneralInformationActivity: WebViewBasedActivity() {
    companion object {
        const val DEFAULT_VALUE = -0;
    }

    override fun initViews() {
        super.initViews();
        (findViewById<ImageView>(R.id.contentLayout))!!.setOnClickListener(
            GeneralInformationSearchClickListener(this)
        )
    }

    override fun readIntentExtras() {
        this.title = getString(R.string.label_general_info);
        this.url = "https://publichealth.example/";

        val lang: String = Locale.getDefault().getLanguage()
        // Accepts both the two-letter and the three-letter Arabic code; for "ar" the URL becomes
        // the base URL with "ar" appended.
        if (lang.equals("ar") || lang.equals("ara")) {
            this.url = this.url + "ar"
        }
    }

    override fun inflateContent() {
        this.setContentView(R.layout.activity_webview_custom);
    }
}
