/*
 * Response model for the upload call, whose result object is created in the constructor and has no
 * fields.
 */
package com.ct.rantu.libraries.maso.api.model.masia_appinfo.client.behavior;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;

@ModelRef
public class UploadResponse extends NGResponse<UploadResponse.Result> {

    public UploadResponse() {
        this.result = new Result();
    }
    
    @ModelRef
    public static class Result {}
}
