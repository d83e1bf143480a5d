/*
 * Checks segundaActivity against a fixed point (-0.18, -78.47, "Quito") plus optional saved rows.
 * The tests read the map type, markers and camera from GoogleMap's public fields, check the action
 * bar, and click each menu item to check whether it changes the map, shares a JPEG, or shows a
 * toast. Every test goes through Launch.start, so the map is ready before assertions.
 */
package com.lorsanex.asus.coordenadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class segundaActivityTest {

    private static segundaActivity start(String rows) {
        return Launch.start("-0.18", "-78.47", "Quito", rows);
    }

    /**
     * position is compared through LatLng.toString, e.g. "lat/lng: (-0.18,-78.47)". hue must match
     * exactly: 120 is HUE_GREEN and 240 is HUE_BLUE.
     */
    private static void assertMarker(MarkerOptions marker, String position, String title, float hue) {
        assertEquals(position, marker.position.toString());
        assertEquals(title, marker.title);
        assertEquals(hue, marker.icon.hue, 0);
    }

    /**
     * Returns whether the activity handled the item. The idle lets the posted snapshot callback
     * finish first.
     */
    private static boolean click(segundaActivity activity, int id) {
        boolean handled = shadowOf(activity).clickMenuItem(id);
        Launch.idle();
        return handled;
    }

    /**
     * Expects the files dir to hold exactly one non-empty file named digits plus ".jpeg". Its path
     * must be the DATA value of the first MediaStore insert, and the chooser must wrap an
     * image/jpeg ACTION_SEND whose stream lies under the external images URI.
     */
    private static void assertShared(segundaActivity activity) {
        File[] files = activity.getFilesDir().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d+\\.jpeg") && files[0].length() > 0);
        assertEquals(files[0].getAbsolutePath(), shadowOf(activity.getContentResolver())
                .getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.DATA));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Compartir Dirección", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    /**
     * With no rows there is one green marker at the given point, titled with dir. The map is
     * terrain, the camera is at zoom 15, and the text shows "lat,lon".
     */
    @Test
    public void showsTheGivenPointWhenNoRowsAreSaved() {
        segundaActivity activity = start("");
        assertEquals("-0.18,-78.47", activity.txtCoordenadas.getText().toString());
        GoogleMap map = Launch.map(activity);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType);
        assertEquals(1, map.markers.size());
        assertMarker(map.markers.get(0), "lat/lng: (-0.18,-78.47)", "Quito", 120);
        assertEquals("lat/lng: (-0.18,-78.47)", map.camera.target.toString());
        assertEquals(15, map.camera.zoom, 0);
    }

    /**
     * Two rows give three markers: index 0 is the given point, then one blue marker per row titled
     * with the raw row text. The map is hybrid and the camera ends on the last row at zoom 18.
     */
    @Test
    public void showsEachSavedRowAndEndsOnTheLast() {
        GoogleMap map = Launch.map(start("-0.2,-78.5;-0.21,-78.49"));
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);
        assertEquals(3, map.markers.size());
        assertMarker(map.markers.get(1), "lat/lng: (-0.2,-78.5)", "-0.2,-78.5", 240);
        assertMarker(map.markers.get(2), "lat/lng: (-0.21,-78.49)", "-0.21,-78.49", 240);
        assertEquals("lat/lng: (-0.21,-78.49)", map.camera.target.toString());
        assertEquals(18, map.camera.zoom, 0);
    }

    @Test
    public void actionBarShowsTheHomeIcon() {
        segundaActivity activity = start("");
        // DISPLAY_SHOW_HOME must be set, and the toolbar logo must come from ic_lcoordenada32.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
        Toolbar toolbar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals(R.drawable.ic_lcoordenada32, shadowOf(toolbar.getLogo()).getCreatedFromResId());
    }

    @Test
    public void captureMenuItemSharesTheMap() {
        segundaActivity activity = start("");
        // action_settings must be handled and must share a capture.
        assertTrue(click(activity, R.id.action_settings));
        assertShared(activity);
    }

    @Test
    public void normalMapMenuItemSharesTheNormalMap() {
        segundaActivity activity = start("");
        // action_settings1 first switches to the normal map, then shares.
        assertTrue(click(activity, R.id.action_settings1));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, Launch.map(activity).mapType);
        assertShared(activity);
    }

    @Test
    public void hybridMenuItemOnlyChangesTheMap() {
        segundaActivity activity = start("");
        // action_settings2 only switches to hybrid, so no chooser starts.
        assertTrue(click(activity, R.id.action_settings2));
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, Launch.map(activity).mapType);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void captureThatCannotBeWrittenShowsTheFailureToast() throws Exception {
        segundaActivity activity = start("");
        File files = activity.getFilesDir();
        // The files dir is still empty here, so it can be deleted. Replacing it with a plain file
        // makes the JPEG write fail.
        assertTrue(files.delete() && files.createNewFile());
        click(activity, R.id.action_settings);
        assertEquals("Fallo!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeGoesToTheDefaultHandling() {
        segundaActivity activity = start("");
        // false means the item was left to default handling. Nothing is started or written, and
        // the map stays terrain.
        assertFalse(click(activity, android.R.id.home));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, activity.getFilesDir().listFiles().length);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, Launch.map(activity).mapType);
    }
}
