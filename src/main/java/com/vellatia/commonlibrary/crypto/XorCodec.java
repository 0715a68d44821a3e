package com.vellatia.commonlibrary.crypto;

/**
 * XOR with the app's storage key, for short values kept in preferences (ChannelHelper's channel
 * id, Base64 on top). encode and decode are the same operation.
 */
public final class XorCodec {
    private static final byte[] KEY = AesCipher.KEY.getBytes();

    private XorCodec() {
    }

    public static byte[] encode(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }

    public static byte[] decode(byte[] data) {
        return encode(data);
    }
}
