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
        public final WXComponent createInstance(WXSDKInstance wXSDKInstance, WXDomObject wXDomObject, WXVContainer wXVContainer) throws IllegalAccessException, InvocationTargetException, InstantiationException {
            return new RtWxImageComponent(wXSDKInstance, wXDomObject, wXVContainer);
        }
    }

    public RtWxImageComponent(WXSDKInstance wXSDKInstance, WXDomObject wXDomObject, WXVContainer wXVContainer) {
        super(wXSDKInstance, wXDomObject, wXVContainer);
    }

    @Override // com.taobao.weex.ui.component.WXImage, com.taobao.weex.ui.component.WXComponent
    protected ImageView initComponentHostView(@NonNull Context context) {
        RtWxImageView ntWxImageView = new RtWxImageView(context);
        ntWxImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (Build.VERSION.SDK_INT >= 16) {
            ntWxImageView.setCropToPadding(true);
        }
        ntWxImageView.holdComponent(this);
        return ntWxImageView;
    }
}
