/*
 * Opens the app's SQLite database and keeps a single table of non-null text rows, each with an
 * autoincrement id.
 */
package com.lorsanex.asus.coordenadas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BD extends SQLiteOpenHelper { // Base de datos de las coordenadas guardadas

    public BD(Context context) {
        super(context, Constructor.DB_NAME, null, Constructor.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Constructor.TaskEntry.TABLE + " ( " +
                Constructor.TaskEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                Constructor.TaskEntry.DESCRIPCION + " TEXT NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: every saved row is dropped, then onCreate makes the empty table
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + Constructor.TaskEntry.TABLE);
        onCreate(db);
    }
}
