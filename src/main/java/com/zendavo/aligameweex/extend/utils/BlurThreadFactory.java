/*
 * Thread factory that gives every thread it creates the name wx_blur_thread.
 */
package com.zendavo.aligameweex.extend.utils;

import java.util.concurrent.ThreadFactory;

final class BlurThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "wx_blur_thread");
    }
}
