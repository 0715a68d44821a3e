/*
 * Posted by HeaderSvgAnimListener when the SVG animation ends; when it runs, it tells the header's
 * pull-to-refresh layout that the refresh is complete.
 */
package com.ct.rantu.business.homepage.widget;

final class HeaderAnimEndTask implements Runnable {

    /**
     * 包含header的实体
     */
    final HeaderSvgAnimListener listener;

    HeaderAnimEndTask(HeaderSvgAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // 本次刷新结束
        listener.header.ptrLayout.refreshComplete();
    }
}
