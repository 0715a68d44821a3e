/*
 * Groups empty annotation types that tag int values in the comment model, such as attitude, sort
 * type and indicate status.
 */
package com.ct.rantu.business.widget.comment.data;

/**
 * 功能：评论模块常量
 */

public final class CommentConstant {

    public @interface AttitudeDef {
    }


    public @interface PublishTypeDef {
    }


    public @interface IndicateDef {
    }

    public @interface ContentTypeDef {
    }

    public @interface SortTypeDef {
    }

}
