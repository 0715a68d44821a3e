package com.uc.apollo.media;

/** Stand-in for the Apollo video SDK's playback controller of a media view. */
public interface PlayerController {
    /** Stops playback and drops the current source; a new source must be set to play again. */
    void stop();
}
