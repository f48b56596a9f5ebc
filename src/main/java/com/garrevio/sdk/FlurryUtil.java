/*
 * Static wrappers over FlurryAgent. onInit initializes the agent with a key and opens a session,
 * onStartSession and onEndSession open and close sessions later, and the onEvent overloads log
 * named events with string-valued parameter maps. onInit must run first, because it is the only
 * method that calls FlurryAgent.init. onInit has no guard, onEvent(String) catches Exception and
 * logs it, and the other methods swallow any Throwable.
 */
package com.garrevio.sdk;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryUtil  {

    public static void onInit(Context context, String key) {
        Log.v("Unity", "Flurry Init Step1");

        FlurryAgent.init(context, key);
        Log.v("Unity", "Flurry Init Step2");
        FlurryAgent.setLogEvents(Global.ENABLE);
        Log.v("Unity", "Flurry Init Step3");
        FlurryAgent.onStartSession(context);

        Log.v("Unity", "Flurry Init Step4");
    }

    /**
     * Unlike onInit, this never calls init, so it depends on an earlier onInit; it re-applies the
     * log setting and opens a session for the given context.
     */
    public static void onStartSession(Context context) {
        Log.v("Unity", "Activity & Context");
        Log.v("Unity", "context : " + context.toString());

        try {
            Log.v("Unity", "Flurry Init Step1");
            FlurryAgent.setLogEvents(Global.ENABLE);
            Log.v("Unity", "Flurry Init Step2");
            FlurryAgent.onStartSession(context);

            Log.v("Unity", "Flurry Init Step3");
        } catch (Throwable e) {
        }
    }

    public static void onEndSession(Context context) {
        try {
            FlurryAgent.onEndSession(context);
        } catch (Throwable e) {
        }
    }


    /**
     * Sends the event with an empty parameter map.
     */
    public static void onEvent(String eventId) {
        try {
            Log.v("Unity", "Flurry EnterGame Step1");
            Map<String, String> params = new HashMap<String, String>();
            Log.v("Unity", "Flurry EnterGame Step2");
            FlurryAgent.logEvent(eventId, params);
            Log.v("Unity", "Flurry EnterGame Step3");
        } catch (Exception e) {
            Log.v("Unity", e.toString());
        }
    }

    public static void onEvent(String eventId, Map<String, String> map) {
        try {
            FlurryAgent.logEvent(eventId, map);
        } catch (Throwable e) {
        }
    }

    /**
     * Keys the single value by the event name, so onEvent("Login", "u1") logs event Login with
     * {Login=u1}.
     */
    public static void onEvent(String eventId, String paramValue) {
        try {
            Log.v("Unity", "Flurry Login Step1");
            HashMap<String, String> params = new HashMap<String, String>();

            Log.v("Unity", "Flurry Login Step2");
            params.put(eventId, paramValue);

            Log.v("Unity", "Flurry Login Step3");
            FlurryAgent.logEvent(eventId, params);

            Log.v("Unity", "Flurry Login Step4");
        } catch (Throwable e) {
        }
    }

    public static void onEvent(String eventId, String paramKey, String paramValue) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put(paramKey, paramValue);
            FlurryAgent.logEvent(eventId, params);
        } catch (Throwable e) {
        }
    }



  
}
