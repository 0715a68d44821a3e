/*
 * Extra display fields nested under RecommendGameInfo.extInfo: a numeric type, a large background
 * image or video, two colour strings and a small title.
 */
package com.ct.rantu.business.homepage.index.model.pojo;

import android.support.annotation.Keep;

@Keep
public class RecommendGameExtraInfo {
    public int type;

    public String bigBackImage;

    public String bigBackVideo;

    public String bigBackImageTileColor;

    public String bigBackImageSubTitleColor;

    public String smallTitle;

}
