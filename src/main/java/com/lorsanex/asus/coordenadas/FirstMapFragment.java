/*
 * Adds nothing to SupportMapFragment and behaves exactly as its parent fragment.
 */
package com.lorsanex.asus.coordenadas;

import com.google.android.gms.maps.SupportMapFragment;

public class FirstMapFragment extends SupportMapFragment {
}
