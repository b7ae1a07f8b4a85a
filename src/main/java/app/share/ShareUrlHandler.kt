/*
 * Builds outgoing location-share links and turns incoming share links back into search targets for
 * the app. resolveShareLink reads a link in a fixed order: embedded coordinates, then a numeric
 * address found by keyword, then any http link the URL contains (resolved over the network), and
 * finally the raw q= text as a search term. parseGeoShare and parseRouteShare read query
 * parameters written by this app's own links, and parseGeoShare upgrades a shared point to a POI,
 * event, parking, promotion or address destination when the type and id allow. shareDestination
 * writes those same parameters, including an AES-GCM encrypted ctx value that parseGeoShare
 * decrypts, so both sides must agree on the byte layout and the key seed.
 */
package app.share

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.SharedRouteToBeCalculated
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.promotions.entities.Promotion
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.itraffic.utils.UiHelper
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgcommons.operation.Operation
import destinationmapping.LocatableMapper
import app.parking.DataManagerProvider
import locate.LocateAddressResult
import locate.RenvaTix
import app.location.LocationHolder
import app.logging.AppLogger
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import app.misc.PoiRepository
import promotiondata.PromotionsDataSource
import app.share.AddressKeywords.ShareParser.toDestination
import promotions.PromotionsState
import app.request.SearchRequestOperation
import app.util.AppUtils
import app.util2.MapUtils
import java.io.IOException
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds a nullable Context used for string resources, destination factories and starting the share
 * activity. The companion functions take the handler as a parameter only to reach this context.
 * resolveShareLink returns null when it is null, while parseGeoShare and shareDestination
 * dereference it with !! and so need it set.
 */
