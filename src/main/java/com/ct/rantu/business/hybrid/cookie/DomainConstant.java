/*
 * Holds two fixed arrays of dot-prefixed domain suffixes, one for release builds and one for test
 * environments.
 */
package com.ct.rantu.business.hybrid.cookie;

public interface DomainConstant {

    /**
     * 生产环境域名
     */
    String[] releaseDomains = new String[]{
            ".app.example"
    };

    /**
     * 测试环境域名
     */
    String[] testDomains = new String[]{
            ".dev.stage.example", ".test.stage.example", ".qa.local.example", ".corp.example"
    };
}
