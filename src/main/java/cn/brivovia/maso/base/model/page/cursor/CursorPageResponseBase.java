/*
 * Wraps a cursor page: data holds a list of items, each a CursorPageResponse subtype, and data
 * itself starts null.
 */
package cn.brivovia.maso.base.model.page.cursor;

import cn.brivovia.maso.annotation.ModelRef;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class CursorPageResponseBase<T extends CursorPageResponse> {
    public ResponseData<T> data;

    @ModelRef
    public static class ResponseData<T> {
        public List<T> list = new ArrayList<>();
    }
}
