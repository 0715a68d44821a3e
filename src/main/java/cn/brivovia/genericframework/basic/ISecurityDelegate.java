/*
 * Security hooks the app supplies: static and dynamic string encryption and decryption, dynamic
 * byte encryption, validity checks and signature setup for files, storage of strings under a tag,
 * and a root check. Each boolean method reports success or validity.
 */
package cn.brivovia.genericframework.basic;

public interface ISecurityDelegate {
    String staticEncryptString(String text);

    String staticDecryptString(String text);

    String dynamicEncryptString(String text);

    String dynamicDecryptString(String text);

    byte[] dynamicEncryptByte(byte[] data);

    byte[] dynamicDecryptByte(byte[] data);

    boolean checkStaticFileValid(String filePath);

    boolean initDynamicFileSignature(String path);

    boolean isDynamicFileValid(String path);

    boolean putDynamicString(String tag, String content);

    String getDynamicString(String tag);

    boolean isRoot();
}
