/*
 * Maps the downloaded zip File to an Observable that extracts it through ZipExtractOnSubscribe.
 * Because of subscribeOn(Schedulers.io()), the extraction runs on the io scheduler when flatMap
 * subscribes to that inner Observable.
 */
package com.ct.rantu.platformadapter.weex.controller;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

final class ExtractFunc implements Func1 {
    final WeexController controller;

    ExtractFunc(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call(Object it) {
        File zipFile = (File) it;
        return Observable.create(new ZipExtractOnSubscribe(this.controller, zipFile))
                .subscribeOn(Schedulers.io());
    }
}
