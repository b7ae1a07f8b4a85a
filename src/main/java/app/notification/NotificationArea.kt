/*
 * Holds the data for one notification: its texts, image, type, expiry and priority.
 */
package app.notification

import com.zendanex.itraffic.navigationnotification.newui.NotificationAreaType

class NotificationArea(val id:Int, val mainText: String?, val secondaryText: String?, val imageId: Int?, val type: NotificationAreaType, val expiryMillis: Long? , val priority: Int){

    override fun toString(): String {
        // The text embeds Any's default class-and-hash string, so two areas with equal fields
        // print differently.
        return "NotificationArea(${super.toString()},id=$id, mainText='$mainText', secondaryText=$secondaryText, imageId=$imageId, type=$type , expiryMillis=$expiryMillis)"
    }

}
