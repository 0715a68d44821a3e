/*
 * Pre-upload step: accept picks requests, and process prepares them or throws IOException.
 */
package com.ct.rantu.libraries.upload;

import java.io.IOException;

public interface FileProcessor {
    boolean accept(UploadRequest2 uploadRequest);

    void process(UploadContext uploadContext, UploadRequest2 uploadRequest) throws IOException;
}
