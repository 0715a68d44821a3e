/*
 * Empty marker type for views, which bounds each presenter's view type.
 */
package com.norrirel.mvp.core;

public interface IView {
}
