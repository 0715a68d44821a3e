package com.ct.rantu.libraries.badge;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.List;

@MainThread
public interface IBadgeNumberNode {

    /**
     * 加载所有的角标业务场景的初始数据
     */
    void loadAll();

    /**
     * 加载指定ID的业务数据
     *
     * @param id 角标业务类型唯一ID
     */
    void loadNodeData(String id);

    /**
     * 获取父节点
     *
     * @return 典型的树结构。每个节点都有一个父节点。@Nullable 表示没有父节点，即当前节点为根节点
     */
    @Nullable
    IBadgeNumberNode getRootNode();

    /**
     * 设置父节点，注意只能设置一次，设置后不可再次设置，
     *
     * @param rootNode 非null，表示设置父节点，null表示当前节点为根节点
     */
    void setRootNode(@Nullable IBadgeNumberNode rootNode);

    /**
     * 在当前节点下添加子节点{@link IBadgeNumberNode childNode}
     *
     * @param childNode 子节点
     */
    void addNode(IBadgeNumberNode childNode);

    /**
     * 查找节点，查找范围：当前节点与直接子节点
     *
     * @param id 节点ID
     * @return 找到节点，null表示未找到
     */
    @Nullable
    IBadgeNumberNode findNode(String id);

    /**
     * 获取当前节点的数据收集器
     *
     * @return ，角标业务类型数据收集器
     */
    IBadgeNumberDataSource getNodeDataSource();

    /**
     * 获取当前节点的触摸拦截策略
     *
     * @return 默认{@link ITouchStrategy#DEFAULT}
     */
    ITouchStrategy getNodeTouchStrategy();

    /**
     * 获取该节点数据
     *
     * @return {@link BadgeNumber}
     */
    @NonNull
    BadgeNumber getNodeData();

    /**
     * 获取当前节点的子节点
     *
     * @return 子节点集合
     */
    Collection<IBadgeNumberNode> getChildNodeList();

    /**
     * 封装所有子节点数据
     *
     * @return List
     */
    List<BadgeNumber> generateChildNodeDataList();

    /**
     * 增加指定ID的业务数据
     *
     * @param id       业务ID
     * @param addCount 业务新增数目
     */
    void increaseNodeDataCount(String id, int addCount);

    /**
     * 递减指定ID的业务角标数值
     *
     * @param id       业务ID
     * @param subCount 业务递减数目
     */
    void decreaseNodeDataCount(String id, int subCount);

    /**
     * 直接更新起始数据
     *
     * @param id    业务唯一ID
     * @param count 业务数值
     */
    void updateBadgeDataCount(String id, int count);

    /**
     * 将起始更改为已读状态
     *
     * @param id 业务唯一ID
     */
    void markAsRead(String id);

    /**
     * 更新显示角标的样式，样式包括数字与紧凑型
     */
    void updateNodeDataDisplayMode(String id, int displayMode);

    /**
     * 更新角标数据
     *
     * @param id          要更新的唯一ID
     * @param badgeNumber 业务数据
     */
    void updateNodeData(String id, BadgeNumber badgeNumber);

    /**
     * 点击节点
     */
    void touchNode(String id);

    /**
     * 通知某一个节点变动了
     */
    void notifyNodeChanged(IBadgeNumberNode changeNode);

    /**
     * 汇总子节点的角标数据，更新到当前节点上
     */
    void calculateNodeDataCount();

    /**
     * 添加监听器
     *
     * @param listener {@link OnBadgeNumberChangedListener}
     */
    void addNodeDataChangedListener(OnBadgeNumberChangedListener listener);

    /**
     * 移除监听器
     *
     * @param listener {@link OnBadgeNumberChangedListener}
     */
    void removeNodeDataChangedListener(OnBadgeNumberChangedListener listener);

    /**
     * 角标数据变动监听器
     */
    @MainThread
    interface OnBadgeNumberChangedListener {

        /**
         * 角标数据发生变动
         *
         * @param node         当前的节点
         * @param changeNumber 变动的节点数据
         */
        void onBadgeNumberChanged(IBadgeNumberNode node, BadgeNumber changeNumber);
    }
}
