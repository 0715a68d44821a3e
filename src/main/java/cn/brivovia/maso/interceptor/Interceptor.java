/*
 * Hook receiving a request together with its response so it can act on the result.
 */
package cn.brivovia.maso.interceptor;

import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.NGResponse;

public interface Interceptor {
  void handleResult(NGRequest request, NGResponse response);
}
