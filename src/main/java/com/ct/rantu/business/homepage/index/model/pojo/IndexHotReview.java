/*
 * Feed section that FlowDataFactory parses for content type 2. It is a titled block with one
 * MoreAction link and a list of IndexHotReviewItem entries, bound by public field name.
 */
package com.ct.rantu.business.homepage.index.model.pojo;

import android.support.annotation.Keep;

import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.flow.MoreAction;

import java.util.List;

@Keep
public class IndexHotReview extends FlowDataBase {
    public static final String EVERYONE_IS_PLAYING = "EVERYONE_IS_PLAYING";//大家都在玩
    public static final String REVIEW_HOT = "REVIEW_HOT";

    public String bizType;
    public String statId;

    public String title;

    public MoreAction more;

    public List<IndexHotReviewItem> itemList;

}
