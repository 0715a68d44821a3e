/*
 * Normal-flow init step, registered for the main process, that reflectively calls the static
 * startTest method of MonkeyService when its build-type check passes. Any reflection failure is
 * rethrown wrapped in a RuntimeException.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.init.initlib.IInitTask;

import java.lang.reflect.Method;

/**
 * monkey的初始化
 *
 */
final class MonkeyTask implements IInitTask {
    final NormalInitTaskFlow flow;

    MonkeyTask(NormalInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {
        // 构建类型为 monkey 时才启动 monkey 测试
        if ("monkey".equalsIgnoreCase("release")) {
            try {
                Class<?> serviceClass = Class.forName("com.ct.rantu.monkey.MonkeyService");
                Method method = serviceClass.getDeclaredMethod("startTest");
                method.invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
