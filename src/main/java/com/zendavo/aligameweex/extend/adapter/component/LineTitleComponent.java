/*
 * Builds a horizontal title row in which a left line, a bordered title view and a right line sit
 * side by side, with every size read from the DOM styles and converted to real pixels.
 * initComponentHostView reads all styles once, estimates the title width from its character count,
 * derives the line lengths from that width and assembles the LinearLayout. Later "src" property
 * updates send an image through the instance's image loader adapter into the title view's
 * imageView, so that view must be built first.
 */
package com.zendavo.aligameweex.extend.adapter.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageSharpen;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;
import com.taobao.weex.utils.WXViewUtils;

public class LineTitleComponent extends WXComponent<View> {

    /**
     * Set only in initComponentHostView; the int sizes hold real pixels after getRealPxByWidth.
     */
    View leftLine, rightLine;
    WXTitleBorderView titleBorderView;
    int width;
    String lineColor;
    int lineWeight = 1, barSpace, textBorderWidth, textOuterSpace, textInnerSpace, textFontSize, iconTextFontSize,
            titleWidth, textLineHeight, textBorderRadius;
    String textColor, textFontFamily, textBorderColor;
    String titleText;
    public LineTitleComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean lazy) {
        super(instance, dom, parent, lazy);
    }
    /**
     * Returns the raw style value. When the default is an Integer, a number or numeric string
     * is converted to an Integer first.
     */
    private <T> T getStyleOrDefault(String styleKey, T defaultValue) {
        Object object = getDomObject().getStyles().get(styleKey);
        if (object != null && defaultValue instanceof Integer && !(object instanceof Integer)) {
            // A numeric string is parsed as a float and truncated, so "12.7" becomes 12; a
            // non-numeric string throws NumberFormatException.
            int value = object instanceof Number ? ((Number) object).intValue()
                    : (int) Float.parseFloat(String.valueOf(object).trim());
            return (T) Integer.valueOf(value);
        }
        return object != null ? (T) object : defaultValue;
    }
    @Override
    protected View initComponentHostView(Context context) {
        lineColor = getStyleOrDefault("linecolor", "#000000");
        lineWeight = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("lineweight", Integer.valueOf(1)).intValue());
        barSpace = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("barspace", Integer.valueOf(30)).intValue());
        textBorderWidth = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("textborderwidth", Integer.valueOf(1)).intValue());
        // 当描边存在时，文字外描边和描边的距离
        textInnerSpace = textBorderWidth == 0 ? 0 : (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("textinnerspace", Integer.valueOf(20)).intValue());
        textOuterSpace = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("textouterspace", Integer.valueOf(10)).intValue());
        textColor = getStyleOrDefault("textcolor", "#000000");
        textFontSize = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("textfontsize", Integer.valueOf(20)).intValue());

        // Without a value attribute the title falls back to the built-in placeholder text.
        titleText = getDomObject().getAttrs().get("value") == null ? "测试标题" : (String)getDomObject().getAttrs().get("value");
        textFontFamily = getStyleOrDefault("textfontfamliy", "");
        // The line height defaults to the font size and the radius defaults to half the line
        // height, so these lines must run after textFontSize is set.
        textLineHeight = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("textlineheight", Integer.valueOf(textFontSize)).intValue());
        textBorderRadius = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("textborderradius", Integer.valueOf(textLineHeight / 2)).intValue());
        textBorderColor = getStyleOrDefault("textbordercolor", "#000000");
        iconTextFontSize = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("icontextfontsize", Integer.valueOf(textFontSize)).intValue());
        width = (int)WXViewUtils.getRealPxByWidth(getStyleOrDefault("width", Integer.valueOf(750)).intValue());
        // The width is estimated rather than measured: with a 4-character title and converted
        // sizes of font 20, icon 20 and inner space 20, this gives 4*20+20+20+2 = 122.
        titleWidth = titleText.length() * textFontSize + iconTextFontSize + textInnerSpace + 2;
        // Each line fills half of the remaining row: width 750, titleWidth 122, barSpace 30 and
        // outer space 10 give 375-61-30-10 = 274 by integer division.
        int lineLength = width / 2 - titleWidth / 2 - barSpace - textOuterSpace;
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lineWeight);
        // Only the left line gets barSpace; the title and the right line are each preceded by a
        // textOuterSpace gap.
        leftLayoutParams.leftMargin = barSpace;
        leftLayoutParams.width = lineLength;
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(lineLength, lineWeight);
        rightLayoutParams.leftMargin = textOuterSpace;
        rightLayoutParams.width = lineLength;

        leftLine = new View(context);
        rightLine = new View(context);
        leftLine.setBackgroundColor(Color.parseColor(lineColor));
        rightLine.setBackgroundColor(Color.parseColor(lineColor));
        leftLine.setLayoutParams(leftLayoutParams);
        rightLine.setLayoutParams(rightLayoutParams);
        titleBorderView = new WXTitleBorderView(context, getDomObject());
        // The title height is the font size plus a fixed 10 pixels.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(titleWidth, textFontSize + 10);
        titleLayoutParams.leftMargin = textOuterSpace;
        titleBorderView.setLayoutParams(titleLayoutParams);
        titleBorderView.setGravity(Gravity.CENTER);

        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);// 设置空心
        borderPaint.setAntiAlias(true);   //消除锯齿

        borderPaint.setColor(Color.parseColor(textBorderColor));
        // A zero border width draws nothing; a non-zero width strokes in the border color.
        if (textBorderWidth == 0) {
            borderPaint.setColor(Color.TRANSPARENT);
        }
        borderPaint.setStrokeWidth(textBorderWidth); //边框宽度
        RoundRectDrawable titleBorderBg = new RoundRectDrawable(borderPaint, textBorderRadius);
        // View.setBackground exists from API 16, so older devices show the title with no border
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            titleBorderView.setBackground(titleBorderBg);
        }

        // The order of addView sets the visual order left line, title, right line; the row centers
        // them vertically.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(leftLine);
        linearLayout.addView(titleBorderView);
        linearLayout.addView(rightLine);
        return linearLayout;
    }
    @Override
    protected boolean setProperty(String key, Object param) {
        // A switch on a string key; only "src" is handled here, and every other key goes to the
        // superclass.
        switch (key) {
            case "src": {
                final String src = WXUtils.getString(param, null);
                // A null src is ignored, but the method still returns true, so the superclass
                // never sees "src".
                if (src != null) {
                    setSrc(src);
                }
                return true;
            }

            default:break;
        }
        return super.setProperty(key, param);
    }
    @WXComponentProp(name = "src")
    public void setSrc(final String src) {
        WXImageStrategy strategy = new WXImageStrategy();
        strategy.isClipping = true;
        // Clipping is always on; sharpening is enabled only when the DOM attributes ask for
        // SHARPEN.
        strategy.isSharpen = getDomObject().getAttrs().getImageSharpen() == WXImageSharpen.SHARPEN;
        IWXImgLoaderAdapter adapter = getInstance().getImgLoaderAdapter();
        // Without an image loader adapter, the image is silently not loaded.
        if (adapter != null) {
            // titleBorderView is created in initComponentHostView, so this call needs the host
            // view to exist.
            adapter.setImage(src, titleBorderView.imageView, getDomObject().getAttrs().getImageQuality(), strategy);
        }
    }
}
