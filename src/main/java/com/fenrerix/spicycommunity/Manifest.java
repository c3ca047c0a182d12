/*
 * Holds the app's custom permission name as a constant for code to reference.
 */
package com.fenrerix.spicycommunity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.fenrerix.spicycommunity.permission.JPUSH_MESSAGE";
    }

}
