package cn.brivovia.genericframework.updatecenter;

import java.util.List;

/**
 * 检查升级
 */
public interface IModuleUpdRequest {

    /**
     * 检查更新
     *
     * @return 更新结果
     */
    UpdateResult checkModule();

    /**
     * 上传模块信息
     */
    UpdateResult uploadModuleInfo(List<Object> customData);

}
