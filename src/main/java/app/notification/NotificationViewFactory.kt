/*
 * Builds the view for one NotificationArea by inflating a layout chosen by its type, restyling it
 * for dark mode, and filling in its texts and image. Every branch follows the same order: inflate
 * without attaching, apply dark styling, then bindArea. As a result, binding never undoes the
 * styling. The returned view has no parent yet, and the caller must add it to one.
 */
package app.notification

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zendanex.itraffic.R
import com.zendanex.itraffic.navigationnotification.newui.NotificationAreaType
import androidx.core.content.ContextCompat

class NotificationViewFactory(val layoutInflater: LayoutInflater, val container: RelativeLayout, val darkMode:Boolean) {

    fun createView(notificationArea: NotificationArea) = when (notificationArea.type) {
        NotificationAreaType.SPEED_CAMERA -> {
            // container is passed only so the layout root gets matching layout params;
            // attachToRoot false leaves the view unattached.
            layoutInflater
                .inflate(
                    R.layout.item_notification2,
                    container,
                    false
                )
                 .apply {
                     if(darkMode)
                     {
                         setBackgroundResource(R.drawable.tts_box_dark)
                         // Each !! throws NullPointerException if the inflated layout lacks that
                         // id. Renaming an id in a layout therefore breaks dark mode for that
                         // type.
                         findViewById<TextView>(R.id.itemNotificationMainTextView2)!!.setTextColor(ContextCompat.getColor(context,R.color.white))
                         findViewById<CardView>(R.id.itemNotificationCardView)!!.setCardBackgroundColor(ContextCompat.getColor(context,R.color.btnBackground))
                     }
                 }
                .also { view ->
                    bindArea(view, notificationArea)
                }

        }
        NotificationAreaType.SEATBELT_MOBILE_CAMERA -> {
            layoutInflater
                .inflate(
                    R.layout.item_notification3,
                    container,
                    false
                )
                .apply {
                    if(darkMode)
                    {
                        setBackgroundResource(R.drawable.tts_box_dark)
                        findViewById<TextView>(R.id.itemNotificationMainTextView2)!!.setTextColor(ContextCompat.getColor(context,R.color.white))
                        // This layout also carries tvNotificationLabel, which is recolored white
                        // like the main text.
                        findViewById<TextView>(R.id.tvNotificationLabel)!!.setTextColor(ContextCompat.getColor(context,R.color.white))
                        findViewById<CardView>(R.id.itemNotificationCardView)!!.setCardBackgroundColor(ContextCompat.getColor(context,R.color.btnBackground))
                    }
                }
                .also { view ->

                    bindArea(view, notificationArea)

                }
        }

        NotificationAreaType.SEATBELT_MOBILE_SPEED_CAMERA ->{
            layoutInflater
                .inflate(
                    R.layout.item_notification_text,
                    container,
                    false
                )
                .apply {
                    if(darkMode)
                    {
                        setBackgroundResource(R.drawable.tts_box_dark)
                        findViewById<TextView>(R.id.itemNotificationMainTextView2)!!.setTextColor(ContextCompat.getColor(context,R.color.white))
                        // Here the extra text takes the btnBackground color instead of white.
                        findViewById<TextView>(R.id.tvNotificationExtra)!!.setTextColor(ContextCompat.getColor(context,R.color.btnBackground))
                        findViewById<CardView>(R.id.itemNotificationCardView)!!.setCardBackgroundColor(ContextCompat.getColor(context,R.color.btnBackground))
                    }
                }
                .also { view ->

                    bindArea(view, notificationArea)

                }


        }
        NotificationAreaType.BETTER_ROUTE_SUGGESTION -> {
            layoutInflater
                .inflate(
                    R.layout.item_double_action_notification,
                    container,
                    false
                )
                .apply {
                    if(darkMode)
                    {
                        // For this type, the dark background goes on the inner
                        // itemDoubleActionCardView rather than on the root, and no card background
                        // color is set.
                        this.findViewById<View>(R.id.itemDoubleActionCardView)!!.setBackgroundResource(R.drawable.tts_box_dark)

                        findViewById<TextView>(R.id.itemNotificationMainTextView2)!!.setTextColor(ContextCompat.getColor(context,R.color.white))
                        findViewById<TextView>(R.id.itemNotificationSecondaryTextView)!!.setTextColor(ContextCompat.getColor(context,R.color.btnBackground))
                        // Both action icons are swapped for night drawables; in light mode, the
                        // layout's own icons stay.
                        findViewById<ImageView>(R.id.action_0_icon)!!.setImageResource(R.drawable.ic_replay_32dp_night)
                        findViewById<ImageView>(R.id.action_1_icon)!!.setImageResource(R.drawable.ic_skip_next_32dp_night)
                    }
                }
                .also { view ->
                                  bindArea(view, notificationArea)
                }
        }


    }
    companion object{
        /**
         * Null fields are skipped and leave whatever the layout already shows. A non-null
         * mainText, imageId or secondaryText requires the layout to have the matching id, or the
         * !! throws. findViewById also matches the root view itself.
         */
        fun bindArea(it: View, area: NotificationArea) {

            it.run {
                area.mainText?.let {v->
                    findViewById<TextView>(R.id.itemNotificationMainTextView2)!!.text = v
                }
                area.imageId?.let {v->
                    findViewById<ImageView>(R.id.itemNotificationImageView)!!.setImageResource(v)
                }
                area.secondaryText?.let {v->
                    findViewById<TextView>(R.id.itemNotificationSecondaryTextView)!!.text = v
                }
            }

        }
    }

}
