/*
 * Replaces the standard Weex image component's host view with an RtWxImageView, so images in this
 * component go through that view's loader and bitmap locking. The nested Creator builds each
 * instance when the engine uses it as this component's factory. The host view stretches images to
 * fill it and links back to the component.
 */
package com.ct.rantu.platformadapter.weex.widget.image;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.ComponentCreator;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXImage;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.InvocationTargetException;

public class RtWxImageComponent extends WXImage {
    public static final class Creator implements ComponentCreator {
        @Override // com.taobao.weex.ui.ComponentCreator
        public final WXComponent createInstance(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) throws IllegalAccessException, InvocationTargetException, InstantiationException {
            return new RtWxImageComponent(instance, dom, parent);
        }
    }

    public RtWxImageComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override // com.taobao.weex.ui.component.WXImage, com.taobao.weex.ui.component.WXComponent
    protected ImageView initComponentHostView(@NonNull Context context) {
        RtWxImageView imageView = new RtWxImageView(context);
        // FIT_XY stretches the image to fill the view exactly, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // setCropToPadding exists only from API level 16 (JELLY_BEAN), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setCropToPadding(true);
        }
        // Stores this component in the view so the base Weex image view can reach it.
        imageView.holdComponent(this);
        return imageView;
    }
}
