/*
 * Names the SQLite database, its version, and the task table with its descripcion column; the
 * activity's queries pair that column with the inherited _ID column.
 */
package com.lorsanex.asus.coordenadas;

import android.provider.BaseColumns;

public class Constructor {
    public static final String DB_NAME = "com.example.asus.listview";
    public  static final int DB_VERSION =1;
    public class TaskEntry implements BaseColumns{ //Clase que identifica variables para la BD
        public static final String TABLE ="task";
        public static final String DESCRIPCION ="descripcion";
    }
}
