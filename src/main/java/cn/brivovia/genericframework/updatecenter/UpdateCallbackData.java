package cn.brivovia.genericframework.updatecenter;

import java.io.Serializable;

/**
 * 检查更新后的回调
 * 
 */
public final class UpdateCallbackData implements Serializable {
}
