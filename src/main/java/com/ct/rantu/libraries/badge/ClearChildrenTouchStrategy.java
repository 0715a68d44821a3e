/*
 * Touch handler that sets a leaf's count to zero, or passes the touch to each direct child, whose
 * own strategy then decides what happens.
 */
package com.ct.rantu.libraries.badge;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.Collection;

final class ClearChildrenTouchStrategy implements ITouchStrategy {

    @Override
    public final void onTouch(IBadgeNumberNode node) {
        if (StatLog.DEBUG) {
            node.getNodeData().toString();
        }

        Collection<IBadgeNumberNode> children = node.getChildNodeList();
        if (children == null || children.isEmpty()) {//更改本身数字为0
            node.updateBadgeDataCount(node.getNodeData().mId, 0);
        } else {
            for (IBadgeNumberNode child : children) {//触摸每个子节点
                child.touchNode(child.getNodeData().mId);
            }
        }
    }
}
