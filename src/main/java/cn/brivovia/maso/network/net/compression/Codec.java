/*
 * Abstract byte-array codec: subclasses supply a header, decode and encode, and hasHeader tests
 * whether the data starts with the first three bytes of that header.
 */
package cn.brivovia.maso.network.net.compression;

public abstract class Codec {
    public enum CompressionType {NONE, GZIP}
    public enum Variant {NONE, M9V5, M9V12, WSG}

    public abstract byte[] getHeader();
    public abstract byte[] decode(byte[] data);
    public abstract byte[] encode(byte[] data);

    /**
     * Null input or input shorter than three bytes gives false. Only three bytes are compared, so
     * getHeader must return at least three.
     */
    public final boolean hasHeader(byte[] data) {
        boolean flag = false;
        if(data != null) {
            byte[] header = getHeader();
            if(data.length < 3)
                return false;
            int i = 0;

            while(i < 3) {
                if(data[i] != header[i])
                    return false;
                i++;
            }
            flag = true;
        }
        return flag;
    }
}
