/*
 * Plays one video from the "URL" extra with ExoPlayer, starting at the "WATCHED_MILLIS" position.
 * The player is created only when the URL is non-empty, so every lifecycle method checks
 * ::player.isInitialized before using it. onPause stops playback, onResume starts it again and
 * onDestroy releases the player. An empty or missing URL shows an error dialog instead.
 */
package com.zendanex.itraffic.ui.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.common.collect.ImmutableList
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DialogUtils
import androidx.core.content.ContextCompat
import app.databinding2.PlayerBindingBase
import app.map.ui.BaseActivity
import app.map.ui.FullScreenVideoCloseClickListener
import app.map.ui.FullScreenVideoDialogCallback
import app.map.ui.FullScreenVideoMuteClickListener

class FullScreenVideoActivity : BaseActivity() {

    /**
     * Stays uninitialized when the URL is missing, which is why the lifecycle methods check it
     * first.
     */
    lateinit var player: ExoPlayer;

    private lateinit var binding: PlayerBindingBase;

    fun getBinding(): PlayerBindingBase {
        return this.binding;
    }

    companion object {
        const val DEFAULT_VALUE = -0;
    }

    public var isPlaybackStarted: Boolean = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView<PlayerBindingBase>(this, R.layout.activity_full_screen_video)

        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        getBinding().closeButton.setOnClickListener(FullScreenVideoCloseClickListener(this));

        val videoUrl: String? = this.getIntent().getExtras()?.getString("URL");
        if (videoUrl != null && videoUrl.length != 0) {
            // Bundle.getLong gives 0 for a missing key, so a video opened without this extra
            // starts at 0.
            val watchedMillis: Long? = this.getIntent().getExtras()?.getLong("WATCHED_MILLIS");

            player = ExoPlayer.Builder(this).build()
            getBinding().playerView.setPlayer(player);
            val mediaItem: MediaItem =  MediaItem.fromUri(videoUrl)
            player.setMediaItems(ImmutableList.of(mediaItem))

            // Playback is held off while seeking and preparing, then enabled once prepare has been
            // called.
            player.setPlayWhenReady(false);
            // Resume from the previously watched position of the first item
            player.seekTo(0, watchedMillis ?: 0L)
            player.prepare()
            player.setPlayWhenReady(true);
            getBinding().muteButton.setOnClickListener(FullScreenVideoMuteClickListener(this));
        } else {
            DialogUtils.showDialogWithResources(this, R.string.error_body_generic, R.string.invalid_video_url, false, FullScreenVideoDialogCallback(this));
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Release happens only if a player was built, since the error path never creates one.
        if (::player.isInitialized) {
            player.release();
        }
    }

    override fun onPause() {
        super.onPause();
        if (::player.isInitialized) {
            player.setPlayWhenReady(false);
        }
    }

    override fun onResume() {
        super.onResume();
        if (::player.isInitialized) {
            player.setPlayWhenReady(true);
        }
    }
}
