/*
 * Shows a map with a green marker at the coordinates passed in the intent extras "lat", "lon" and
 * "dir". It then adds a blue marker for each row of the task table, whose descripcion holds
 * "lat,lon" text, and moves the camera to each row in turn, so the last row's position is the
 * final target. The options menu switches the map type and can take a map snapshot. The snapshot
 * is saved as a JPEG in app-private storage, registered with MediaStore and offered through a
 * share chooser. The map callback depends on the extras and on the database helper created in
 * onCreate.
 */
package com.lorsanex.asus.coordenadas;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class segundaActivity extends AppCompatActivity
        implements OnMapReadyCallback {
    TextView txtCoordenadas, txt7;
    /**
     * Holds the latest snapshot; it is assigned inside the snapshot callback before being
     * compressed to a file.
     */
    Bitmap bitmap;
    private FirstMapFragment mFirstMapFragment;
    private SupportMapFragment mMapFragment;
    /**
     * Stays null until onMapReady runs, and the menu actions and captureScreen use it, so they
     * rely on the map being ready first.
     */
    private GoogleMap mMap;
    private static final String TAG = "segundaActivity";
    private ListView mTaskListView;
    /**
     * Database helper created in onCreate and reopened for reading in onMapReady.
     */
    private BD mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segunda);

        txtCoordenadas = findViewById(R.id.recive); // Resive las coordenadas seleccionadas

        // onMapReady uses txtCoordenadas and mHelper, so both are assigned in onCreate.
        mMapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        mMapFragment.getMapAsync(this);

        ActionBar ab = getSupportActionBar(); // muestra la barra superior dle activity
        ab.setDisplayShowHomeEnabled(true);
        ab.setIcon(R.drawable.ic_lcoordenada32);
        mHelper = new BD (this); // Base de datos
        mTaskListView = findViewById(R.id.list_todo);
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(Constructor.TaskEntry.TABLE, //Recorre la tabla para obtener la ultima lactura
                new String[]{Constructor.TaskEntry._ID, Constructor.TaskEntry.DESCRIPCION },
                null,null,null,null,null);
        while (cursor.moveToNext())
        {
        }
        cursor.close();
        db.close();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;


        Intent irIntent = getIntent();
        Bundle bundle= irIntent.getExtras();

        // All three extras are read as strings; dir becomes the title of the green marker.
        String lat = bundle.getString("lat");
        String lon = bundle.getString("lon");
        String dir = bundle.getString("dir");

        txtCoordenadas.setText(lat +","+ lon);




        String mensaje = txtCoordenadas.getText().toString();


        String separador = ",";
        // txtCoordenadas was just set to "lat,lon", so arreglo[0] is latitude and arreglo[1] longitude. For
        // example, "-0.18,-78.47" gives -0.18 and -78.47. A missing extra becomes "null" and
        // parseDouble throws.
        String[] arreglo = mensaje.split(separador);
        Double Lati = Double.parseDouble(arreglo[0]);
        Double Longi= Double.parseDouble(arreglo[1]);

        // Terrain applies only to the selected point; if the table has any rows, the loop below
        // switches the map to hybrid.
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(Lati, Longi))
                .title(dir)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

        // Zoom 15 centres the selected point, but each row in the loop animates again at zoom 18,
        // so with stored rows the camera ends on the last row.
        googleMap.animateCamera (CameraUpdateFactory.newLatLngZoom(new LatLng (Lati, Longi), 15));

        // muestra listview los marcadores en el mapa
        double latitude;
        double longitude;
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(Constructor.TaskEntry.TABLE, //Recorre la tabla para obtener la ultima lactura
                new String[]{Constructor.TaskEntry._ID, Constructor.TaskEntry.DESCRIPCION },
                null,null,null,null,null);

        while ((cursor.moveToNext()))
        {
            // Each descripcion must hold "lat,lon" text; for example "-2.9,-79.0" splits into two
            // parts, while text with no comma yields one element and reading arreglo1[1] throws
            // ArrayIndexOutOfBoundsException.
            String aStr = cursor.getString(cursor.getColumnIndex(Constructor.TaskEntry.DESCRIPCION));
            String[] arreglo1 = aStr.split(separador);
            latitude = Double.parseDouble(arreglo1[0]);
            longitude = Double.parseDouble(arreglo1[1]);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude,longitude))
                    .title(latitude + "," + longitude)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

            mMap.addMarker(markerOptions);

            // Setting the map type inside the loop has effect only when at least one row exists.
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude),18));
        }

        cursor.close();
        db.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {

            // This item snapshots the current map type, action_settings1 switches to the normal
            // type before the snapshot so the image shows that type, and action_settings2 only
            // changes the type.
            case R.id.action_settings:
                captureScreen();

                break;
            case R.id.action_settings1:
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                captureScreen();
                break;
            case R.id.action_settings2:
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;

            default:

                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the three handled items as consumed; other ids go to the
        // superclass.
        return true;
    }

    public void captureScreen() {

        // mMap.snapshot returns at once, and the share dialog is opened from this callback only
        // after the image arrives.
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {


            // Reset to an empty string on any write failure, which openShareImageDialog takes as
            // the signal to show the failure toast.
            String path = "";

            public void onSnapshotReady(Bitmap snapshot){

                bitmap = snapshot;

                try {

                    // Names the file after the current time in milliseconds, so captures made in
                    // different milliseconds get separate files.
                    path = System.currentTimeMillis() + ".jpeg";

                    // openFileOutput creates the file in the app's private files directory under
                    // the bare name built above.
                    OutputStream fout = openFileOutput(path, Context.MODE_WORLD_READABLE);

                    // Write the bitmap to the file
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);

                    fout.flush();

                    fout.close();

                } catch (FileNotFoundException e) {
                    Log.d("ImageCapture", "FileNotFoundException");
                    Log.d("ImageCapture", e.getMessage());
                    path = "";
                } catch (IOException e) {
                    Log.d("ImageCapture", "IOException");
                    Log.d("ImageCapture", e.getMessage());

                    path = "";
                }

                // Runs on both success and failure; the value of path decides which branch the
                // dialog takes.
                openShareImageDialog(path);

            }

        };
        mMap.snapshot(callback);


    }

    public void openShareImageDialog(String filePath) {

        // getFileStreamPath resolves the name in the same private directory that openFileOutput
        // wrote to, so file points at the saved JPEG.
        File file = this.getFileStreamPath(filePath);

        if(!filePath.equals("")){

            final ContentValues values = new ContentValues(2);

            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // Registers the private file's absolute path under the DATA column; insert into the
            // external images collection returns the content Uri that is attached as EXTRA_STREAM.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

            final Uri contentUriFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            final Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("image/jpeg");

            intent.putExtra(Intent.EXTRA_STREAM, contentUriFile);

            // The chooser lets the user pick the receiving app for the JPEG stream.
            startActivity(Intent.createChooser(intent, "Compartir Dirección"));

        } else {

            // Reached when the snapshot could not be written.
            Toast.makeText(this, "Fallo!!", Toast.LENGTH_LONG).show();

        }

    }

}
