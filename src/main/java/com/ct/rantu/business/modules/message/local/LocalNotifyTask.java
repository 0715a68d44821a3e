/*
 * Contract for local notification tasks: execute does its checks and reports one
 * LocalMessageRecord, or null when the conditions are not met, through the given NotifyTaskResult.
 */
package com.ct.rantu.business.modules.message.local;

import com.ct.rantu.business.modules.message.local.model.LocalMessageRecord;

public interface LocalNotifyTask {
    /**
     * 任务的声明周期
     * @see NotifyTaskResult
     */
    void execute(NotifyTaskResult cb);

    /**
     * Implemented by ObserverDispatchResult when the task is run through LocalNotifyDispatcher.
     */
    interface NotifyTaskResult {
        /**
         * 结果回调
         * @param record 如果为null，说明任务执行结果不符合触发条件，如果不为null，说明任务执行结果符合触发条件
         */
        void onTaskResult(LocalMessageRecord record);
    }

    /**
     * 本地消息任务类型：1 游戏升级提醒，2 游戏安装提醒
     **/
    @interface LOCAL_TYPE {}
}
