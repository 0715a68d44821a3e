/*
 * Info callback; InfoAdapter returns its answer to Apollo, ApolloInfoRelay ignores it.
 */
package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description:  接收播放器播放过程信息的回调
 */
public interface OnInfoListener {
    boolean onInfo(int what, int request);
}
