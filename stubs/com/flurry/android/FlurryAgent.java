// Stand-in for Flurry's FlurryAgent (no served version has init(Context, String) or
// setLogEvents): the members FlurryUtil calls, each writing what it was given to logcat under the
// "FlurryAgent" tag.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean sLogEvents;

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init key=" + apiKey + " context=" + context);
    }

    public static void setLogEvents(boolean logEvents) {
        sLogEvents = logEvents;
    }

    public static void onStartSession(Context context) {
        Log.i(TAG, "session opened on " + context);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session closed on " + context);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        if (eventId == null) {
            throw new IllegalArgumentException("an event needs a name");
        }
        if (sLogEvents) {
            Log.i(TAG, "event " + eventId + " " + parameters);
        }
    }
}
