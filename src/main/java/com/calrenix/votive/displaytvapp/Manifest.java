/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.calrenix.votive.displaytvapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calrenix.votive.displaytvapp.permission.C2D_MESSAGE";
    }
}
