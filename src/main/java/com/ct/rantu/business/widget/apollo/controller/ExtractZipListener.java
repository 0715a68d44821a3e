/*
 * Turns extractor callbacks into the single result that ExtractSubscribe's subscriber expects:
 * completion emits true and an error emits false, each then completing the stream; prepare and
 * progress updates are ignored.
 */
package com.ct.rantu.business.widget.apollo.controller;

import com.ct.rantu.libraries.zip.IZipListener;

import rx.Subscriber;

final class ExtractZipListener implements IZipListener {
    final ExtractSubscribe owner;
    final Subscriber subscriber;

    ExtractZipListener(ExtractSubscribe extractSubscribe, Subscriber subscriber) {
        this.owner = extractSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onProgressUpdate(double d) {
    }

    @Override
    public final void onComplete() {
        this.subscriber.onNext(Boolean.valueOf(true));
        this.subscriber.onCompleted();
    }

    @Override
    public final void onError(int i) {
        // The error code is dropped because ExtractResultAction tells only success from failure.
        this.subscriber.onNext(Boolean.valueOf(false));
        this.subscriber.onCompleted();
    }
}
