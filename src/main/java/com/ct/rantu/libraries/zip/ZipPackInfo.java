/*
 * Reads key-value settings embedded in a ZIP archive's comment. readProperty fetches the comment
 * through ZipCommentReader, parses it into a PackInfo and looks up one key; the public getters
 * only fix the key name. PackInfo checks a two-byte header against the preset ZipShort value,
 * reads a two-byte little-endian length, loads that many bytes as java.util.Properties text and
 * keeps any remaining bytes as extendData.
 */
package com.ct.rantu.libraries.zip;

import com.vellatia.commonlibrary.stat.log.StatLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Properties;

public final class ZipPackInfo {

    /**
     * A no-argument ZipShort, so it holds that class's preset value, which is the only header
     * accepted.
     */
    private static final ZipCommentReader.ZipShort protocolHeader = new ZipCommentReader.ZipShort();

    /**
     * Returns null when the archive has no comment or the key is absent; a wrong header, a bad
     * length or a read failure propagates as IOException.
     */
    private static String readProperty(String path, String property) throws IOException  {
        byte[] data = ZipCommentReader.readComment(path);
        String value = null;
        if (data != null) {
            PackInfo info = new PackInfo(data);
            value = info.properties.getProperty(property);
        }
        return value;
    }

    public static String getPullup(String path) throws IOException {
        return readProperty(path, "pullup");
    }

    public static String getPropertyC(String path) throws IOException {
        return readProperty(path, "c");
    }

    /**
     * Comment layout: protocol header (2 bytes), properties length (2 bytes),
     * properties, then optional extend data.
     */
    private static final class PackInfo {

        Properties properties = new Properties();
        byte[] extendData;

        PackInfo(byte[] commentData) throws IOException {
            if (commentData == null) {
                throw new IOException("data is null");
            } else {
                ByteBuffer byteBuffer = ByteBuffer.wrap(commentData);
                byte[] protocolBuf = new byte[2];
                ZipCommentReader.ZipShort targetProtocl = protocolHeader;
                protocolBuf[0] = (byte)(targetProtocl.value & 0xFF);
                protocolBuf[1] = (byte)((targetProtocl.value & 0xFF00) >> 8);

                byte[] tmpProtocol = new byte[2];
                // A comment shorter than two bytes makes ByteBuffer.get throw
                // BufferUnderflowException, which is unchecked.
                byteBuffer.get(tmpProtocol);
                // ProtocolException extends IOException, so callers receive it through the
                // IOException in their signatures.
                if (!protocolHeader.equals(new ZipCommentReader.ZipShort(tmpProtocol))) {
                    throw new ProtocolException("unknow protocl [" + Arrays.toString(commentData) + "]");
                }

                // Requires more than four bytes in total: a four-byte comment leaves 2 bytes after
                // the header and fails here.
                if (commentData.length - 2 <= 2) {
                    throw new IOException("data.length is less than 2");
                }
                byte[] propLenBuf = new byte[2];
                byteBuffer.get(propLenBuf);
                int propertyLen = new ZipCommentReader.ZipShort(propLenBuf).value;
                // Example: a 30-byte comment with propertyLen 20 passes, since 30 - 4 = 26 bytes
                // follow the header and length fields.
                if (commentData.length - 2 - 2 < propertyLen) {
                    throw new IOException("data.length is not right");
                }

                byte[] propsBuf = new byte[propertyLen];
                byteBuffer.get(propsBuf);
                // Properties.load on a stream reads the text as ISO 8859-1 in key=value line
                // format.
                properties.load(new ByteArrayInputStream(propsBuf));

                // Continuing the example, 30 - 2 - 20 - 2 leaves 6 bytes of extendData; when
                // nothing remains extendData stays null.
                int extendDataLen = commentData.length - 2 - propertyLen - 2;
                if (extendDataLen > 0) {
                    extendData = new byte[extendDataLen];
                    byteBuffer.get(extendData);
                }
                if (StatLog.DEBUG) {
                    this.toString();
                }
                if (StatLog.DEBUG) {
                    StringBuilder cm = new StringBuilder();
                    cm.append("ZipPackInfoOut data bytes: ").append(Arrays.toString(commentData));
                }
                if (StatLog.DEBUG) {
                    StringBuilder cm = new StringBuilder();
                    cm.append("ZipPackInfoOut data String: ").append(new String(commentData, "utf-8"));
                }
            }
        }

        /**
         * Prints extendData as "null" when none was present.
         */
        @Override
        public final String toString() {
            StringBuilder cm = new StringBuilder();
            cm.append("ZipPackInfoOut [properties=");
            cm.append(properties);
            cm.append(", extendData=");
            cm.append(Arrays.toString(extendData));
            cm.append("]");
            return cm.toString();
        }
    }

}
