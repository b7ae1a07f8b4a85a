/*
 * An onboarding screen that asks for the notification permission. onCreate lays the window out
 * under a transparent status bar, registers the permission launcher and wires the two buttons.
 * When no request is needed, it moves straight on. launchMainActivity finishes this screen, posts
 * a sticky BoardingCompletedEvent and starts MainActivity.
 */
package com.zendanex.itraffic.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.map.ui.BaseActivity
import org.greenrobot.eventbus.EventBus
import com.zendanex.itraffic.modules.main.activity.MainActivity
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding2.ItemButtonBindingBase
import events.BoardingCompletedEvent
import app.util.AppUtils
import androidx.activity.result.ActivityResultLauncher
import app.map.ui.NotificationPermissionClickListener
import app.map.ui.NotificationSkipClickListener
import app.map.ui.PermissionResultListener

public class NotificationBoardingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = -0;
    }

    lateinit var binding: ItemButtonBindingBase;
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity is started.
     */
    lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>;

    /**
     * finish() only schedules the close, so starting MainActivity afterwards still works. The
     * sticky post lets subscribers that register later still receive BoardingCompletedEvent.
     */
    fun launchMainActivity() {
        finish();
        EventBus.getDefault().postSticky(BoardingCompletedEvent());
        // Assigns the activity's own intent property before starting MainActivity with it.
        intent = Intent(this, MainActivity::class.java);
        startActivity(intent);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = ItemButtonBindingBase.inflate(getLayoutInflater());
        setContentView(binding.root);

        val window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Lets the content draw under the status bar, which is made transparent on the next line.
        window.getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setStatusBarColor(Color.TRANSPARENT);
        AppUtils.setLightStatusBar(window, false);

        requestNotificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultListener(this));

        binding.button.setOnClickListener(NotificationPermissionClickListener(this));
        binding.titleView.setOnClickListener(NotificationSkipClickListener(this));
        // Stay on this screen only while the notification permission still has to be asked for
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
            return;
        else {
            this.launchMainActivity();
        }
    }
}
