/*
 * Fixed int ids sorted into three nested holder classes named for the fragment, the content error
 * and the common error; every member is a static final constant and no logic runs here.
 */
package com.zendavo.aligameweex;

/**
 * Plain int constants grouped by use. Nothing here is computed at runtime.
 */
public final class WeexResourceIds {

    public static final class FragmentRes {

        public static final int item_touch_helper_previous_elevation = 2131623965;
        public static final int wa_common_error_text = 2131624365;
        public static final int wa_content_error_root = 2131624364;
        public static final int wx_fragment_error = 2131623980;


    }

    public static final class ContentErrorRes {

        public static final int weex_content_error = 2130968736;


    }

    public static final class CommonErrorRes {

        public static final int common_error_data = 2131165250;
    }
}
