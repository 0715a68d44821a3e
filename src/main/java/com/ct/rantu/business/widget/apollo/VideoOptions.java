package com.ct.rantu.business.widget.apollo;

public final class VideoOptions {
    public boolean autoPlay = true;
    public boolean buffering = false;
    public boolean controlsEnabled = true;
    public boolean errorShown = false;
    public boolean fullscreen;
    public boolean locked = false;
    public boolean looping;
    public boolean muted;
    public boolean paused = false;
    public String pageUrl = "";
    public int position = 0;
    public boolean progressVisible = true;
    public int scaleMode = 1;
    public boolean showControls = true;
    public String title = "";
    /** Whether the video played when full screen was left; playback then goes on. */
    public boolean wasPlaying;
    /** Cleared when the player reports prepared. */
    public boolean preparing;

    public VideoOptions() {
    }
}
