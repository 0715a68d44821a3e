/*
 * Root of the stat types; shouldCommit defaults to true, and subclasses may override it.
 */
package anet.channel.statist;

import java.io.Serializable;

/**
 * 所有统计基类
 *
 */
public abstract class BaseStat implements Serializable {

    /**
     * 统计项是否提交
     */
    public boolean shouldCommit() {
        return true;
    }
}
