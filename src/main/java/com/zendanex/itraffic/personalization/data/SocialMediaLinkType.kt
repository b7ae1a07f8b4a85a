/*
 * The social media link kinds plus UNKNOWN; the empty companion object gives extensions a place to
 * attach.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep

@Keep
enum class SocialMediaLinkType {
    WEBSITE, FACEBOOK, TWITTER, INSTAGRAM, TIKTOK, UNKNOWN;

    companion object
}
