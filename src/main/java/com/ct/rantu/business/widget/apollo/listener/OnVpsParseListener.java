package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description: 开始解析 vps 请求的监听器
 */
public interface OnVpsParseListener {
    /**
     * ApolloVideoView passes its serviceDesc and serviceKey arguments here, in that order.
     */
    void startParseVps(String title, String pageUri);
}
