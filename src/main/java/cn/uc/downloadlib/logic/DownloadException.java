package cn.uc.downloadlib.logic;

/**
 * A download failure with the engine's error code (300 bad response, 302 content type, 305 read,
 * 306 file open, 307 disk full, 308 write, 309 length changed, 312 completion, 313 hijacked...).
 */
public class DownloadException extends Exception {

    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
