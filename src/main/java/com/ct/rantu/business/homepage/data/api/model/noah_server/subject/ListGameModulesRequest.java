/*
 * Builds the paged request for a subject's game modules: toString appends the subject id, page and
 * size to the endpoint path.
 */
package com.ct.rantu.business.homepage.data.api.model.noah_server.subject;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.page.index.IndexPageRequest;

@ModelRef
public class ListGameModulesRequest extends NGRequest<ListGameModulesRequest.Data> {

    public ListGameModulesRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_server.subject.listGameModules?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data extends IndexPageRequest {

        public Long subjectId;

        @Override
        public String toString() {
            // The values are joined without separators, so id 5, page 2 and size 10 give "5210",
            // and an unset id puts "null" first.
            return "" + subjectId + page.page + page.size;
        }
    }
}
