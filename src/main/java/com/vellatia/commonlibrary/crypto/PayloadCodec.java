package com.vellatia.commonlibrary.crypto;

/**
 * Channel payload of the APK comment property (ChannelHelper): the header "m90" (Base64 "bTkw")
 * followed by the XorCodec-encoded value. decode returns null for data without the header.
 */
public final class PayloadCodec {
    private static final byte[] HEADER = {'m', '9', '0'};

    private PayloadCodec() {
    }

    public static byte[] decode(byte[] data) {
        if (data == null || data.length < HEADER.length) {
            return null;
        }
        for (int i = 0; i < HEADER.length; i++) {
            if (data[i] != HEADER[i]) {
                return null;
            }
        }
        byte[] payload = new byte[data.length - HEADER.length];
        System.arraycopy(data, HEADER.length, payload, 0, payload.length);
        return XorCodec.decode(payload);
    }
}
