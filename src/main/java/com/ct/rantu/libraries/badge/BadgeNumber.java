/*
 * Holds the state of one badge: a non-empty id fixed at construction, a count, a read flag, a
 * display mode and the number actually shown. setCount and setDisplayMode keep displayCount in
 * step with count, with mode 0 always showing zero, and copy gives tree nodes separate snapshots.
 */
package com.ct.rantu.libraries.badge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public final class BadgeNumber implements Cloneable {

    public final String mId;//业务唯一的ID
    public int displayMode;//角标样式
    public int count;//初始数目
    public boolean markedRead;//是否已经被标记阅读
    public int displayCount;//显示的数目，由于可能经过点击事件进行处理

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BadgeNumber(String id) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("BadgeNumber#BadgeNumber(String id) throw an error: the argument id's value is Illegally!!!");
        }
        this.mId = id;
    }

    /**
     * 设置角标数值，当数值增加时，重置为未阅读状态
     */
    public final void setCount(int updateCount) {
        // Works from the change, not the new value. In a mode other than 0, going from count 3 and
        // displayCount 3, setCount(5) adds 2, clears markedRead and shows 5. From count 5 and
        // displayCount 2, setCount(1) gives -4 + 2, which is clamped to 0.
        int increment = updateCount - count;
        if (increment > 0) {//如果大于0，重置为未阅读状态
            markedRead = false;
        }
        count = updateCount;
        increment += displayCount;
        updateDisplayCount(increment <= 0 ? 0 : increment);
    }

    private void updateDisplayCount(int updateCount) {
        if (displayMode == 0) {//设置为紧凑角标
            displayCount = 0;
        } else {
            displayCount = updateCount;
        }
    }

    public final void setDisplayMode(int updateDisplayMode) {
        if (displayMode != updateDisplayMode) {
            // Mode 0 held displayCount at 0, so leaving it restarts the shown number from count.
            if (displayMode == 0) {//从紧凑恢复到数字模式，需要额外增加数字
                displayCount = count;
            }
            displayMode = updateDisplayMode;
            updateDisplayCount(displayCount);
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof BadgeNumber &&
            this.mId.equals(((BadgeNumber) o).mId) &&
            ((BadgeNumber) o).count == count &&
            ((BadgeNumber) o).displayCount == displayCount &&
            ((BadgeNumber) o).markedRead == markedRead &&
            ((BadgeNumber) o).displayMode == displayMode || super.equals(o);
    }

    public final BadgeNumber copy() {
        BadgeNumber number = null;
        try {
            number = (BadgeNumber) super.clone();
        } catch (CloneNotSupportedException e) {//忽略该错误
        }
        return number;

    }

    @Override
    public final String toString() {
        return JSON.toJSONString(this);
    }
}
