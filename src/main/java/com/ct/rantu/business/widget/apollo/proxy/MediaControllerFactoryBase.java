package com.ct.rantu.business.widget.apollo.proxy;

/**
 * @Description: {@link MediaControllerFactory} 的抽象基类
 */
public abstract class MediaControllerFactoryBase implements MediaControllerFactory {
}
