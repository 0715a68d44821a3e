package cn.brivovia.genericframework.basic;

public class DelegatingSecurityDelegate implements ISecurityDelegate {

    public ISecurityDelegate delegate;

    @Override
    public String staticEncryptString(String str) {
        return this.delegate != null ? this.delegate.staticEncryptString(str) : str;
    }

    @Override
    public String staticDecryptString(String str) {
        return this.delegate != null ? this.delegate.staticDecryptString(str) : str;
    }
    
    @Override
    public String dynamicEncryptString(String str) {
        return this.delegate != null ? this.delegate.dynamicEncryptString(str) : str;
    }

    @Override
    public String dynamicDecryptString(String str) {
        return this.delegate != null ? this.delegate.dynamicDecryptString(str) : str;
    }

    @Override
    public byte[] dynamicEncryptByte(byte[] bArr) {
        return this.delegate != null ? this.delegate.dynamicEncryptByte(bArr) : bArr;
    }

    @Override
    public byte[] dynamicDecryptByte(byte[] bArr) {
        return this.delegate != null ? this.delegate.dynamicDecryptByte(bArr) : bArr;
    }

    @Override
    public boolean checkStaticFileValid(String filePath) {
        return this.delegate == null || this.delegate.checkStaticFileValid(filePath);
    }

    @Override
    public boolean initDynamicFileSignature(String str) {
        return this.delegate != null && this.delegate.initDynamicFileSignature(str);
    }

    @Override
    public boolean isDynamicFileValid(String str) {
        return this.delegate == null || this.delegate.isDynamicFileValid(str);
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
        if(this.delegate == null) {
            throw new RuntimeException("SecurityManager#isRootedSecurity(), Delegate should not be null");
        } else {
            return this.delegate.isRoot();
        }
    }
}
