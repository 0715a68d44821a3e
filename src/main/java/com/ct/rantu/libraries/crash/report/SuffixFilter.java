package com.ct.rantu.libraries.crash.report;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * Accepts a name ending with any listed suffix, matched case-sensitively. An empty list accepts
 * nothing.
 */
final class SuffixFilter implements FilenameFilter {
    final List suffixes;

    SuffixFilter(List list) {
        this.suffixes = list;
    }

    @Override
    public final boolean accept(File file, String str) {
        boolean z;
        for (String suffix : (List<String>) this.suffixes) {
            if (str.endsWith(suffix)) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }
}
