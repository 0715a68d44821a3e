/*
 * Applies one vote to an entry's like count, unlike count and user attitude. Feedback 1 or 3
 * toggles the like: it removes an existing like, or adds a like and removes an unlike recorded as
 * attitude 2. Any other feedback toggles the unlike in the same way.
 */
package com.ct.rantu.business.widget.comment.util;

import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.EntryWithLike;

public final class CommentVoteHelper{

    public static void applyVote(EntryWithLike likable, @CommentConstant.IndicateDef int feedback) {
        int newUserAttitude = 0;
        if (feedback == 1 || feedback == 3) {
            if (likable.getUserAttitude() == 1) {
                likable.setLikeCount(likable.getLikeCount() - 1);
            } else {
                likable.setLikeCount(likable.getLikeCount() + 1);
                if (likable.getUserAttitude() == 2) {
                    likable.setUnLikeCount(likable.getUnlikeCount() - 1);
                }
            }
        } else if (likable.getUserAttitude() != 2) {
            likable.setUnLikeCount(likable.getUnlikeCount() + 1);
            if (likable.getUserAttitude() == 1) {
                likable.setLikeCount(likable.getLikeCount() - 1);
            }
        } else {
            likable.setUnLikeCount(likable.getUnlikeCount() - 1);
        }
        // Only feedback 1 or 2 is stored as the attitude, and any other value resets it to 0. For
        // example, with attitude 1, a like count of 5 and feedback 3, the like count drops to 4
        // and the attitude becomes 0.
        switch (feedback) {
            case 1:
                newUserAttitude = 1;
                break;
            case 2:
                newUserAttitude = 2;
                break;
        }
        likable.setUserAttitude(newUserAttitude);
    }
}
