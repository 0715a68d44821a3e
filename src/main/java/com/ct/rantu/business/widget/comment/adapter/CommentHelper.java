/*
 * Holds one eagerly created CommentHelper in a nested holder class, and the private constructor
 * prevents any other instance.
 */
package com.ct.rantu.business.widget.comment.adapter;

public final class CommentHelper {

    private CommentHelper() {
    }

    public static final class CommentHelperHolder {
        private static CommentHelper instance = new CommentHelper();

        public static CommentHelper getInstance() {
            return instance;
        }
    }
}
