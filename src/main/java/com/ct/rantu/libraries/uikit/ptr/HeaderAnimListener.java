/*
 * Ties the header's looping loading animation to refresh completion: after the header flags a
 * pending complete, the next repeat ends the loop, and the end posts completion to the stored
 * frame.
 */
package com.ct.rantu.libraries.uikit.ptr;

import cn.elravo.svg.anim.SVGAnimDrawable;

final class HeaderAnimListener implements SVGAnimDrawable.SVGAnimationListener {
    final MainPtrHeader header;

    HeaderAnimListener(MainPtrHeader header) {
        this.header = header;
    }

    @Override
    public final boolean onRepeat() {
        boolean canContinue;
        // The flag is cleared as it is read, so one pending request stops exactly one loop;
        // returning true lets the loop go on.
        if (this.header.pendingComplete) {
            this.header.pendingComplete = false;
            canContinue = false;
        } else {
            canContinue = true;
        }
        return canContinue;
    }

    @Override
    public final void onAnimEnd() {
        // The frame is stored only when completion was deferred, so an end without it completes
        // nothing.
        if (this.header.ptrFrame != null) {
            this.header.ptrFrame.post(new CompleteRunnable(this));
        }
    }
}
