/*
 * One upload job, holding the file to send, extra string parameters, callbacks and fields the
 * pipeline sets later. The Builder fills a single request object, and build derives filePath,
 * uploadFilePath and suffix from srcFilePath. build returns that same object, so building twice
 * yields one shared instance. upload later requires a non-empty srcFilePath, and the executor
 * writes id.
 */
package com.ct.rantu.libraries.upload;

import com.ct.rantu.libraries.upload.uploader.UploadProgressCallback;

import java.util.HashMap;
import java.util.Map;

public final class UploadRequest2 {
    public String bizKey;
    /**
     * Package-private and set through the Builder; UploadTaskRunnable skips all notification when
     * it is null.
     */
    UploadCallback callback;
    public String filePath;
    /** The file that is sent: filePath, or what a processor made of it. */
    public String uploadFilePath;
    /** filePath's extension, without the dot ("" when it has none). */
    public String suffix;
    public long id;
    public Map<String, String> params;
    public UploadProgressCallback progressCallback;
    public String source;
    public String srcFilePath;
    public int uploadType;

    public static final class Builder {
        public UploadRequest2 request = new UploadRequest2();

        public final Builder setSrcFilePath(String srcFilePath) {
            this.request.srcFilePath = srcFilePath;
            return this;
        }

        public final Builder setTypeSix() {
            this.request.uploadType = 6;
            return this;
        }

        // Joins the zoom values with commas into the "zoom" parameter.
        public final Builder setZoom(int... zooms) {
            // Example: setZoom(100, 200) first builds "100,200," and the deleteCharAt below trims
            // it to "100,200".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < zooms.length; i++) {
                sb.append(String.valueOf(zooms[i])).append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            return addParam("zoom", sb.toString());
        }

        /**
         * Null values are skipped, a repeated key replaces the earlier value, and every value is
         * stored via toString.
         */
        public final Builder addParam(String key, Object value) {
            if (value != null) {
                if (this.request.params == null) {
                    this.request.params = new HashMap<>();
                }
                this.request.params.put(key, value.toString());
            }
            return this;
        }

        public final Builder setBizKey(String bizKey) {
            this.request.bizKey = bizKey;
            return this;
        }

        public final Builder setCallback(UploadCallback callback) {
            this.request.callback = callback;
            return this;
        }

        public final UploadRequest2 build() {
            // After this, params is never null; a processor may still add to it.
            if (this.request.params == null) {
                this.request.params = new HashMap<>();
            }
            this.request.filePath = this.request.srcFilePath;
            this.request.uploadFilePath = this.request.filePath;
            // Examples: photo.jpg gives jpg, archive.tar.gz gives gz, and both photo and a null
            // srcFilePath give an empty suffix.
            int dot = this.request.filePath == null ? -1 : this.request.filePath.lastIndexOf('.');
            this.request.suffix = dot < 0 ? "" : this.request.filePath.substring(dot + 1);
            return this.request;
        }
    }
}
