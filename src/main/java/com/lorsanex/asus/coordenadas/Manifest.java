/*
 * Declares one permission name as a string constant inside a nested permission class.
 */
package com.lorsanex.asus.coordenadas;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lorsanex.asus.coordenadas.permission.C2D_MESSAGE";
    }
}
