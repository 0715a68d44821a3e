/*
 * Static helpers with no shared state that assemble little-endian integers from byte arrays or a
 * DataInput and narrow chars to bytes.
 */
package com.ct.rantu.libraries.zip.util;

import com.ct.rantu.libraries.zip.exception.ZipCodeException;

import java.io.DataInput;
import java.io.IOException;

public final class ZipByteUtils {

    /**
     * Reads data[0..7] with data[0] as the least significant byte; each & 0xff stops a negative
     * byte from sign-extending into the high bits. An array shorter than 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static long readLongLE(byte[] data) {
        long value = (data[7] & 0xff);
        value = (value << 8) | (data[6] & 0xff);
        value = (value << 8) | (data[5] & 0xff);
        value = (value << 8) | (data[4] & 0xff);

        value = (value << 8) | (data[3] & 0xff);
        value = (value << 8) | (data[2] & 0xff);
        value = (value << 8) | (data[1] & 0xff);
        value = (value << 8) | (data[0] & 0xff);
        return value;
    }

    /**
     * Fills the first 4 bytes of the caller's buffer, so the buffer needs a length of 4 or more;
     * any IOException, end of input included, is wrapped in ZipCodeException.
     */
    public static int readIntFromStream(DataInput inputStream, byte[] data) throws ZipCodeException {
        try {
            inputStream.readFully(data, 0, 4);
        } catch (IOException e) {
            throw new ZipCodeException(e);
        }

        int value = (data[3] & 0xff);
        value = (value << 8) | (data[2] & 0xff);
        value = (value << 8) | (data[1] & 0xff);
        value = (value << 8) | (data[0] & 0xff);

        return value;
    }

    /**
     * Unsigned 16-bit value with data[offset] as the low byte and data[offset + 1] as the high
     * byte, e.g. bytes 0x34, 0x12 give 0x1234 = 4660.
     */
    public static int readShortAt(byte[] data, int offset) {
        int value = (data[offset + 1] & 0xff);
        value = (value << 8) | (data[offset] & 0xff);

        return value;
    }

    public static int readIntLE(byte buf[]) {
        int b0 = buf[0] & 255;

        int b1 = buf[1] & 255;
        int b2 = buf[2] & 255;
        int b3 = buf[3] & 255;
        // b3 << 24 can set the sign bit, so bytes FF FF FF FF give -1.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public static byte[] charsToBytes(char[] chars) {
        if (chars == null) throw new NullPointerException();

        byte[] bytes = new byte[chars.length];

        // Keeps only the low 8 bits of each char: 'A' (0x41) gives 0x41, and so does U+0141; an
        // empty array gives an empty result.
        for (int i = 0; i < chars.length; i++)
            bytes[i] = (byte) (chars[i]);

        return bytes;
    }
}
