/*
 * Exposes a single custom permission name as a string constant for JPush messages.
 */
package com.mivatro.IamBestDoctor;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mivatro.IamBestDoctor.permission.JPUSH_MESSAGE";
    }
}
