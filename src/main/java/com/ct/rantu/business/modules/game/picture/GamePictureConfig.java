/*
 * Groups empty nested interfaces that act as namespaces for picture-module constants: values,
 * bundle keys, notifications, messages, controllers and fragments; none declares any member.
 */
package com.ct.rantu.business.modules.game.picture;

public interface GamePictureConfig {

    interface Value {
    }

    interface BundleKey {

    }

    /**
     * 通知定义
     */
    interface NotificationDef {
    }

    /**
     * 消息定义
     */
    interface MessageDef {
    }

    /**
     * 控制器定义
     */
    interface ControllerDef {
    }

    /**
     * Fragment定义
     */
    interface FragmentDef {
    }

}
