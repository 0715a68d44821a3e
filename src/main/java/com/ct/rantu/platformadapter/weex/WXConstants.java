package com.ct.rantu.platformadapter.weex;

import android.content.Context;
import android.support.v4.util.Pair;

import java.io.File;

public final class WXConstants {
    public static String getWeexDir(Context context) {
        // This is the app-private "weex" directory. The trailing
        // separator lets file names be appended directly.
        return context.getDir("weex", Context.MODE_PRIVATE).getPath() + File.separator;
    }

    public interface ENV {
    }

    public interface KEY {
    }

    public interface MSG {
    }

    public interface PATH {
        Pair<String, String> indexPath = new Pair<>("weex/page/settings/test/main/index.js", null);
    }
}
