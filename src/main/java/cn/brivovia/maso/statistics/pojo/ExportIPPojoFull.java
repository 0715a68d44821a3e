/*
 * Response body that adds one data payload, reachable both through the public field and through
 * its getter and setter pair.
 */
package cn.brivovia.maso.statistics.pojo;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.network.net.model.RespBodyEx;

@ModelRef
public class ExportIPPojoFull extends RespBodyEx {
    public ExportIPPojoData data;

    public void setExportIPPojoData(ExportIPPojoData data) {
        this.data = data;
    }

    public ExportIPPojoData getExportIPPojoData() {
        return this.data;
    }
}
