/*
 * Base for cursor page items, each carrying its own pageFlag string.
 */
package cn.brivovia.maso.base.model.page.cursor;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef
public class CursorPageResponse {
    public String pageFlag;
}
