/*
 * Renders an SvgElement onto a canvas, scaled to fit this drawable's bounds. onBoundsChange works
 * out a scale factor for each axis. draw pushes those factors into svgData, calls applyScale only
 * when they changed, and at that point copies the override paints, shaders and mask filters into
 * svgData's arrays before delegating the drawing. Intrinsic size and padding turn svg units into
 * pixels using half of the helper density.
 */
package cn.elravo.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.MaskFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 不支持SVG动画功能的Drawable实现
 */
public class SVGDrawable extends Drawable {

    // SVG渲染数据基类
    public SvgElement svgData;

    // resources标识
    public SvgState state;
    private final String TAG = "SimpleSVGDrawable";

    /**
     * Half of SVGHelper.getDensity(). It serves both as the fixed scale for axes flagged in
     * svgData.type and as the factor in toPixels.
     */
    protected float density = 1.0f;
    protected float mScaleX = 1;
    protected float mScaleY = 1;

    /**
     * Overrides keyed by index into svgData's token, shader and mask-filter arrays. Each key must
     * be a valid index in the target array, and entries are copied in only on a draw that
     * re-applies scale or sees dirty set.
     */
    protected SparseArray<Token> fillPaints = new SparseArray<Token>();
    protected SparseArray<Shader> fillShaders = new SparseArray<Shader>();
    protected SparseArray<MaskFilter> fillMaskFilters = new SparseArray<MaskFilter>();

    private boolean dirty = false;

    /**
     * Takes the svg data from the state.
     */
    public SVGDrawable(SvgState state) {
        this.state = state;
        this.svgData = state.getSvg();
        this.density = SVGHelper.getDensity()/2f;
    }

    /**
     * Uses the given element in place of the state's own svg.
     */
    public SVGDrawable(SvgState state, SvgElement svg) {
        this.state = state;
        this.svgData = svg;
        this.density = SVGHelper.getDensity()/2f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (svgData != null) {

            if (svgData != null) {
                // 缩放改变时重新计算
                boolean change;
                // Scale is re-applied only when it differs from what svgData last applied, or when
                // it was never applied. For example, bounds 200 wide over an svg width of 100 give
                // mScaleX 2: the first draw applies it and later draws skip applyScale.
                if (svgData.scaleX == mScaleX && svgData.scaleY == mScaleY && svgData.scaleReady) {
                    change = false;
                } else {
                    svgData.scaleX = mScaleX;
                    svgData.scaleY = mScaleY;
                    svgData.applyScale();
                    svgData.scaleReady = true;
                    change = true;
                }

                // Overrides are written right after applyScale runs. An override added between
                // scale changes stays unapplied until the next change or a dirty draw.
                if (change || dirty ) {

                    if (fillPaints.size() > 0) {
                        int len = fillPaints.size();
                        for (int i = 0; i < len; i++) {
                            int key = fillPaints.keyAt(i);
                            svgData.getTokens()[key] = fillPaints.get(key);
                        }
                    }

                    if(fillShaders.size() > 0){
                        int len = fillShaders.size();
                        for (int i = 0; i < len; i++) {
                            int key = fillShaders.keyAt(i);
                            // 更换着色器
                            svgData.shaders[key] = fillShaders.get(key);
                        }
                    }

                    if (fillMaskFilters.size() > 0) {
                        int len = fillMaskFilters.size();
                        for (int i = 0; i < len; i++) {
                            int key = fillMaskFilters.keyAt(i);
                            svgData.getMaskFilters()[key] = fillMaskFilters.get(key);
                        }
                    }

                    dirty = false;
                }
            }

            // Drawing happens on every call, whether or not scale changed, and is given the
            // calling thread's looper and the current bounds.
            svgData.draw(canvas, Looper.myLooper(), getBounds());

        }
    }



    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (svgData != null) {
            // Type bit 0x01 pins the X scale to density; otherwise the svg width is fitted to the
            // bounds, e.g. bounds width 300 over svg width 100 gives 3.0. Bit 0x02 does the same
            // for Y.
            mScaleX = (svgData.type & 0x01) == 0x01 ? density
                    : getBounds().width() * 1.0f / svgData.width;

            mScaleY = (svgData.type & 0x02) == 0x02 ? density
                    : getBounds().height() * 1.0f / svgData.height;
        }
    }

    /**
     * Alpha and color filter requests are ignored.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Reports UNKNOWN, since transparency depends on the svg content.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getChangingConfigurations() {
        // Adds the config changes recorded on the shared state to the drawable's own.
        return super.getChangingConfigurations() | state.changingConfigs;
    }

    @Override
    public ConstantState getConstantState() {
        // Stores this drawable's changing configs on the state before handing the state out.
        state.changingConfigs = super.getChangingConfigurations();
        return state;
    }

    @Override
    public int getIntrinsicWidth() {
        // Svg units converted by toPixels, e.g. width 48 at density 1.5 gives 72.
        return svgData != null ? toPixels(svgData.width) : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return svgData != null ? toPixels(svgData.height) : super.getIntrinsicHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        boolean hasPadding = false;

        // Each side of the padding from svgData is converted to pixels. Padding counts as present
        // only if some side is still non-zero after rounding.
        if (svgData != null && svgData.getPadding(padding)) {
            padding.left = toPixels(padding.left);
            padding.top = toPixels(padding.top);
            padding.right = toPixels(padding.right);
            padding.bottom = toPixels(padding.bottom);
            hasPadding = ((padding.left | padding.top | padding.right | padding.bottom) != 0);
        } else {
            hasPadding = super.getPadding(padding);
        }

        return hasPadding;
    }

    private int toPixels(float dp) {
        // Rounds half up for non-negative input, e.g. density 1.5 and dp 5 give 7.5 + 0.5, which
        // truncates to 8.
        return (int) (density * dp + 0.5f);
    }

    /**
     * 重新加载SimpleSVGDrawable
     */
    public SVGDrawable reload() {
        // Replaces both the svg data and the state with a freshly loaded copy for the same
        // resource id, and returns this for chaining.
        svgData = SVGLoaders.loadCode(state.resId);
        state = new SvgState(state.resId, svgData);
        return this;
    }

    /**
     * 将最后一个颜色及其前面连续相同的颜色替换为指定颜色
     */
    public void setTailColor(int color) {
        if (svgData != null){
            if (svgData.colors != null && svgData.colors.length > 0) {
                // Edits svgData.colors in place without invalidating. For example, [A, B, C, C]
                // with X becomes [A, B, X, X].
                int lidx = svgData.colors.length - 1;
                int tc = svgData.colors[lidx];
                svgData.colors[lidx] = color;

                for (int i = lidx - 1; i >= 0; --i) {
                    if (svgData.colors[i] == tc) {
                        svgData.colors[i] = color;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 将第一个颜色及其后面连续相同的颜色替换为指定颜色
     */
    public void setHeadColor(int color) {
        if (svgData != null){
            if (svgData.colors != null && svgData.colors.length > 0) {
                // For example, [C, C, B, C] with X becomes [X, X, B, C]; only the leading run
                // changes.
                int lidx = 0;
                int tc = svgData.colors[lidx];
                svgData.colors[lidx] = color;

                for (int i = lidx + 1; i < svgData.colors.length; ++i) {
                    if (svgData.colors[i] == tc) {
                        svgData.colors[i] = color;
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
