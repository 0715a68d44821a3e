/*
 * Builds the body of the played-games list call: a Data that adds a ucid to the paging request
 * base. toString renders it after the endpoint path.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.page.index.IndexPageRequest;

@ModelRef
public class ListRequest extends NGRequest<ListRequest.Data> {

    @ModelRef
    public static class Data extends IndexPageRequest {

        public Long ucid;

        @Override
        public String toString() {
            String empty = "";
            empty += ucid;
            // ucid, page.page and page.size are joined with no separator, so 7, 1 and 20 give
            // "7120", and an unset ucid prints as "null".
            empty += page.page;
            empty += page.size;
            return empty;
        }
    }

    public ListRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        String url = "/api/noah_game_biz.played.game.list?ver=2.0.0";
        return url + data.toString();
    }
}
