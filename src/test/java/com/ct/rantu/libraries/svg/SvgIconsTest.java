/*
 * Checks that DefaultSvgHelper, registered with SVGLoaders, can supply code for every raw resource
 * whose file ends in .svg. It also checks that one icon drawable renders a single path at the
 * expected colour and scale. setUp must initialise SVGHelper with the application before the
 * loader is registered. The drawing test records drawPath calls through an overridden Canvas.
 */
package com.ct.rantu.libraries.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import cn.elravo.svg.SVGHelper;
import cn.elravo.svg.SVGLoaders;
import cn.elravo.svg.SvgDrawables;
import com.ct.rantu.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SVG raw ids draw through the icon classes that SvgCodeLoader maps them to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgIconsTest {

  @Before
  public void registerLoader() {
    SVGHelper.init(RuntimeEnvironment.getApplication());
    // Registration happens in @Before so that both tests resolve raw ids through this loader.
    SVGLoaders.register(new DefaultSvgHelper());
  }

  @Test
  public void everySvgRawIdHasAnIcon() throws Exception {
    TypedValue value = new TypedValue();
    // Every field of R.raw is visited by reflection. getValue with resolveRefs true fills
    // value.string with the resource's file path, which is how svg files are told apart from other
    // raw files.
    for (Field f : R.raw.class.getFields()) {
      RuntimeEnvironment.getApplication().getResources().getValue(f.getInt(null), value, true);
      if (value.string.toString().endsWith(".svg")) {
        // The field name is the failure message, so a missing icon is reported by its resource
        // name.
        assertNotNull(f.getName(), SVGLoaders.loadCode(f.getInt(null)));
      }
    }
  }

  @Test
  public void toolbarBackIconDrawsScaledToItsBounds() {
    Drawable drawable = SvgDrawables.getDrawable(R.raw.r2_toolbar_arrow_left);
    // 120 by 120 bounds against a 60 unit box gives a scale factor of 2.
    drawable.setBounds(0, 0, 120, 120);
    final List<Path> paths = new ArrayList<>();
    final List<Integer> colors = new ArrayList<>();
    drawable.draw(new Canvas() {
      @Override
      public void drawPath(Path path, Paint paint) {
        // The path is copied because the drawable may reuse one Path object between draws.
        paths.add(new Path(path));
        colors.add(paint.getColor());
      }
    });

    assertEquals(1, paths.size());
    assertEquals(0xff333333, (int) colors.get(0));
    // The chevron spans x 20..34 and y 12..48 of a 60 unit box, drawn at twice that size.
    RectF bounds = new RectF();
    paths.get(0).computeBounds(bounds, true);
    // With a factor of 2: x 20 becomes 40, y 12 becomes 24, x 34 becomes 68 and y 48 becomes 96.
    // computeBounds(exact=true) measures the true curve extent rather than control points.
    assertEquals(new RectF(40, 24, 68, 96), bounds);
  }
}
