/*
 * Builds the home content-list request: the constructor creates the paged payload, and toString
 * joins the fixed endpoint path with the page values.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_server.home;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.page.index.IndexPageRequest;

@ModelRef
public class GetContentListRequest extends NGRequest<GetContentListRequest.Data> {

    public GetContentListRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_server.home.getContentList?ver=2.0.2" + data.toString();
    }

    @ModelRef
    public static class Data extends IndexPageRequest {

        @Override
        public String toString() {
            // The leading empty string forces string concatenation rather than addition, so page 1
            // with size 20 gives "120", not 21.
            return "" + page.page + page.size;
        }
    }
}
