package cn.brivovia.genericframework.basic;

public interface ISecurityDelegate {
    String staticEncryptString(String str);

    String staticDecryptString(String str);

    String dynamicEncryptString(String str);

    String dynamicDecryptString(String str);

    byte[] dynamicEncryptByte(byte[] bArr);

    byte[] dynamicDecryptByte(byte[] bArr);

    boolean checkStaticFileValid(String filePath);

    boolean initDynamicFileSignature(String path);

    boolean isDynamicFileValid(String path);

    boolean putDynamicString(String tag, String content);

    String getDynamicString(String tag);

    boolean isRoot();
}
