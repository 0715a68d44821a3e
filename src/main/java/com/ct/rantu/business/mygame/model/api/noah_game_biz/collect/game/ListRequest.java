/*
 * Request model for the paged game-collect list call, whose body inherits its page fields from
 * IndexPageRequest.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.page.index.IndexPageRequest;

/**
* list
* /api/noah_game_biz.collect.game.list
* 网络请求类
*/
@ModelRef
public class ListRequest extends NGRequest<ListRequest.Data>{
    public ListRequest(){
        super();
    data = new Data();
    }

    @Override
    public String toString(){
        return "/api/noah_game_biz.collect.game.list"+"?ver=1.0.0" +data.toString();
    }

    //RequestData类
    @ModelRef
    public static class Data extends IndexPageRequest{
        public String toString(){
            // Page number and size are joined with no separator, e.g. 2 and 20 give "220".
            return ""+page.page+page.size;
        }
    }
}
