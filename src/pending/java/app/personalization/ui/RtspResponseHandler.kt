/*
 * Runs one of two unrelated jobs, chosen by the integer kind given at construction. Kind 0 fills a
 * personalization fragment's team pagers from a list. Any other kind processes one RTSP message
 * held as a list of text lines. A status line is parsed into status, headers and body, matched by
 * its CSeq header against the client's pending requests, removed from them and handled by status
 * and request method. Any other first line is treated as a request from the server and answered
 * with a 405 reply, built line by line, that carries the same CSeq.
 */
package app.personalization.ui

import app.tabs.PagerSyncListener
import app.tabs.TabPagerAdapter
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.d_2
import com.google.android.exoplayer2.source.rtsp.e_2
import com.google.android.exoplayer2.source.rtsp.f_2
import com.google.android.exoplayer2.source.rtsp.h_2
import com.google.android.exoplayer2.source.rtsp.i_2
import com.google.common.base.g_2
import com.google.common.collect.t_2
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import android.net.Uri
import rtsp.RtspHeadersResponse
import rtsp.RtspOptionsResponse
import rtsp.RtspPlayResponse
import rtsp.RtspRange
import rtsp.RtspRequest
import rtsp.RtspResponse
import rtsp.RtspResponseUtil
import rtsp.RtspRtpInfo
import util.Checks
import util.Formats

/**
 * target and responses are untyped; run casts both according to kind, so a mismatched pair fails
 * with ClassCastException when run executes.
 */
