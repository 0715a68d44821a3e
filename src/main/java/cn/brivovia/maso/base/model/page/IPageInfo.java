/*
 * Paging contract: init, refresh and page moves take a request, update takes a response, and all
 * return a boolean.
 */
package cn.brivovia.maso.base.model.page;

import cn.brivovia.maso.base.model.NGRequest;

import com.briderix.retrofit2.Response;

public interface IPageInfo {

  boolean init(NGRequest request);

  boolean refresh(NGRequest request);

  boolean nextPage(NGRequest request);

  boolean prePage(NGRequest request);

  boolean update(Response response);

  boolean hasNext();
}
