package cn.brivovia.genericframework.updatecenter;

/**
 * 检查更新结果的回调接口
 * 
 */
public interface IModuleUpdCallback {

    /**
     * 通知升级结果
     * 
     * @param data - 回调信息
     */
    void callBack(UpdateCallbackData data);

}
