/*
 * Exposes the publish window, which holds the input text and the post button.
 */
package com.ct.rantu.business.widget.comment.view;

public interface HasPublishWindow {
    IPublishWindow getPublishWindow();
}
