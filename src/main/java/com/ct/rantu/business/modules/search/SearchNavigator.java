/*
 * Holds the search fragment's fully qualified class name for starting that screen by name.
 */
package com.ct.rantu.business.modules.search;

/**
 * Navigator
 */
public final class SearchNavigator {
    public static final class SearchFragmentNames {
        public static String searchFragment = "com.ct.rantu.search.fragment.SearchFragment";
    }
}
