package com.ct.rantu.libraries.upload;

import java.io.IOException;

public abstract class UploadHandler {
    public String tag;
    /** The file server that uploads go to. */
    public String serverUrl;

    /**
     * Any IOException thrown here becomes error -103 in UploadExecutor.
     */
    public abstract UploadResult upload(UploadRequest2 uploadRequest, UploadClient uploadClient) throws IOException;
}
