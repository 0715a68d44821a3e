/*
 * Keeps a tree of badge nodes in which a parent's count is the sum of its unread children's
 * counts. Each count, read or mode change finds its target among this node and its direct
 * children, updates that BadgeNumber and saves it through the node's data source. It then calls
 * notifyNodeChanged, which informs the node's listeners and has its parent recompute and notify in
 * turn, up to the root. Loading runs the other way: loadAll descends to the leaves, whose data
 * sources reply through NodeDataLoadCallback.
 */
package com.ct.rantu.libraries.badge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BadgeNumberNode implements IBadgeNumberNode {

    private final BadgeNumber nodeData;
    @Nullable
    private IBadgeNumberNode parentNode; //所属的父节点
    private ITouchStrategy touchStrategy;
    private IBadgeNumberDataSource dataSource;
    /**
     * Keyed by each child's mId, so adding a second child with an id already present replaces the
     * earlier one in the map.
     */
    private ConcurrentHashMap<String, IBadgeNumberNode> childNodes;
    private List<OnBadgeNumberChangedListener> listeners;

    /**
     * @param id         角标唯一ID
     * @param dataSource 角标数据收集器
     */
    public BadgeNumberNode(@NonNull String id, @Nullable IBadgeNumberDataSource dataSource) {
        this(id, dataSource, ITouchStrategy.DEFAULT);
    }

    /**
     * @param id            角标唯一ID
     * @param dataSource    角标数据收集器，业务上如果不需要加载数据可置null
     * @param touchStrategy 新角标的触摸策略，业务根据具体功能实现
     */
    public BadgeNumberNode(@NonNull String id, @Nullable IBadgeNumberDataSource dataSource, ITouchStrategy touchStrategy) {
        nodeData = new BadgeNumber(id);
        childNodes = new ConcurrentHashMap<>();
        this.dataSource = dataSource;
        this.touchStrategy = touchStrategy;
    }

    @Override
    public final void loadAll() {
        // Only leaves ask their data source; a parent's numbers come from summing its children as
        // their loaded data arrives.
        if (childNodes.isEmpty()) {
            requestLoad(this);
        } else {
            for (Map.Entry<String, IBadgeNumberNode> entry : childNodes.entrySet()) {
                entry.getValue().loadAll();
            }
        }
    }

    @Override
    public final void loadNodeData(String id) {
        IBadgeNumberNode node = findNode(id);
        if (node != null) {
            requestLoad(node);
        }
    }

    private static void requestLoad(@NonNull IBadgeNumberNode node) {
        IBadgeNumberDataSource dataSource = node.getNodeDataSource();
        if (dataSource != null) {
            // Passes the parent's id as rootDataId, or an empty id for a node without a parent,
            // plus a callback bound to this node.
            dataSource.loadBadgeNumber(node.getRootNode() == null ? "" : node.getRootNode().getNodeData().mId,
                node.getNodeData().mId,
                new NodeDataLoadCallback(node));
        }
    }

    private static void saveNodeData(IBadgeNumberNode node) {
        IBadgeNumberDataSource dataSource = node.getNodeDataSource();
        if (dataSource != null) {
            dataSource.saveBadgeNumber(node.getNodeData());
        }
    }

    @Override
    public final @Nullable
    IBadgeNumberNode getRootNode() {
        return parentNode;
    }

    @Override
    public final void setRootNode(@Nullable IBadgeNumberNode rootNode) {
        // A parent may be set once: setting it while none is set, or setting it again to the same
        // node, is accepted; any other value, including null, then throws.
        if (this.parentNode == null || this.parentNode == rootNode) {
            this.parentNode = rootNode;
        } else {
            throw new IllegalArgumentException("BadgeNumberTreeManager#setRootNode the argument rootNode is different from the exist rootNode!!!");
        }
    }

    @Override
    public final void addNode(IBadgeNumberNode childNode) {
        if (childNode != null) {
            // The child goes into the map first so that calculateNodeDataCount counts it.
            childNodes.put(childNode.getNodeData().mId, childNode);
            childNode.setRootNode(this);
            calculateNodeDataCount();
        }
    }

    @Override
    public final IBadgeNumberNode findNode(String id) {
        IBadgeNumberNode node = null;
        // Searches only this node and its direct children, so a grandchild's id must go through
        // its own parent; a null or empty id finds nothing.
        if (!TextUtils.isEmpty(id)) {
            if (nodeData.mId.equals(id)) {
                node = this;
            } else {
                //查找直接子节点
                node = childNodes.get(id);
            }
        }
        return node;

    }

    @Override
    public final IBadgeNumberDataSource getNodeDataSource() {
        return dataSource;
    }

    @Override
    public final ITouchStrategy getNodeTouchStrategy() {
        return touchStrategy;
    }

    @NonNull
    @Override
    public final BadgeNumber getNodeData() {
        return nodeData;
    }

    @Override
    public final Collection<IBadgeNumberNode> getChildNodeList() {
        return childNodes.values();
    }

    @Override
    public final List<BadgeNumber> generateChildNodeDataList() {
        List<BadgeNumber> numbers = new ArrayList<>();
        for (IBadgeNumberNode node : childNodes.values()) {
            numbers.add(node.getNodeData().copy());
        }
        return numbers;
    }

    @Override
    public final void increaseNodeDataCount(String id, int increaseCount) {
        IBadgeNumberNode node = findNode(id);
        if (node != null) {
            // The sum isn't clamped: a decrease larger than count leaves count negative, while
            // setCount still clamps displayCount to 0.
            applyCount(node, node.getNodeData().count + increaseCount);
        }
    }

    @Override
    public final void decreaseNodeDataCount(@NonNull String id, int decreaseCount) {
        IBadgeNumberNode node = findNode(id);
        if (node != null) {
            applyCount(node, node.getNodeData().count - decreaseCount);
        }
    }

    @Override
    public final void updateBadgeDataCount(@NonNull String id, int updateCount) {
        IBadgeNumberNode node = findNode(id);
        if (node != null) {
            applyCount(node, updateCount);
        }
    }

    private void applyCount(@NonNull IBadgeNumberNode node, int count) {
        if (node.getNodeData().count != count) {//执行更新数值
            node.getNodeData().setCount(count);
            saveNodeData(node);
            notifyNodeChanged(node);
        }
    }

    @Override
    public final void markAsRead(String id) {
        IBadgeNumberNode node = findNode(id);

        if (node != null && !node.getNodeData().markedRead) {
            // A leaf is simply cleared. A parent keeps its count, which comes from its children,
            // but hides its number and drops out of its own parent's total while markedRead is
            // true; a later rise in its count clears the flag.
            if (node.getChildNodeList().isEmpty()) {//角标设置为空
                node.getNodeData().setCount(0);
            } else {//标记为已读，但不清除子节点数据
                node.getNodeData().markedRead = true;
                node.getNodeData().displayCount = 0;//将显示数字清除
            }
            saveNodeData(node);
            notifyNodeChanged(node);
        }
    }

    @Override
    public final void updateNodeDataDisplayMode(String id, int updateDisplayMode) {
        IBadgeNumberNode node = findNode(id);
        if (node != null && node.getNodeData().displayMode != updateDisplayMode) {
            node.getNodeData().setDisplayMode(updateDisplayMode);
            saveNodeData(node);
            notifyNodeChanged(node);
        }

    }


    @Override
    public final void updateNodeData(String id, BadgeNumber newNumber) {
        IBadgeNumberNode node = findNode(id);
        // The mId check keeps data under one id from landing on another node, and equals covers
        // the id and all four fields, so identical data causes no save or notification.
        if (node != null && node.getNodeData().mId.equals(id) && !node.getNodeData().equals(newNumber)) {//执行更新数值
            // setCount runs first because it recomputes displayCount and may clear markedRead,
            // both overwritten next. setDisplayMode can still change the result: a node in mode 0
            // given count 4, displayCount 2 and mode 1 ends with displayCount 4.
            node.getNodeData().setCount(newNumber.count);
            node.getNodeData().displayCount = newNumber.displayCount;
            node.getNodeData().setDisplayMode(newNumber.displayMode);
            node.getNodeData().markedRead = newNumber.markedRead;
            saveNodeData(node);
            notifyNodeChanged(node);
        }
    }

    @Override
    public final void touchNode(String id) {
        IBadgeNumberNode node = findNode(id);
        if (node != null && node.getNodeTouchStrategy() != null) {
            node.getNodeTouchStrategy().onTouch(node);
        }
    }

    @Override
    public final void calculateNodeDataCount() {
        int total = 0;
        int displayTotal = 0;
        // Read children add nothing: unread children with 2 and 3 plus a read child with 4 give a
        // total of 5.
        for (Map.Entry<String, IBadgeNumberNode> entry : childNodes.entrySet()) {
            IBadgeNumberNode node = entry.getValue();
            BadgeNumber number = node.getNodeData();
            if (!number.markedRead) {
                total += number.count;
                displayTotal += number.displayCount;
            }
        }
        // Works on a copy passed through updateNodeData, so an unchanged total stops here without
        // saving or notifying. A rising total makes setCount clear markedRead on the copy, which
        // re-shows a parent marked read.
        BadgeNumber parentNumber = nodeData.copy();
        parentNumber.setCount(total);
        parentNumber.displayCount = displayTotal;
        updateNodeData(parentNumber.mId, parentNumber);//更新当前节点数据
    }

    @Override
    public final void notifyNodeChanged(IBadgeNumberNode changeNode) {
        // Listeners are fired by the node that changed, so a call from a parent about its child is
        // handed to the child.
        if (changeNode != this) {
            changeNode.notifyNodeChanged(changeNode);
            return;
        }
        if (listeners != null) {
            // Iterates a copy so a listener can add or remove listeners while being called.
            for (OnBadgeNumberChangedListener listener : new ArrayList<>(listeners)) {
                listener.onBadgeNumberChanged(this, nodeData);
            }
        }

        //父节点继续变化
        if (changeNode.getRootNode() != null) {
            // The parent is notified whether or not its total changed, so ancestor listeners hear
            // of every change below them, a second time when the recalculation already notified.
            changeNode.getRootNode().calculateNodeDataCount();
            changeNode.getRootNode().notifyNodeChanged(changeNode.getRootNode());
        }
    }

    @Override
    public final void addNodeDataChangedListener(OnBadgeNumberChangedListener listener) {
        if (listener != null) {
            if (this.listeners == null) {
                this.listeners = new ArrayList<>();
            }
            this.listeners.add(listener);
            listener.onBadgeNumberChanged(this, nodeData);
        }
    }

    @Override
    public final void removeNodeDataChangedListener(OnBadgeNumberChangedListener listener) {
        if (this.listeners != null && listener != null) {
            this.listeners.remove(listener);
        }
    }


}
