/*
 * Constants shared by the SDK wrappers; ENABLE turns on their SDK debug logging.
 */
package com.garrevio.sdk;

public class Global {
     public static final boolean ENABLE    = true;

    public static final String FLURRY_APP_KEY   = "YOUR_FLURRY_APP_KEY";
}
