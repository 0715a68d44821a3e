/*
 * Enum singleton holding the shared network client, built on first use with the configured host,
 * the manager's cache DAO and a main-looper handler.
 */
package cn.brivovia.maso.base.client;

import android.os.Handler;
import android.os.Looper;

import cn.brivovia.maso.adapter.MagaRetrofit;
import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.interceptor.Interceptor;
import cn.brivovia.maso.network.datadroid.cache.DataCache;
import cn.brivovia.maso.notify.HostConfig;

import java.util.ArrayList;
import java.util.List;

public enum MasoClient {
  INSTANCE;

  public Handler handler;
  /**
   * retrofit 客户端
   **/
  public MagaRetrofit client =
      new MagaRetrofit.Builder().baseUrl("http://" + HostConfig.HostConfigHolder.getInstance()
          .getHost()).buildRetrofit();

  /**
   * Field initializers run before this body, so client already exists when its cache fields are
   * set here.
   */
  MasoClient() {
    client.cacheDao = MagaManager.INSTANCE.cacheDao;
    client.cache = new DataCache(client.cacheDao);
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * 添加拦截器
   */
  public final synchronized void addInterceptor(Interceptor interceptor) {
    // Creates the list on the first add; the lock keeps concurrent adds from dropping one.
    List<Interceptor> list = client.interceptors;
    List<Interceptor> interceptors = null == list ? new ArrayList<Interceptor>() : list;
    interceptors.add(interceptor);
    client.interceptors = interceptors;
  }
}
