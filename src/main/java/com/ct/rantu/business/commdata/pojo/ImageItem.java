/*
 * Plain mutable holder for an image's url, width, height and thumbnail string.
 */
package com.ct.rantu.business.commdata.pojo;

public final class ImageItem {
    public String url;
    public int width;
    public int height;
    public String thumbnail;
}
