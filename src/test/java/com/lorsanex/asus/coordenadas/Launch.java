/*
 * Runs segundaActivity under Robolectric using the system properties lat, lon, dir, rows and an
 * optional menu. start, idle and map are shared with segundaActivityTest. Rows go into the BD
 * database first, then the activity is built from an intent. The main looper is then drained, so
 * the map callbacks posted there have run before GoogleMap's public fields are read.
 */
package com.lorsanex.asus.coordenadas;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: saves the rows "lat,lon;lat,lon" and starts segundaActivity with lat, lon and dir,
 * as the app's other screen would, then prints what the screen shows (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * rows must not be null, which is why run defaults the property to "". Each piece is stored as
     * unparsed DESCRIPCION text.
     */
    static segundaActivity start(String lat, String lon, String dir, String rows) {
        SQLiteDatabase db = new BD(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Splitting "" gives one empty piece, and the isEmpty check skips it, so no rows means no
        // insert. A trailing ';' is dropped by split.
        for (String row : rows.split(";")) {
            ContentValues values = new ContentValues();
            values.put(Constructor.TaskEntry.DESCRIPCION, row);
            if (!row.isEmpty()) db.insert(Constructor.TaskEntry.TABLE, null, values);
        }
        db.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), segundaActivity.class)
                .putExtra("lat", lat).putExtra("lon", lon).putExtra("dir", dir);
        // setup() takes the activity through create, start and resume. The map itself only arrives
        // through a task posted to the main looper, so idle() must follow.
        segundaActivity activity = Robolectric.buildActivity(segundaActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper, where the getMapAsync and snapshot callbacks are
     * posted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment's public map field stays null until its onCreateView has run.
     */
    static GoogleMap map(segundaActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    @Test
    public void run() {
        segundaActivity activity = start(System.getProperty("lat"), System.getProperty("lon"),
                System.getProperty("dir"), System.getProperty("rows", ""));
        GoogleMap map = map(activity);
        System.out.println("recive: " + activity.txtCoordenadas.getText() + "\nmap type: " + map.mapType);
        for (MarkerOptions marker : map.markers)
            System.out.println("marker: " + marker.position + " \"" + marker.title + "\" hue " + marker.icon.hue);
        System.out.println("camera: " + map.camera.target + " zoom " + map.camera.zoom);
        // The property names an id resource. getIdentifier returns 0 when no such id exists.
        String menu = System.getProperty("menu");
        if (menu == null) return;
        shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(menu, "id", activity.getPackageName()));
        // Idling after the click lets the posted snapshot callback run before the started activity
        // or toast is read.
        idle();
        System.out.println(menu + ": map type " + map.mapType);
        // This pops the next started intent. A chooser carries the real send intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser != null) {
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("chooser \"" + chooser.getStringExtra(Intent.EXTRA_TITLE) + "\": " + send.getAction()
                    + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
            for (File file : activity.getFilesDir().listFiles())
                System.out.println("file: " + file.getName() + " " + file.length() + " bytes");
        } else if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
