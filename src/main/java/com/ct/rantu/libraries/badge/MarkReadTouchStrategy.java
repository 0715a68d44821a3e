/*
 * Touch handler that marks the touched node itself read, clearing a leaf's count or hiding a
 * parent's number.
 */
package com.ct.rantu.libraries.badge;

import com.vellatia.commonlibrary.stat.log.StatLog;

final class MarkReadTouchStrategy implements ITouchStrategy {
    @Override
    public final void onTouch(IBadgeNumberNode node) {
        if (StatLog.DEBUG) {
            node.getNodeData().toString();
        }
        node.markAsRead(node.getNodeData().mId);
    }
}
