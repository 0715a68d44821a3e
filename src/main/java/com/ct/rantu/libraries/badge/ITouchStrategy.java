/*
 * Declares the action taken when a badge node is touched, with three shared instances;
 * BadgeNumberNode uses DEFAULT when none is given.
 */
package com.ct.rantu.libraries.badge;

import android.support.annotation.MainThread;

/**
 * 角标节点被触摸时的处理策略
 */
@MainThread
public interface ITouchStrategy {

    ITouchStrategy DEFAULT = new LogTouchStrategy();//日志策略
    ITouchStrategy MARK_READ = new MarkReadTouchStrategy();//将业务标记为已读
    ITouchStrategy CLEAR_CHILDREN = new ClearChildrenTouchStrategy(); //触摸所有子节点，无子节点时将本身数字置零

    /**
     * 当前节点被触摸
     */
    void onTouch(IBadgeNumberNode node);
}
