/*
 * Error callback; relays pass vpoError as false, while ApolloVideoView.onError forwards its own.
 */
package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description: 播放错误监听
 */
public interface OnErrorListener {
    boolean onError(boolean vpoError, int errorType, int errorCode);
}
