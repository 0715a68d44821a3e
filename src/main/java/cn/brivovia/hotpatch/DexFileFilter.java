/*
 * Accepts any file name ending in .dex; mergeDexFiles uses it to see whether an extracted patch
 * holds a dex.
 */
package cn.brivovia.hotpatch;

import java.io.File;
import java.io.FilenameFilter;

final class DexFileFilter implements FilenameFilter {

    final HotpatchExtractor extractor;

    DexFileFilter(HotpatchExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".dex");
    }
}
