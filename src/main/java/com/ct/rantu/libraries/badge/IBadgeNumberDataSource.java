package com.ct.rantu.libraries.badge;

import android.support.annotation.MainThread;

@MainThread
public interface IBadgeNumberDataSource {

    /**
     * 加载指定业务场景的数据
     *
     * @param rootDataId 父节点业务类型ID，无父节点时为空串
     * @param id         业务类型ID
     * @param callback   {@link LoadCallback}
     */
    void loadBadgeNumber(String rootDataId, String id, LoadCallback<BadgeNumber> callback);

    /**
     * 保存指定ID的业务类型数据
     *
     * @param data {@link BadgeNumber}
     */
    void saveBadgeNumber(BadgeNumber data);
}
