/*
 * Holds the combine mode of a merged request. The constants name the values "serial" and
 * "parallel", but nothing here checks the value.
 */
package cn.brivovia.maso.network.net.model;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef
public class ReqOptionEx {
    /**
     * Values intended for combineMode; the setter accepts any string.
     */
    public static final String COMBINE_MODE_SERIAL = "serial";
    public static final String COMBINE_MODE_PARALLEL = "parallel";

    /**
     * 串行并行
     */
    public String combineMode;

    public String getCombineMode() {
        return combineMode;
    }

    public void setCombineMode(String combineMode) {
        this.combineMode = combineMode;
    }
}
