package app.navigation3

import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.ExoPlayerImplInternal
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination2
import playerutil.Assertions

/**
 * Kind 0 applies a pending player state update. Any other kind selects a destination on
 * HomeFragment.
 */
class PlaybackStateRunnable(val owner: Any, val kind: Int, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val playerInstance = owner as ExoPlayerImpl
                val stateUpdate = payload as ExoPlayerImplInternal.PlaybackInfoUpdate
                // G is reduced by the update's c. The state is published only when G reaches 0, so
                // the H/I/J flags carry over from earlier updates until then.
                playerInstance.G -= stateUpdate.c
                if (stateUpdate.d) {
                    playerInstance.H = stateUpdate.e
                    playerInstance.I = true
                }
                if (stateUpdate.f) {
                    playerInstance.J = stateUpdate.g
                }
                if (playerInstance.G == 0) {
                    val updateBundle = stateUpdate.b
                    val updatedTimeline = updateBundle.timeline

                    // When the timeline goes from non-empty to empty, h0 and i0 are reset to -1
                    // and 0.
                    if (!playerInstance.g0.timeline.q() && updatedTimeline.q()) {
                        playerInstance.h0 = -1
                        playerInstance.i0 = 0L
                    }
                    if (!updatedTimeline.q()) {
                        val timelineGroups = (updatedTimeline as PlaylistTimeline).j
                        // The groups must match o one-to-one, because each holder's b takes the
                        // group at the same index.
                        Assertions.f(timelineGroups.size == playerInstance.o.size)
                        for (i in timelineGroups.indices) {
                            (playerInstance.o[i] as ExoPlayerImpl.MediaSourceHolderSnapshot).b = timelineGroups[i]
                        }
                    }
                    var positionDiscontinuity = false
                    // This value stays as it is unless a changed period yields a discontinuity
                    // position below.
                    var newDiscontinuityPositionUs: Long = -9223372036854775807L
                    if (playerInstance.I) {
                        // A discontinuity counts when the period id or the position differs from
                        // the current g0.
                        val periodIdChanged =
                            stateUpdate.b.periodId != playerInstance.g0.periodId ||
                                stateUpdate.b.discontinuityPositionUs != playerInstance.g0.positionUs
                        if (periodIdChanged) {
                            if (updatedTimeline.q() || stateUpdate.b.periodId.a()) {
                                newDiscontinuityPositionUs = stateUpdate.b.discontinuityPositionUs
                            }
                            else {
                                val mediaInfo = stateUpdate.b
                                val oldMediaPeriodId = mediaInfo.periodId
                                val periodPositionUs = mediaInfo.discontinuityPositionUs
                                updatedTimeline.h(
                                    oldMediaPeriodId.a,
                                    playerInstance.n
                                )
                                // h fills n for the old period first. Then n.e is added, e.g.
                                // 2_000_000 + 500_000 = 2_500_000.
                                newDiscontinuityPositionUs =
                                    periodPositionUs + playerInstance.n.e
                            }
                        }
                        positionDiscontinuity = periodIdChanged
                    }
                    playerInstance.I = false
                    playerInstance.r0(
                        stateUpdate.b,
                        1, playerInstance.J,
                        positionDiscontinuity,
                        playerInstance.H,
                        newDiscontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            else -> {
                val fragment = owner as HomeFragment
                val destination = payload as Destination2
                HomeFragment.selectDestination(fragment, destination, 6)
            }
        }
    }
}
