/*
 * Holds the composite subscription where DownloadViewProxy collects booking requests so that
 * onDestroyed can cancel them, plus the listener interface that reports a booking's outcome.
 */
package com.ct.rantu.business.download.widget;

/**
 * 游戏预约帮助类，持有预约请求的订阅
 */
public final class AppointGameHelper {
    
    public interface IAppointGameResultListener {
        /**
         * 预约成功
         */
        void onSuccess();
        
        /**
         * 预约失败
         */
        void onError();
    }

    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    
}
