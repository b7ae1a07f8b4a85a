package com.zendanex.itraffic.modules.more.fragments

import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.itraffic.modules.notifications.fragments.NotificationsFragment

/** The updates received so far, opened from the More tab's card. */
class NotificationHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationsFragment()).commit()
        }
    }
}
