/*
 * Accepts only files whose name ends in .realm, letting clearCache pick the database files to
 * compact from the files directory.
 */
package com.ct.rantu.business.cache;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter implements FileFilter {

    final CacheManager cacheManager;

    CacheFileFilter(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.getName().endsWith(".realm");
    }
}
