/*
 * Maps user-service interfaces to implementation classes and hands out one shared instance for
 * each interface. The static block records interface and implementation names before any lookup
 * can happen. getInstance checks instanceCache and, on a miss, calls createInstance, which loads
 * the recorded class by name and builds it through its no-argument constructor. A null result from
 * an unregistered interface or a failed creation is not cached, so later calls try again.
 */
package com.ct.rantu.business.modules.user;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.loader.UserDetailLoader;
import com.ct.rantu.business.modules.user.loader.UserDetailLoaderImpl;
import com.ct.rantu.business.modules.user.loader.UserSummaryLoader;
import com.ct.rantu.business.modules.user.loader.UserSummaryLoaderImpl;
import com.ct.rantu.business.modules.user.model.UserProfileModel;
import com.ct.rantu.business.modules.user.model.UserProfileModelImpl;
import com.ct.rantu.business.modules.user.model.cache.UserProfileCache;
import com.ct.rantu.business.modules.user.model.cache.UserProfileCacheImpl;
import com.ct.rantu.business.modules.user.model.net.ProfileRemote;
import com.ct.rantu.business.modules.user.model.net.ProfileRemoteImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户服务的定位器
 */
public final class UserServiceLocator {

    /**
     * 创建服务接口实现类的名称Map
     */
    private static Map<String, String> classNameMap = new HashMap<String, String>();

    /**
     * 创建服务接口实现类实例的缓存定位
     */
    private static HashMap<Class, Object> instanceCache = new HashMap<Class, Object>();

    /**
     * The private constructor stops instantiation; all access goes through the static methods.
     */
    private UserServiceLocator() {}

    /**
     * 注册
     * @param interfaceClass 服务接口类
     * @param implClass 服务实现类
     */
    private static <T> void register(Class<T> interfaceClass, Class<? extends T> implClass) {
        // Both sides are stored as class-name strings, and createInstance turns the implementation
        // name back into a class.
        classNameMap.put(interfaceClass.getName(), implClass.getName());
    }

    static {
        // 注册用户相关服务的接口类和实现类
        register(UserSummaryLoader.class, UserSummaryLoaderImpl.class);
        register(UserDetailLoader.class, UserDetailLoaderImpl.class);
        register(UserProfileModel.class, UserProfileModelImpl.class);
        register(UserProfileCache.class, UserProfileCacheImpl.class);
        register(ProfileRemote.class, ProfileRemoteImpl.class);
    }

    /**
     * 查询方法
     * @param interfaceClass 服务接口类
     * @return 缓存的或新建的服务实现类实例
     */
    @SuppressWarnings("unchecked")
    public synchronized static <T> T getInstance(Class<T> interfaceClass) {
        // 从缓存中读取
        T instance = (T) instanceCache.get(interfaceClass);
        // Runs only on a cache miss; the lock below covers both creation and the cache write.
        if (instance == null) {
            // 缓存中没有, 同步创建
            synchronized (UserServiceLocator.class) {
                // 再次获取 双重检查加锁
                instance = (T) instanceCache.get(interfaceClass);
                if (instance == null) {
                    // 缓存中仍然没有, 则创建并写入缓存
                    instance = createInstance(interfaceClass);
                    // A null instance is never stored, so the next lookup for the same interface
                    // tries to create it again.
                    if (instance != null) {
                        instanceCache.put(interfaceClass, instance);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * 根据接口类创建具体实现类的实例对象
     * @param interfaceClass 服务接口类
     * @return 具体服务实现类的实例
     */
    public static <T> T createInstance(Class<T> interfaceClass) {
        // createInstance does not touch instanceCache, so calling it directly builds a new object
        // every time.
        T instance = null;
        // 先从注册信息中获取该接口类的实现类
        String className = classNameMap.get(interfaceClass.getName());
        // An interface missing from the static registrations gets null without any reflection.
        if (className != null) {
            try {
                // 利用反射创建实现类的对象
                Class<?> clazz = Class.forName(className);
                // The implementation needs an accessible no-argument constructor. Any exception is
                // printed and null is returned.
                instance = (T) clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                if (StatLog.DEBUG) {
                    // ignore
                }
            }
        }

        return instance;
    }
}
