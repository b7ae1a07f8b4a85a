/*
 * Shows its layout and finishes at once in onCreate. When the logging permission result arrives,
 * it shows a thank-you toast if the permission was granted and a disappointed one otherwise, then
 * one second later posts a CallbackDispatchRunnable built from this activity and 1.
 */
package com.zendanex.msgcommons.log;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.map.ui.BaseActivity;

import com.zendanex.msgcommons.R;

import bottommenu.animation.CallbackDispatchRunnable;

public class FilePermissionForLoggerActivity  extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_permission_for_logger);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // 347 is the request code used when asking for the file permission for logging
        if (requestCode == 347) {
            // Only the first result is checked, and an empty grantResults array (as when the
            // request is interrupted) counts as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // permission was granted
                Toast.makeText(this, "Thank you for granting us the file permission, happy bug reporting!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "That is sad, How are we suppose to fix the issues if we dont have the logs :( ", Toast.LENGTH_SHORT).show();
            }
            // The no-argument Handler binds to the looper of the calling thread, which for this
            // callback is the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new CallbackDispatchRunnable(this, 1), 1000);

        }
    }

}
