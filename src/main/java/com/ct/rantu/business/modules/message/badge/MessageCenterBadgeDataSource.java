package com.ct.rantu.business.modules.message.badge;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.homepage.badge.BadgeNumberRealmDataSource;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.libraries.badge.BadgeNumber;
import com.ct.rantu.libraries.badge.IBadgeNumberDataSource;
import com.ct.rantu.libraries.badge.LoadCallback;

/**
 * 消息中心徽标数量数据源
 */
public final class MessageCenterBadgeDataSource implements IBadgeNumberDataSource {

    public long lastUid;

    BadgeNumberRealmDataSource fallbackSource = new BadgeNumberRealmDataSource();

    boolean cacheValid = false;

    @Override
    public void loadBadgeNumber(final String badgeId, final String nodeUri, final LoadCallback<BadgeNumber> callback) {
        if (!RTLogin.isLoggedIn()) {
            //未登录直接返回空的BadgeNumber
            callback.onLoaded(new BadgeNumber(nodeUri));
            return;
        }
        //切换UID后，需要重新获取消息未读数
        cacheValid = lastUid == RTLogin.getUcid();
        if (!cacheValid) {
            //获取未读消息数
            Framework.getInstance().getEnvironment().sendMessageForResult("msg_mc_unread_count", null, new IResultListener() {
                @Override
                public void onResult(Bundle bundle) {
                    int count = bundle.getInt("msg_count");
                    BadgeNumber number = new BadgeNumber(nodeUri);

                    number.setCount(count);
                    number.setDisplayMode(1);
                    //保存未读消息数，作为当前有效缓存
                    fallbackSource.saveBadgeNumber(number);
                    callback.onLoaded(number);
                    cacheValid = true;
                }
            });
            lastUid = RTLogin.getUcid();
        } else {
            //从缓存获取未读消息数
            fallbackSource.loadBadgeNumber(badgeId, nodeUri, callback);
        }
    }

    @Override
    public void saveBadgeNumber(BadgeNumber badgeNumber) {

        fallbackSource.saveBadgeNumber(badgeNumber);
    }

}