class ShareUrlHandler(var context: Context?) {
    companion object {
        @JvmStatic
        fun resolveShareLink(
            handler: ShareUrlHandler,
            url: String,
        ): SearchTarget? {
            // The whole resolution runs inside let on the context, so a null context makes the
            // function return null without reading the URL.
            return handler.context?.let { context ->
                var target: SearchTarget?
                val searchQuery: String? =
                    if (url.isEmpty()) {
                        null
                    } else {
                        URLDecoder.decode(
                            url,
                            "UTF-8",
                        )
                    }
                // Takes the first q= occurrence anywhere in the URL up to the next '&'; for
                // "…?q=12%2034&x=1" the group is "12%2034", decoded to "12 34".
                val queryMatcher =
                    Pattern
                        .compile(
                            "q=([^&]*)",
                        ).matcher(url)

                val matchedQuery =
                    if (queryMatcher.find()) {
                        URLDecoder.decode(queryMatcher.group(1), "UTF-8")
                    } else {
                        null
                    }
                val searchQueryDecoded =
                    if (matchedQuery.isNullOrEmpty()) {
                        null
                    } else {
                        matchedQuery
                    }
                val urlCoordinate = AddressKeywords.ShareParser.parseCoordinate(url)
                // The decoded URL is only tried when the raw URL yields no coordinate, so
                // percent-encoded coordinates are still found.
                val queryCoordinate =
                    if (urlCoordinate == null && searchQuery != null) AddressKeywords.ShareParser.parseCoordinate(searchQuery) else null
                if (urlCoordinate != null) {
                    val destination = urlCoordinate.toDestination(context)
                    target =
                        SearchTarget.DestinationTarget(
                            destination,
                        )
                } else if (queryCoordinate != null) {
                    val destination = queryCoordinate.toDestination(context)
                    target =
                        SearchTarget.DestinationTarget(
                            destination,
                        )
                } else {
                    val address =
                        if (searchQueryDecoded != null) {
                            val zoneKeywords = AddressKeywords.zoneKeywords
                            val streetKeywords = AddressKeywords.streetKeywords
                            val houseKeywords = AddressKeywords.houseKeywords

                            val zoneRegex = AddressKeywords.ShareParser.keywordPattern(zoneKeywords)
                            val streetRegex = AddressKeywords.ShareParser.keywordPattern(streetKeywords)
                            val houseRegex = AddressKeywords.ShareParser.keywordPattern(houseKeywords)

                            val zoneMatch = zoneRegex.find(searchQueryDecoded)
                            val streetMatch = streetRegex.find(searchQueryDecoded)
                            val houseMatch = houseRegex.find(searchQueryDecoded)
                            val zone = zoneMatch?.groups?.get(2)?.value?.toInt()
                            val street = streetMatch?.groups?.get(2)?.value?.toInt()
                            val house = houseMatch?.groups?.get(2)?.value?.toInt()
                            if (zone != null && street != null && house != null) {
                                ParsedAddress(zone, street, house)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    if (address != null) {
                        val zoneText = address.zone
                        val streetText = address.street
                        val houseText = address.house
                        // The three numbers are passed as strings with no fourth value and the
                        // operation is run with executeBlocking, so the lookup completes before
                        // this function returns.
                        val operation: Operation =
                            SearchRequestOperation(
                                zoneText.toString(),
                                streetText.toString(),
                                houseText.toString(),
                                null,
                            )
                        try {
                            val result = operation.executeBlocking()
                            // The result is cast to LocateAddressResult; a different type throws
                            // ClassCastException, which the catch below turns into a null target.
                            val lookupResult = result as LocateAddressResult
                            val zone = address.zone
                            val street = address.street
                            val house = address.house
                            val location = lookupResult.addressGpsLocation
                            // The destination combines the parsed zone, street and house with the
                            // GPS location returned by the lookup.
                            val dest =
                                UiHelper.createQarsDestination(
                                    context,
                                    RenvaTix(
                                        zone,
                                        street,
                                        house,
                                        null,
                                        location,
                                    ),
                                )
                            target = SearchTarget.DestinationTarget(dest)
                        } catch (x: Exception) {
                            // A failed address lookup ends resolution with null; it does not fall
                            // back to the link or search-term branches.
                            AppLogger.warn(
                                "share opening failed",
                                " (Exception)(geo based)(parsing national address)" +
                                    "  for qar search within (q=)\n " +
                                    "fullUrl=" +
                                    url +
                                    "| searchQueryDecoded=" +
                                    searchQueryDecoded +
                                    "exception is " + android.util.Log.getStackTraceString(x),
                            )
                            AppLogger.logException("share opening failed", x)
                            target = null
                        }
                    } else {
                        // Finds the first http or https link inside the decoded URL, ending at
                        // whitespace or a comma, so a link pasted within shared text is picked
                        // out.
                        val linkMatch =
                            searchQuery?.let {
                                val linkRegex = Regex("https?://[^\\s,]+")
                                linkRegex.find(it)
                            }
                        val urlString = linkMatch?.value
                        val redirectedUrl =
                            urlString?.let {
                                // Performs one request on the calling thread. OkHttp follows
                                // redirects by default, so the response's request URL is usually
                                // the final address; the Location header is read only when a
                                // redirect response itself is returned.
                                fun getRedirectedUrl(urlString: String): String? {
                                    val connection =
                                        FirebasePerfOkHttpClient.execute(
                                            OkHttpClient().newCall(Request.Builder().url(urlString).build()),
                                        )
                                    // use closes the response once the URL has been read, so the
                                    // connection is released on both branches.
                                    connection.use {
                                        val redirectedUrl: String? =
                                            if (connection.isRedirect) {
                                                connection.header("Location")
                                            } else {
                                                connection.request.url.toString()
                                            }
                                        return redirectedUrl
                                    }
                                }
                                // Network failures (IOException) and URLs rejected by
                                // Request.Builder (IllegalArgumentException) both yield null,
                                // which routes control to the search-term fallback.
                                try {
                                    getRedirectedUrl(it)
                                } catch (e: IOException) {
                                    null
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                            }
                        if (redirectedUrl != null) {
                            // A link that resolves but carries no coordinate gives a null target
                            // rather than a search.
                            val parsed = AddressKeywords.ShareParser.parseCoordinate(redirectedUrl)
                            if (parsed != null) {
                                val destination = parsed.toDestination(context)
                                target = SearchTarget.DestinationTarget(destination)
                            } else {
                                target = null
                            }
                        } else {
                            // When no link was found or it could not be fetched, a non-blank q=
                            // value becomes a free-text search; otherwise the share fails with a
                            // warning.
                            if (searchQueryDecoded != null &&
                                !searchQueryDecoded.isBlank()
                            ) {
                                AppLogger.warn(
                                    "share opening defaulted to search",
                                    "(search)\n" + " fullUrl=" +
                                        url +
                                        "| searchQuery=" +
                                        searchQuery,
                                )
                                target = SearchTarget.SearchTermTarget(searchQueryDecoded)
                            } else {
                                AppLogger.warn(
                                    "share opening failed",
                                    "(empty searchQuery)\n " +
                                        "fullUrl=" +
                                        url +
                                        "| searchQuery=" +
                                        searchQuery,
                                )
                                target = null
                            }
                        }
                    }
                }
                // The last expression of the let block is its value, so this is what the function
                // returns.
                target
            }
        }

        @JvmStatic
        fun parseGeoShare(
            handler: ShareUrlHandler,
            url: String,
        ): SearchTarget.DestinationTarget? {
            // Reads the parameters written by shareDestination.
            val query = SanitizedUrlQuery(url)

            // Both lat and lng must be present and parse as doubles; a missing value or a
            // NumberFormatException leaves point null and the share is rejected below.
            val point =
                try {
                    val latitude =
                        query.getValue("lat")
                    val longitude =
                        query.getValue("lng")
                    if (latitude != null && longitude != null) GeoPoint(latitude.toDouble(), longitude.toDouble()) else null
                } catch (x: Throwable) {
                    null
                }
            if (point == null) {
                AppLogger.warn("share opening failed", "(non geo based)\n" + " fullUrl=" + url)
                return null
            }
            // ctx is optional. When present it is percent-decoded, Base64-decoded and decrypted;
            // any step that fails leaves rawCtx null and the rest of the share still proceeds.
            val rawCtx =
                query.getValue("ctx")?.let { value ->
                    val encoded = decodeUrlComponent(query.getValue("ctx"))
                    val decrypted =
                        encoded?.let {
                            try {
                                val decoded = URLDecoder.decode(value.trim(), Charsets.UTF_8.name())
                                decoded
                            } catch (x: Exception) {
                                val trimmed = value.trim().toString()
                                trimmed
                            }
                            try {
                                // Layout written by shareDestination: 1 version byte, 8-byte
                                // timestamp, 12-byte nonce, then ciphertext followed by a 16-byte
                                // tag; for a 10-byte device id that is 1+8+12+10+16 = 47 bytes.
                                val raw = Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP)
                                val buf = ByteBuffer.wrap(raw)
                                val version = buf.get()
                                // Only version 1 is understood; any other leading byte yields null
                                // without attempting decryption.
                                if (version == 1.toByte()) {
                                    val timestamp = buf.getLong()
                                    val nonce = ByteArray(12).also { buf.get(it) }
                                    val restBytes = ByteArray(buf.remaining()).also { buf.get(it) }
                                    // The tail is split into ciphertext and tag and later
                                    // concatenated again, because the JCE GCM cipher expects the
                                    // tag appended to the ciphertext in doFinal.
                                    val ciphertext = restBytes.copyOfRange(0, restBytes.size - 16)
                                    val tag = restBytes.copyOfRange(restBytes.size - 16, restBytes.size)

                                    // The AAD is rebuilt from the version byte and the timestamp
                                    // read from the payload, so a changed timestamp or version
                                    // makes the tag check fail; that exception, like a buffer
                                    // underflow on short input, is caught and gives null.
                                    val aad =
                                        ByteBuffer.allocate(9)
                                            .put(1.toByte()) // version
                                            .putLong(timestamp)
                                            .array()
                                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                                    // The key is derived exactly as in shareDestination: the first
                                    // 16 bytes of the SHA-256 digest of the same seed, giving an
                                    // AES-128 key; the seeds must match or every ctx decrypts to
                                    // null.
                                    val secret =
                                        MessageDigest
                                            .getInstance("SHA-256")
                                            .digest("SHARE_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8))
                                            .copyOfRange(0, 16)
                                    val keySpec = SecretKeySpec(secret, "AES")
                                    cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(128, nonce))
                                    cipher.updateAAD(aad)
                                    val fullCipherText = ciphertext + tag
                                    val decryptedBytes = cipher.doFinal(fullCipherText)
                                    String(decryptedBytes, Charsets.UTF_8)
                                } else {
                                    null
                                }
                            } catch (x: Exception) {
                                null
                            }
                        }
                    decrypted
                }

            // A missing or non-numeric id becomes -1, which switches off every id-based upgrade
            // below.
            val id = parseIntParam(query, "id") ?: -1
            val name = decodeUrlComponent(query.getValue("name"))
            val typeStr = decodeUrlComponent(query.getValue("type"))
            // A missing type makes typeStr!! throw, and that is caught, as is any failure to parse
            // or map the number; every such case falls back to SHARED.
            val type: DestinationType =
                try {
                    DestinationType.getDestinationTypeFromSharingId(typeStr!!.toInt())
                } catch (e: Exception) {
                    DestinationType.SHARED
                }
            // -1 marks an unknown distance when no current location is held.
            val distance = LocationHolder.location?.let { MapUtils.distanceToGeoPoint(it, point) } ?: -1
            // An empty name is replaced by the localized shared-location label; this needs a
            // non-null context.
            val safeName =
                if (AppUtils.isStringEmpty(name)) handler.context!!.getString(R.string.shared_location) else name
            // The default result is always a SHARED destination at the shared point; the branches
            // below replace it only when their type, id and lookup all succeed.
            var destination =
                Destination(
                    id,
                    DestinationType.SHARED,
                    distance,
                    point,
                    safeName,
                    safeName,
                    false,
                    null,
                )
            // Analytics records the type parsed from the link, not the destination's final type,
            // and adds the decrypted ctx only when decryption succeeded.
            AnalyticsTracker.logEvent(
                "wain_user_share_receive",
                buildMap {
                    put("type", AnalyticsParams.destinationTypeName(type))
                    put("name", safeName ?: "")
                    rawCtx?.let { put("sender_device_id", it) }
                },
                System.currentTimeMillis(),
            )

            // The POI must exist in the local repository; if it does, its own centre point and
            // names replace the shared point and name.
            if (type == DestinationType.POI && id != -1 && PoiRepository().get(id) != null) {
                val poi = PoiRepository().get(id) as Poi?
                if (poi != null) {
                    destination =
                        Destination(
                            poi.id,
                            DestinationType.POI,
                            distance,
                            poi.centerPoint,
                            poi.arabicName,
                            poi.englishName,
                            false,
                            poi,
                        )
                }
            } else if (type == DestinationType.EVENT && id != -1) {
                // The event destination takes its id, location and name from an Event built from
                // the id alone.
                val event = Event(id)
                destination =
                    Destination(
                        event.id,
                        DestinationType.EVENT,
                        distance,
                        event.location,
                        event.name,
                        event.name,
                        false,
                        event,
                    )
            } else if (type == DestinationType.ATTRACTION && id != -1) {
                // An attraction destination carries only the id, with no location or names, and it
                // replaces the shared point entirely.
                destination =
                    Destination(
                        id,
                        DestinationType.ATTRACTION,
                        distance,
                        null,
                        null,
                        null,
                        false,
                        null,
                    )
            } else if (type == DestinationType.PARKING && id != -1 &&
                AppUtils.isCollectionNotEmpty(
                    DataManagerProvider
                        .getInstance(
                        ).parkingStates,
                )
            ) {
                // Picks the first parking state whose contactId equals the shared id; with no
                // match the SHARED destination is kept.
                val unit =
                    DataManagerProvider
                        .getInstance(
                        ).parkingStates
                        .firstOrNull { it.contactId == id }
                if (unit != null) {
                    destination = LocatableMapper.fromDataChange(unit, distance)
                }
            } else if (type == DestinationType.PROMOTION && id != -1) {
                // Uses the cached promotion with this id when one is loaded, otherwise builds a
                // Promotion from the id, the name and the shared coordinates, so this branch
                // always produces a promotion destination.
                val promoStore = PromotionsDataSource.instance
                val value = promoStore.get() as PromotionsState?
                val promotion =
                    value?.promotions?.firstOrNull { it.id == id }
                        ?: Promotion(id, safeName ?: "", point.latitude, point.longitude)
                destination =
                    DestinationFactories.factory.fromPromotion(
                        promotion,
                        distance,
                    )
            } else if (type == DestinationType.QARS) {
                // b, s and z (house, street, zone) must all parse as integers; u is an optional
                // unit number that may be null.
                val house = parseIntParam(query, "b")
                val street = parseIntParam(query, "s")
                val zone = parseIntParam(query, "z")
                val unit = parseIntParam(query, "u")
                val qarsDestination =
                    if (zone != null && street != null && house != null) {
                        val address = RenvaTix(zone, street, house, unit, point)
                        val context = handler.context!!
                        UiHelper.createQarsDestination(context, address)
                    } else {
                        null
                    }
                if (qarsDestination != null) {
                    destination = qarsDestination
                }
            }
            // Once a point has been parsed, the function always returns a target, at the least the
            // SHARED fallback.
            return SearchTarget.DestinationTarget(
                destination,
            )
        }

        /**
         * Percent-decodes a single value, so "Main%20St" becomes "Main St"; a malformed escape
         * such as "%G1" throws inside URLDecoder, is printed, and null is returned.
         */
        @JvmStatic
        fun decodeUrlComponent(value: String?): String? {
            return if (value == null) {
                null
            } else {
                try {
                    URLDecoder.decode(value, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        /**
         * Returns null for a missing key or a value that is not an Int, so "12a" and "99999999999"
         * both give null.
         */
        @JvmStatic
        fun parseIntParam(
            query: SanitizedUrlQuery,
            key: String,
        ): Int? {
            return query.getValue(key)?.let {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    null
                }
            }
        }

        @JvmStatic
        fun parseRouteShare(url: String): SearchTarget.RouteTarget? {
            try {
                val query = SanitizedUrlQuery(url)
                val source = decodeUrlComponent(query.getValue("sourceName"))
                val destination = decodeUrlComponent(query.getValue("destinationName"))
                val bearing =
                    try {
                        query
                            .getValue(
                                "bearing",
                            )?.toFloat()
                    } catch (e: Exception) {
                        null
                    }
                val sourcePoint =
                    parseGeoPoint(
                        query,
                        "source",
                    )
                val destinationPoint =
                    parseGeoPoint(
                        query,
                        "destination",
                    )

                return if (destinationPoint != null) {
                    SearchTarget.RouteTarget(
                        SharedRouteToBeCalculated(sourcePoint, destinationPoint, source, destination, bearing),
                    )
                } else {
                    AppLogger.warn(
                        "share opening failed",
                        "(Route Share) (unable to parse)\n" +
                            " url:" +
                            url,
                    )
                    null
                }
            } catch (x: Exception) {
                AppLogger.warn(
                    "share opening failed",
                    "(Route Share) (Exception)\n" +
                        " url:" +
                        url +
                        " exception" +
                        android.util.Log.getStackTraceString(x),
                )
                AppLogger.logException("share opening failed", x)
                return null
            }
        }

        @JvmStatic
        fun parseGeoPoint(
            query: SanitizedUrlQuery,
            key: String,
        ): LatLng? {
            return try {
                val value =
                    query
                        .getValue(
                            key,
                        )!!

                val parts =
                    value
                        .split(
                            Regex(","),
                        ).dropLastWhile { it.isEmpty() }
                val (latitude, longitude) = parts
                GeoPoint(latitude.toDouble(), longitude.toDouble()).asLatLng()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Builds a share link for the destination and hands it to the system as plain text. context
     * must be non-null, and because no new-task flag is set it must be able to start an activity
     * directly.
     */
    fun shareDestination(destination: Destination) {
        // The device id is the plaintext that gets encrypted into the ctx parameter.
        val deviceId =
            AppUtils
                .getDeviceId(
                    "TM",
                )

        val builder =
            HttpUrl.Builder()
                .scheme("https")
                .host("links.example")
                .addPathSegment("share")
                .addPathSegment("Location")
        // The type parameter is the destination type's sharing id, which parseGeoShare maps back
        // with getDestinationTypeFromSharingId.
        val sharingId: Int = destination.destinationType.getSharingId()
        val type = sharingId.toString()
        val name = destination.localizedName
        val location = destination.location
        val latitude = location.latitude
        val longitude = location.longitude

        // This seed must stay identical to the one used in parseGeoShare, or received ctx values
        // silently decrypt to null.
        val keySeed = "SHARE_KEY_PLACEHOLDER"
        // ctx layout: version (1) | timestamp (8) | nonce (12) | ciphertext | GCM tag (16)
        val ctx =
            try {
                val key =
                    MessageDigest
                        .getInstance("SHA-256")
                        .digest(keySeed.toByteArray(Charsets.UTF_8))
                        .copyOfRange(0, 16)
                val seSpec = SecretKeySpec(key, "AES")
                // A fresh random 12-byte nonce is drawn for every share, because AES-GCM must not
                // reuse a nonce with the same key.
                val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
                val timestamp = System.currentTimeMillis()
                // The version byte and timestamp travel in plain bytes but are authenticated as
                // AAD, so the reader can use them and still detect changes.
                val aad =
                    ByteBuffer
                        .allocate(9)
                        .put(1.toByte()) // version
                        .putLong(timestamp)
                        .array()
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    seSpec,
                    GCMParameterSpec(128, nonce),
                )
                cipher.updateAAD(aad)
                // With a 128-bit tag, doFinal returns the ciphertext followed by 16 tag bytes,
                // which are split here to match the documented layout.
                val cipherAndTag = cipher.doFinal(deviceId.toByteArray(Charsets.UTF_8))
                val ciphertext = cipherAndTag.copyOfRange(0, cipherAndTag.size - 16)
                val tag = cipherAndTag.copyOfRange(cipherAndTag.size - 16, cipherAndTag.size)

                // For a 20-byte device id the buffer holds 1+8+12+20+16 = 57 bytes, which Base64
                // encodes to 76 characters.
                val finalBytes =
                    ByteBuffer
                        .allocate(1 + 8 + 12 + ciphertext.size + 16)
                        .put(1.toByte()) // version
                        .putLong(timestamp)
                        .put(nonce)
                        .put(ciphertext)
                        .put(tag)
                        .array()

                // URL-safe, unwrapped Base64 keeps '+', '/' and line breaks out of the query
                // value.
                Base64.encodeToString(finalBytes, Base64.URL_SAFE or Base64.NO_WRAP)
            } catch (e: Exception) {
                // If encryption fails for any reason the link is still built, just without ctx.
                null
            }
        ctx?.let { builder.addQueryParameter("ctx", it) }

        builder.addQueryParameter("id", "" + destination.destinationId)
        builder.addQueryParameter("name", name)
        builder.addQueryParameter("type", type)
        builder.addQueryParameter("lat", "" + latitude)
        builder.addQueryParameter("lng", "" + longitude)

        // Address shares also carry building, street, zone and the optional unit under b, s, z and
        // u, the keys parseGeoShare reads for QARS.
        if (destination.destinationType == DestinationType.QARS) {
            val original = destination.originalIdentifiable
            val address = original as RenvaTix?
            if (address != null) {
                builder.addQueryParameter("b".toString(), "" + address.building)
                builder.addQueryParameter("s".toString(), "" + address.street)
                builder.addQueryParameter("z".toString(), "" + address.zone)
                address.unit?.let {
                    builder.addQueryParameter("u".toString(), "" + it)
                }
            }
        }
        val url = builder.build().toString()
        // trimIndent drops the blank first and last lines and the shared 13-space indent, so the
        // text becomes the name, a newline, then the URL.
        val indentedText =
            (
                "\n             " + name + "\n             " + url +
                    "\n             "
            ).trimIndent()
        // The tap is logged before the intent is sent, so it is recorded even if starting the
        // activity fails.
        AnalyticsTracker
            .logEvent(
                "tap_on_share",
                mapOf(
                    "type" to AnalyticsParams.destinationTypeName(destination.destinationType),
                    "name" to AnalyticsParams.getStringOrEmpty(destination.englishName, destination.arabicName),
                ),
                System.currentTimeMillis(),
            )
        // An implicit ACTION_SEND intent with text/plain content lets any app that accepts shared
        // text receive the name and link.
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        intent.putExtra(
            "android.intent.extra.TEXT",
            indentedText,
        )
        intent.type = "text/plain"
        context!!.startActivity(intent)
    }
}
