/*
 * Guards hard-coded resource ids. Each nested class of UiKitResources except Styleable is treated
 * as a resource type named by its lowercased simple name, and each of its public int fields is
 * compared with the id that the resource table resolves for that name in the app package.
 * Styleable arrays are instead compared element by element with the generated R.styleable arrays.
 */
package com.norrirel.uikit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids UiKitResources holds as numbers are the ones the resource build assigns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiKitResourcesTest {

  @Test
  public void pinnedIdsMatchTheResourceTable() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : UiKitResources.class.getDeclaredClasses()) {
      // Styleable holds int arrays rather than single ids, so getIdentifier cannot resolve its
      // fields.
      if (type == UiKitResources.Styleable.class) continue;
      String typeName = type.getSimpleName().toLowerCase();
      for (Field f : type.getFields()) {
        // getIdentifier returns 0 for a name the table doesn't know, so a field whose resource is
        // gone fails here too; the message reads like id/tvTitle.
        assertEquals(typeName + "/" + f.getName(), f.getInt(null),
            res.getIdentifier(f.getName(), typeName, "com.ct.rantu"));
      }
    }
  }

  @Test
  public void styleableArraysMatchTheGeneratedOnes() throws Exception {
    for (Field f : UiKitResources.Styleable.class.getFields()) {
      // Only int[] fields are compared, each with the R.styleable field of the same name; if that
      // name is missing, getField throws and the test fails.
      if (f.getType() == int[].class) {
        int[] generated = (int[]) R.styleable.class.getField(f.getName()).get(null);
        assertArrayEquals(f.getName(), (int[]) f.get(null), generated);
      }
    }
  }
}
