package cn.brivovia.maso.base.model.page;

import cn.brivovia.maso.base.model.NGRequest;

import com.briderix.retrofit2.q;

public interface IPageInfo {

  boolean init(NGRequest request);

  boolean refresh(NGRequest request);

  boolean nextPage(NGRequest request);

  boolean prePage(NGRequest request);

  boolean update(q response);

  boolean hasNext();
}
