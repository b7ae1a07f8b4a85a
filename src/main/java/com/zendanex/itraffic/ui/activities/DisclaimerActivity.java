/*
 * A terms screen drawn edge to edge under a transparent status bar, whose accept and decline
 * buttons are handed to listeners built with this activity.
 */
package com.zendanex.itraffic.ui.activities;

import app.map.ui.AcceptTermsClickListener;
import app.map.ui.DeclineTermsClickListener;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DisclaimerActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);

        final Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent flag is cleared and the
        // bar-background flag is set, so this order makes the transparent color apply while
        // content is laid out behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        Boolean useDarkText = false;
        AppUtils.setLightStatusBar(window, useDarkText);

        findViewById(2131361828).setOnClickListener(new AcceptTermsClickListener(this));
        findViewById(2131362183).setOnClickListener(new DeclineTermsClickListener(this));
    }
}
