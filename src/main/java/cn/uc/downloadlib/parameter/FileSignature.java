package cn.uc.downloadlib.parameter;

/**
 * What the file is expected to be, for the hijack checks: its size, the MD5 of its first
 * hashSize KB and the CRC of its last hashSize KB; plus the ids it is reported under.
 */
public class FileSignature {
    public long fileSize;
    public int hashSize;
    public String headMd5;
    public String tailCrc;
    public long packageId;
    public long downloadId;
    public int contentType;
}
