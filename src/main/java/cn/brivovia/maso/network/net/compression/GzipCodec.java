/*
 * Codec that compresses and decompresses byte arrays through the util GzipCodec helper. An
 * IOException or a null helper result becomes a null return.
 */
package cn.brivovia.maso.network.net.compression;

import java.io.IOException;

public final class GzipCodec extends Codec {

    @Override
    public final byte[] getHeader() {
        // hasHeader compares the input against these three bytes.
        return new byte[]{31, -117, 8};
    }

    @Override
    public final byte[] decode(byte[] data) {
        byte[] none = null;
        byte[] result;
        // Input that is null, shorter than three bytes or not starting with the header bytes
        // returns null without calling the decompressor.
        if(!hasHeader(data))
            return none;
        try {
            data = cn.brivovia.maso.util.GzipCodec.decompress(data);
            result = none;
            if(data != null) {
                result = data;
            }
        } catch(IOException e) {
            result = none;
        }
        return result;
    }

    @Override
    public final byte[] encode(byte[] data) {
        byte[] none = null;
        byte[] result;
        // Unlike decode, encode does no header check. Only null input is rejected up front.
        if(data == null)
            return null;
        try {
            data = cn.brivovia.maso.util.GzipCodec.compress(data);
            result = none;
            if(data != null) {
                result = data;
            }
        } catch(IOException e) {
            result = none;
        }
        return result;
    }

}
