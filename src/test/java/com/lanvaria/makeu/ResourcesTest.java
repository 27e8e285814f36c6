/*
 * Robolectric tests that the generated resource ids resolve at runtime. Every field in the app's
 * and the library's R tables must map back to a resource of the same type and name. The manifest's
 * label, icon and theme must point at the app's resources, and AdsAttrs values must be readable by
 * index.
 */
package com.lanvaria.makeu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> table : new Class<?>[] { R.class, com.solderio.housse.R.class }) {
            for (Class<?> type : table.getClasses()) {
                // Styleable fields hold attribute arrays and index offsets rather than resource
                // ids, so looking them up would fail.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // Dots in resource names become underscores in R field names, so an entry
                    // "Theme.Main" must match the field Theme_Main.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void manifestJoinsApplicationToResources() {
        // loadLabel resolves the manifest's label reference to text, so the check compares strings
        // rather than ids.
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
        assertEquals(R.mipmap.app_icon, app.getApplicationInfo().icon);
        assertEquals(R.style.UnityThemeSelector, app.getApplicationInfo().theme);
    }

    @Test
    public void adsAttrsReadByIndex() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "unit").addAttribute(R.attr.adSize, "BANNER").build(), R.styleable.AdsAttrs);
        // AdsAttrs_adUnitId is a position within the AdsAttrs array, not a resource id.
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
    }
}