internal class RtspResponseHandler(
    val target: Any,
    val responses: List<*>,
    val kind: Int
) : Runnable {

    override fun run() {
        // Only 0 selects the pager setup; every other value, including negatives, goes to RTSP
        // handling.
        when(kind) {
            0 -> responseHandlerOne(
                target as PersonalizationMainFragment,
                responses
            )
            else -> responseHandlerAll(
                target as d_2.b_2,
                responses as t_2<String>
            )
        }
    }
    /**
     * Installs a new adapter built from responses on the indicator pager, binds the dots indicator
     * to that pager and links it to the main teams pager through a listener.
     */
    private fun responseHandlerOne(fragment: PersonalizationMainFragment, responses: List<*>) {
        val binding = fragment.binding

        binding.teamsForDotIndicatorPager.adapter =
            TabPagerAdapter(fragment.Y(), responses)
        binding.dotsIndicator.pager?.c()
        binding.teamsForDotIndicatorPager.b(0, false)
        // Turning off state saving stops the view from restoring earlier saved state over the
        // adapter just installed.
        binding.teamsForDotIndicatorPager.isSaveEnabled = false
        binding.dotsIndicator.setViewPager2(binding.teamsForDotIndicatorPager)

        // One instance is stored on the fragment and also added through teamsPager. Each call of
        // this method creates and adds another instance.
        val settingsStore = PagerSyncListener(
            binding.teamsPager,
            binding.teamsForDotIndicatorPager,
            MapFlags(0, fragment)
        )

        fragment.settingsStore = settingsStore
        binding.teamsPager.c.a.add(settingsStore)
    }

    /**
     * A first line that matches h_2.b is handled as a reply to a pending request, and anything
     * else as an incoming request. Structural problems fail through Checks. In the reply branch,
     * ParserException and IllegalArgumentException are turned into playback errors on the client.
     */
    private fun responseHandlerAll(requestHandler: d_2.b_2, responses: t_2<String>) {

        val clientRef = requestHandler.`this$0`

        // The whole line list is handed to the client before either branch runs.
        d_2.h(clientRef, responses)

        // A status line means a response to one of the pending requests
        if(h_2.b.matcher(responses[0]).matches()) {
            // The first line is matched again to read its capture groups. Group 1 becomes the
            // integer status, so a group 1 of 401 takes the 401 branch below.
            val response = h_2.b.matcher(responses[0])
            Checks.checkCondition(response.matches())
            val status = response.group(1)!!.toInt()
            val blankLineIndex = responses.indexOf("")
            Checks.checkCondition(blankLineIndex > 0)
            val responseSubList = responses.subList(1, blankLineIndex)
            val headersBuilder = e_2.a_2()
            headersBuilder.b(responseSubList)
            val headers = e_2(headersBuilder)
            val joiner = g_2(h_2.h)
            val list = responses.subList(blankLineIndex + 1, responses.size)
            val body = joiner.b(list)
            val rtspResponse = RtspResponse(status, headers, body)
            val headers2 = rtspResponse.headers
            val sequenceNumberString = headers2.c("CSeq")
            Checks.checkNotNull(sequenceNumberString)
            // CSeq is mandatory and must be an integer, since it is the key into the request table
            // from d_2.d. A reply with no matching entry is dropped without any action.
            val sequenceNumber = sequenceNumberString!!.toInt()
            val rtspRequestInfo = d_2.d(clientRef).get(sequenceNumber) as RtspRequest?
            if (rtspRequestInfo != null) {
                // The entry is removed before dispatch, so a later duplicate reply with the same
                // CSeq finds nothing and is ignored.
                d_2.d(clientRef).remove(sequenceNumber)
                val statusCode = rtspResponse.status
                val method = rtspRequestInfo.method
                try {
                    // The outer branch is the status code and the inner one, for 200, is the
                    // numeric method of the original request. Each handled case returns at once.
                    when (statusCode) {
                        200 -> when (method) {
                            4 -> {
                                requestHandler.b(RtspOptionsResponse(h_2.b(headers2.c("Public"))))
                                return
                            }
                            2 -> {
                                requestHandler.a(RtspHeadersResponse(headers2, RtspResponseUtil.parse(rtspResponse.body)))
                                return
                            }
                            10 -> {
                                val sessionHeader = headers2.c("Session")
                                val transportHeader = headers2.c("Transport")
                                // Both Session and Transport are required. If either is missing,
                                // the ParserException is caught below and reported as a playback
                                // error.
                                if (sessionHeader == null || transportHeader == null) {
                                    throw ParserException.b("Missing mandatory session or transport header", null)
                                }
                                val sessionInfo = h_2.c(sessionHeader)
                                requestHandler.e(i_2(sessionInfo))
                                return
                            }
                            6 -> {
                                val rangeHeader = headers2.c("Range")
                                // Without a Range header the default range is used instead of
                                // failing.
                                val playbackRange = if (rangeHeader == null) RtspRange.DEFAULT else RtspRange.parse(rangeHeader)

                                // A missing or unparsable RTP-Info header yields t_2.B(), so the
                                // play reply is still delivered.
                                val rtpPlayInfo = try {
                                    val rtpInfoHeader = headers2.c("RTP-Info")
                                    if (rtpInfoHeader == null) {
                                        t_2.B()
                                    } else {
                                        RtspRtpInfo.parse(d_2.b(clientRef), rtpInfoHeader)
                                    }
                                } catch (exception: ParserException) {
                                    t_2.B()
                                }
                                requestHandler.d(RtspPlayResponse(playbackRange, rtpPlayInfo))
                                return
                            }
                            5 -> {
                                requestHandler.c()
                                return
                            }
                            // These methods need no action on success. Any other method throws
                            // IllegalStateException, which the catches below do not handle.
                            1, 3, 7, 8, 9, 11, 12 -> return
                            else -> throw IllegalStateException()
                        }
                        // 461 Unsupported Transport: the original request must have carried a
                        // Transport header. For method 10 without TCP in it, the UDP-specific
                        // exception is raised; otherwise a general playback exception is raised.
                        461 -> {
                            val errorMessage = h_2.h(method) + " " + statusCode
                            val transport = rtspRequestInfo.headers.c("Transport")
                            Checks.checkNotNull(transport)
                            val error = if (method == 10 && !transport.contains("TCP")) {
                                RtspMediaSource.RtspUdpUnsupportedTransportException(errorMessage)
                            } else {
                                RtspMediaSource.RtspPlaybackException(errorMessage)
                            }
                            d_2.c(clientRef, error)
                            return
                        }
                        302, 301 -> {
                            // A field o of -1 is left as it is, and any other value is reset to 0.
                            if (clientRef.o != -1) {
                                clientRef.o = 0
                            }

                            val location = headers2.c("Location")
                            // Without a Location header the failure is reported and no client
                            // field changes. Otherwise i and k are set from the new URI before
                            // d_2.a(clientRef) is called.
                            if (location == null) {
                                (clientRef.a as f_2.a_2).f("Redirection without new location.", null)
                                return
                            }

                            val uri = Uri.parse(location)
                            clientRef.i = h_2.f(uri)
                            clientRef.k = h_2.d(uri)
                            d_2.a(clientRef).c(d_2.b(clientRef), clientRef.l)
                            return
                        }
                        401 -> {
                            val currentUri = clientRef.k
                            // Only when k is set and q is still false is WWW-Authenticate read.
                            // Setting q below sends a second 401, like an unset k, to the playback
                            // error after the block.
                            if (currentUri != null && !clientRef.q) {
                                val wwwAuthenticate = headers2.d("WWW-Authenticate")
                                if (wwwAuthenticate.isEmpty()) {
                                    throw ParserException.b("Missing WWW-Authenticate header in a 401 response.", null)
                                } else {
                                    // Headers are tried in order, and the loop stops at the first
                                    // whose parsed n.a equals 2. With three headers where only the
                                    // second gives 2, n keeps the second result; if none does, n
                                    // keeps the last header's result.
                                    for (i in 0 until wwwAuthenticate.size) {
                                        clientRef.n = h_2.e(wwwAuthenticate[i])
                                        if (clientRef.n.a == 2)
                                            break
                                    }
                                }

                                d_2.a(clientRef).b()
                                clientRef.q = true
                                return
                            }

                            d_2.c(clientRef, RtspMediaSource.RtspPlaybackException(h_2.h(method) + " " + statusCode))
                            return
                        }
                        else -> {
                            // Every other status becomes a playback error whose message is
                            // h_2.h(method), a space and the code, for example ending in " 404".
                            d_2.c(clientRef, RtspMediaSource.RtspPlaybackException(h_2.h(method) + " " + statusCode))
                            return
                        }
                    }
                } catch (e: ParserException) {
                    // Errors thrown while handling the reply are wrapped and reported to the
                    // client, not rethrown to the caller of run.
                    d_2.c(clientRef, RtspMediaSource.RtspPlaybackException(e))
                } catch (e: IllegalArgumentException) {
                    d_2.c(clientRef, RtspMediaSource.RtspPlaybackException(e))
                }
            }
        } else {
            // The server sent a request; it is answered with 405 Method Not Allowed
            val fullRequestUriMatcher = h_2.a.matcher(responses[0])
            Checks.checkCondition(fullRequestUriMatcher.matches())
            val methodString = fullRequestUriMatcher.group(1)!!
            h_2.a(methodString)
            val rtspUriString = fullRequestUriMatcher.group(2)!!
            Uri.parse(rtspUriString)
            // The reply is split into headers and body in the same way. Only CSeq is read from the
            // headers, and it must be present and numeric.
            val blankLineIndex = responses.indexOf("")
            Checks.checkCondition(blankLineIndex > 0)
            val responseSubList = responses.subList(1, blankLineIndex)
            val headersBuilder = e_2.a_2()
            headersBuilder.b(responseSubList)
            val headers = headersBuilder.c()
            val joiner = g_2(h_2.h)
            val list = responses.subList(blankLineIndex + 1, responses.size)
            joiner.b(list)
            val requestNumberString = headers.c("CSeq")
            val requestNumber = requestNumberString!!.toInt()
            val messageSender = clientRef.h
            val senderClient = messageSender.`this$0`
            // The reply reuses the incoming CSeq and has an empty body. Its headers come from
            // e_2.a_2, built with that number and two values from the sending client.
            val response = RtspResponse(
                405,
                e_2.a_2(
                    requestNumber,
                    senderClient.c,
                    senderClient.l
                ).c(),
                ""
            )
            val headers2 = response.headers
            Checks.checkCondition(headers2.c("CSeq") != null)
            val b = t_2.a_2<String>()
            val status = response.status
            val statusCode = status
            // Reason phrases for the known codes; any other status throws
            // IllegalArgumentException, which is not caught in this branch. With status 405 the
            // first line becomes "RTSP/1.0 405 Method Not Allowed".
            val reason = when(status) {
                200 -> "OK"
                301 -> "Move Permanently"
                302 -> "Move Temporarily"
                400 -> "Bad Request"
                401 -> "Unauthorized"
                404 -> "Not Found"
                405 -> "Method Not Allowed"
                454 -> "Session Not Found"
                455 -> "Method Not Valid In This State"
                456 -> "Header Field Not Valid"
                457 -> "Invalid Range"
                461 -> "Unsupported Transport"
                500 -> "Internal Server Error"
                505 -> "RTSP Version Not Supported"
                else -> throw IllegalArgumentException()
            }

            // Lines are added in wire order: the status line, one "Name: value" line per header
            // value, a blank line, then the body.
            b.e(Formats.format("%s %s %s", "RTSP/1.0", statusCode, reason))
            val headersMap = headers2.a()
            val headerNames = headersMap.g().s_4()
            while (headerNames.hasNext()) {
                val name = headerNames.next()
                val values: List<String> = headersMap.h(name)
                // A header with several values produces one line for each value under the same
                // name.
                for (i in 0 until values.size) {
                    b.e(Formats.format("%s: %s", name, values[i]))
                }
            }
            b.e("")
            b.e(response.body)
            val rtspResponse = b.h()
            // The finished line list is handed to d_2.h and then to senderClient.j.
            d_2.h(senderClient, rtspResponse)
            senderClient.j.b(rtspResponse)
            // The sender's counter a is raised to at least requestNumber + 1. For example, a = 3
            // with CSeq 7 gives 8, while a = 10 stays 10.
            messageSender.a = Math.max(messageSender.a, requestNumber + 1)
        }
    }
}
