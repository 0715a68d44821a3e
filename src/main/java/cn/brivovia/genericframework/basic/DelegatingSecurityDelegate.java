/*
 * Forwards each security call to the optional delegate field and falls back to fixed answers when
 * it is null. With no delegate, the encrypt and decrypt methods return their input unchanged, and
 * the two validity checks return true. initDynamicFileSignature and putDynamicString return false,
 * getDynamicString returns null, and isRoot throws a RuntimeException.
 */
package cn.brivovia.genericframework.basic;

public class DelegatingSecurityDelegate implements ISecurityDelegate {

    /**
     * Null until assigned. Every method reads it on each call, so a new delegate takes effect on
     * the next call.
     */
    public ISecurityDelegate delegate;

    @Override
    public String staticEncryptString(String text) {
        return this.delegate != null ? this.delegate.staticEncryptString(text) : text;
    }

    @Override
    public String staticDecryptString(String text) {
        return this.delegate != null ? this.delegate.staticDecryptString(text) : text;
    }
    
    @Override
    public String dynamicEncryptString(String text) {
        return this.delegate != null ? this.delegate.dynamicEncryptString(text) : text;
    }

    @Override
    public String dynamicDecryptString(String text) {
        return this.delegate != null ? this.delegate.dynamicDecryptString(text) : text;
    }

    @Override
    public byte[] dynamicEncryptByte(byte[] data) {
        return this.delegate != null ? this.delegate.dynamicEncryptByte(data) : data;
    }

    @Override
    public byte[] dynamicDecryptByte(byte[] data) {
        return this.delegate != null ? this.delegate.dynamicDecryptByte(data) : data;
    }

    @Override
    public boolean checkStaticFileValid(String filePath) {
        return this.delegate == null || this.delegate.checkStaticFileValid(filePath);
    }

    @Override
    public boolean initDynamicFileSignature(String path) {
        return this.delegate != null && this.delegate.initDynamicFileSignature(path);
    }

    @Override
    public boolean isDynamicFileValid(String path) {
        return this.delegate == null || this.delegate.isDynamicFileValid(path);
    }

    @Override
    public boolean putDynamicString(String tag, String content) {
        return this.delegate != null && this.delegate.putDynamicString(tag, content);
    }

    @Override
    public String getDynamicString(String tag) {
        return this.delegate != null ? this.delegate.getDynamicString(tag) : null;
    }

    @Override
    public boolean isRoot() {
        // Unlike the other methods there is no fallback here, so a root check must not run before
        // a delegate is set.
        if(this.delegate == null) {
            throw new RuntimeException("SecurityManager#isRootedSecurity(), Delegate should not be null");
        } else {
            return this.delegate.isRoot();
        }
    }
}
