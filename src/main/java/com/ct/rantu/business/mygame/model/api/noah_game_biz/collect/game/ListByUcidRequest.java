/*
 * Paged request for the games a user has collected. Data adds the user id to the paging fields it
 * inherits from IndexPageRequest.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.page.index.IndexPageRequest;

@ModelRef
public class ListByUcidRequest extends NGRequest<ListByUcidRequest.Data> {

    public ListByUcidRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/noah_game_biz.collect.game.listByUcid?ver=2.0.0" + data.toString();
    }

    @ModelRef
    public static class Data extends IndexPageRequest {

        /**
         * 用户Id
         */
        public Long ucid;

        @Override
        public String toString() {
            // Joins ucid, page number and page size with no separator, so 100, 1 and 20 give
            // "100120"; page must be non-null here.
            return "" + this.ucid + this.page.page + this.page.size;
        }

    }

}
