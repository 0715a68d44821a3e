/*
 * Accepts a file name when it ends with any of the given suffixes; an empty suffix list accepts
 * nothing, and an empty suffix matches every name.
 */
package com.ct.rantu.libraries.crash.report;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

final class SuffixFilter implements FilenameFilter {
    final List suffixes;

    SuffixFilter(List suffixes) {
        this.suffixes = suffixes;
    }

    @Override
    public final boolean accept(File dir, String name) {
        for (String suffix : (List<String>) this.suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
