/*
 * Callback for the header's SVG animation. On each repeat it keeps looping unless the header was
 * intercepted, and on end it posts HeaderAnimEndTask to the refresh layout.
 */
package com.ct.rantu.business.homepage.widget;

import cn.elravo.svg.anim.SVGAnimDrawable;

final class HeaderSvgAnimListener implements SVGAnimDrawable.SVGAnimationListener {

    /**
     * 直接持有整个header实体
     */
    final IndexPtrHeader header;

    HeaderSvgAnimListener(IndexPtrHeader header) {
        this.header = header;
    }

    @Override
    public final boolean onRepeat() {

        // Returning false ends the loop once onFinishDrag has run.
        if (header.intercepted) {
            header.onFinishDrag();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onAnimEnd() {

        // Without a layout there is nothing to post to, so the refresh is not marked complete.
        if (header.ptrLayout != null) {
            header.ptrLayout.post(new HeaderAnimEndTask(this));
        }
    }
}
