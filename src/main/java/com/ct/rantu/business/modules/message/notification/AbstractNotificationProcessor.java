/*
 * Turns a raw notification payload into a typed object and hands it to a subclass. process first
 * asks isSupportType to accept the type. It then reads the subclass's generic argument by
 * reflection, parses the JSON data into that class with fastjson, and passes the result to
 * onProcessing. Every failure along this path is thrown as a RuntimeException.
 */
package com.ct.rantu.business.modules.message.notification;

import com.alibaba.fastjson.JSON;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.message.notification.pojo.NotificationBase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractNotificationProcessor<T extends NotificationBase> implements INotificationProcessor {

    protected final boolean DEBUG = StatLog.isDebugEnabled();

    @Override
    public final void process(String type, String data, String statId) throws RuntimeException {

        if (!isSupportType(type)) {
            throw new RuntimeException("not support type: " + type);
        }

        /**
         * 获取泛型参数
         */
        Type superClass = getClass().getGenericSuperclass();
        // Fails unless the runtime class directly extends this class with a concrete type
        // argument; for example, a further subclass of a concrete processor is rejected here.
        if (!(superClass instanceof ParameterizedType)) {
            throw new RuntimeException("type that represents the superclass of this entity not found, please check your class: " + getClass().getName());
        }
        Type[] typeArguments = ((ParameterizedType) superClass).getActualTypeArguments();
        if (typeArguments == null || typeArguments.length <= 0) {
            throw new RuntimeException("type arguments not found, please check your class: " + getClass().getName());
        }

        // typeArguments[0] is T as declared by the concrete subclass, for example
        // UnreadCmdNotification for CommandNotificationProcessor.
        T entity = JSON.parseObject(data, typeArguments[0]);

        //  处理消息
        onProcessing(type, entity, statId);
    }

    abstract boolean isSupportType(String type);

    abstract void onProcessing(String type, T message, String statId);
}
