package cn.brivovia.genericframework.updatecenter;

/**
 * 返回的升级信息数据
 * 
 */
public final class UpdateResult {
}
