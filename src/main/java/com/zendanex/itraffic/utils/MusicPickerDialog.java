/*
 * Holds the music picker state that its callbacks share: player holder, selected index, activity,
 * dialog and ConfirmCancelListener. MusicSelectionCallback updates the index and plays the chosen
 * sound, SaveMusicCallback stores the chosen name, and ConfirmCallback only confirms. MusicKeys
 * maps list positions to stored names and back.
 */
package com.zendanex.itraffic.utils;

import android.app.Activity;
import android.media.MediaPlayer;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.map.ui.BaseActivity;

/**
 * Dialog that lets user pick the Music.
 */
@SuppressWarnings("java:S2972")
public final class MusicPickerDialog {
    /**
     * Holds the app activity and the currently playing music, so that it can be stopped.
     */
    public final class PlayerHolder {
        /**
         * Null when nothing is playing; MusicSelectionCallback sets it, and it goes back to null
         * on release.
         */
        public MediaPlayer mediaPlayer;
        public Activity activity;

        public PlayerHolder(BaseActivity activity) {
            this.activity = activity;
        }
    }
    /**
     * Two fixed maps kept in step by hand: positions 0 and 1 map to names, and nameToId is the
     * reverse. A new choice has to be added to both.
     */
    public static final class MusicKeys {
        public static final Map<Integer, String> idToName;
        public static final Map<String, Integer> nameToId;

        static {
            Map<Integer, String> tmpIdToName = new HashMap<Integer, String>() {};
            tmpIdToName.put(0, "voice");
            tmpIdToName.put(1, "sound");
            idToName = Collections.unmodifiableMap(tmpIdToName);

            Map<String, Integer> tmpNameToId = new HashMap<String, Integer>() {};
            tmpNameToId.put("voice", 0);
            tmpNameToId.put("sound", 1);
            nameToId = Collections.unmodifiableMap(tmpNameToId);
        }
    }
    public PlayerHolder player;
    public int selectedIndex;
    public Activity activity;
    public MaterialDialog dialog;
    public ConfirmCancelListener callback;
}
