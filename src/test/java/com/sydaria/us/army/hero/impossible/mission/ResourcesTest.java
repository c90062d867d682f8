/*
 * Checks under Robolectric that the app's manifest, layouts, strings and drawables resolve to the
 * constants in the generated R classes. The three tests share one application context and its
 * Resources. Each test reads expected ids from R, directly or by reflection over the nested
 * classes' fields, and compares them with what the framework reports, so no call order between
 * tests is needed.
 */
package com.sydaria.us.army.hero.impossible.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void hostReadsApplicationFromManifest() throws Exception {
        // GET_META_DATA is required for info.metaData to be filled in; without it metaData is null
        // and the version check below would throw.
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(res.getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void adVideoViewsInflateWithTheirIdsStringsAndDrawables() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent skips layout params on the root view, since only inflation and id lookup
        // matter here.
        View toggle = inflater.inflate(R.layout.unityads_button_audio_toggle, null);
        View pause = inflater.inflate(R.layout.unityads_button_pause, null);
        View play = inflater.inflate(R.layout.unityads_view_video_play, null);
        assertNotNull(inflater.inflate(R.layout.unityads_view_video_paused, null));
        assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves));
        assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX));
        assertNotNull(pause.findViewById(R.id.unityAdsPauseButton));
        // Every id in R.id, apart from those starting with unityAdsMute and the pause button id,
        // must exist in the play layout, so a new id declared only in another layout makes this
        // test fail.
        for (Field f : R.id.class.getFields()) {
            if (!f.getName().startsWith("unityAdsMute") && !f.getName().equals("unityAdsPauseButton")) {
                assertNotNull(f.getName(), play.findViewById(f.getInt(null)));
            }
        }
        for (Field f : R.string.class.getFields()) {
            // Every string resource must be non-empty, not just present.
            assertFalse(f.getName(), res.getString(f.getInt(null)).isEmpty());
        }
        for (Field f : R.drawable.class.getFields()) {
            assertNotNull(f.getName(), res.getDrawable(f.getInt(null), null));
        }
    }

    @Test
    public void bothRClassesNameTheCompiledResources() throws Exception {
        // getIdentifier looks each name up in the app package, so the constants in both R classes
        // must match the app's resource ids.
        for (Class<?> r : new Class<?>[] {R.class, com.sydaria.us.army.hero.impossible.mission.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field f : type.getFields()) {
                    assertEquals(r.getName() + "." + f.getName(), f.getInt(null),
                            res.getIdentifier(f.getName(), type.getSimpleName(), context.getPackageName()));
                }
            }
        }
    }
}
