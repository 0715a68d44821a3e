package com.ct.rantu.business.pullup;

/**
 * PullupStatListener 监听拉活
 */
public interface PullupStatListener {

    /**
     * 拉活后，出发统计动作的回调
     *
     * @param source   拉活的触发点来源
     * @param target   拉活的进入点
     * @param exeCode  拉活服务的执行情况
     */
    void statPullupAction(int source, String target, int exeCode);

}
