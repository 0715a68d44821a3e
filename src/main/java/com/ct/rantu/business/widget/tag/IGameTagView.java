/*
 * The interface GameTagAdapter uses to put a tag name into whichever view class it builds.
 */
package com.ct.rantu.business.widget.tag;

public interface IGameTagView {

    void setGameTag(String tag);

    void setSpecialTag(String tag);
}
