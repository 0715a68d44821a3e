package cn.brivovia.hotpatch;

/**
 * 监控接口
 * 
 */
public interface IMonitor {

    /**
     * 记录event事件
     * 
     * @param category 分类
     * @param event 事件名称
     * @param label 扩展记录信息
     */
    void statEv(String category, String event, String label);

}
