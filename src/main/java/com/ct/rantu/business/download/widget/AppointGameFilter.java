/*
 * Maps each appointment-download response to a boolean for the booking pipeline that
 * DownloadViewProxy builds. It returns true only when the response's result state code equals
 * 2000000, and false otherwise.
 */
package com.ct.rantu.business.download.widget;

import com.ct.rantu.business.download.api.model.noah_game_biz.gzone.AppointGameDownloadResponse;

import rx.functions.Func1;

/**
 * 预约游戏{@link rx.functions.Func1}，判断预约请求是否成功
 */
final class AppointGameFilter implements Func1 {
        final AppointGameHelper helper;

        AppointGameFilter(AppointGameHelper helper) {
            this.helper = helper;
        }

        @Override
        public final Object call(Object response) {
            // Any object that is not an AppointGameDownloadResponse fails this cast with a
            // ClassCastException, which RxJava's map passes on to the subscriber as onError.
            AppointGameDownloadResponse appointGameDownloadResponse = (AppointGameDownloadResponse) response;
            if (appointGameDownloadResponse.result.state.code == 2000000) {
                return true;
            } else {
                return false;
            }
        }
    }
