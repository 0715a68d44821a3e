/*
 * Receives the parse-info response for the shell and hands the body to playParsedVideo. A rejected
 * body or a failed call is reported to the video view as an error.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.Callback;
import com.briderix.retrofit2.Response;

final class ParseInfoCallback implements Callback<ParseInfoResponse> {
    final VideoDefaultShell shell;

    ParseInfoCallback(VideoDefaultShell shell) {
        this.shell = shell;
    }

    /**
     * The null check comes first, so playParsedVideo is never called once the shell's video view
     * is gone.
     */
    @Override
    public final void onResponse(Call<ParseInfoResponse> call, Response<ParseInfoResponse> response) {
        // If playParsedVideo rejects the body, the HTTP status code is reported as
        // an error.
        if (this.shell.videoView != null && !this.shell.playParsedVideo(response.body)) {
            this.shell.videoView.onError(true, response.code(), 0);
        }
    }

    @Override
    public final void onFailure(Call<ParseInfoResponse> call, Throwable t) {
        if (this.shell.videoView != null) {
            // A transport failure has no HTTP status, so 0 is passed where onResponse passes the
            // response code.
            this.shell.videoView.onError(true, 0, 0);
        }
    }
}
