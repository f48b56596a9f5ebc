/*
 * Static wrappers around the AppsFlyerLib singleton: Init configures it, and the onEvent overloads
 * turn an event name plus optional parameters into a trackEvent call. Each onEvent catches any
 * Throwable and drops it, so a tracking failure never reaches the caller. Progress is written
 * under the Unity log tag.
 */
package com.garrevio.sdk;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerUtil {

    /**
     * Applies the debug-log setting from Global.ENABLE, then records a launch and starts tracking
     * with the same key, and finally sets the app id. Each step logs a numbered marker.
     */
    public static void Init(Activity activity, String key, String appid) {
        AppsFlyerLib.getInstance().setDebugLog(Global.ENABLE);
        Log.v("Unity", "AF Init Step0");

        AppsFlyerLib.getInstance().trackAppLaunch(activity, key);
        Log.v("Unity", "AF Init Step1");

        AppsFlyerLib.getInstance().startTracking(activity.getApplication(), key);
        Log.v("Unity", "AF Init Step2");

        AppsFlyerLib.getInstance().setAppId(appid);
        Log.v("Unity", "AF Init Step3");
    }

    public static void onEvent(Activity activity, String eventId) {
        try {
            Log.v("Unity", "AF EnterGame Step1");
            AppsFlyerLib.getInstance().trackEvent(activity, eventId, null);
            Log.v("Unity", "AF EnterGame Step2");
        } catch (Throwable e) {
        }
    }

    public static void onEvent(Activity activity, String eventId, Map<String, Object> map) {
        try {
            AppsFlyerLib.getInstance().trackEvent(activity, eventId, map);
        } catch (Throwable e) {
        }
    }

    /**
     * Uses the event name as the parameter key, so onEvent(a, "Login", "42") sends event Login
     * with {Login=42}.
     */
    public static void onEvent(Activity activity, String eventId, String paramValue) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(eventId, paramValue);
            AppsFlyerLib.getInstance().trackEvent(activity, eventId, params);
        } catch (Throwable e) {
        }
    }

    public static void onEvent(Activity activity, String eventId, String paramKey, String paramValue) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(paramKey, paramValue);
            AppsFlyerLib.getInstance().trackEvent(activity, eventId, params);
        } catch (Throwable e) {
        }

    }

}
