/*
 * Static entry points that forward game events to the AppsFlyer and Flurry wrappers, each first
 * logging its own name under the Unity tag. The Init methods must run before the matching event
 * methods, because only they configure each SDK. Event names are fixed strings, except for the
 * game-over events, which send the level id itself as the event name.
 */
package com.garrevio.sdk;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class SDKManager {
    //Test Func
    public static void Test()
    {
        Log.v("Unity", " Connection Test");
    }

    //AppsFlyer
    public static void InitAppsFlyer(Activity activity, String key, String appid)
    {
        Log.v("Unity", " AppsFlyer Init");
        AppsFlyerUtil.Init(activity,key,appid);
    }
    public static void AFEnterGameEvent(Activity activity)
    {
        Log.v("Unity", " AppsFlyer EnterGameEvent Test");
        AppsFlyerUtil.onEvent(activity,"Game Enter");
    }
    public static void AFLoginEvent(Activity activity, String userID)
    {
        Log.v("Unity", " AppsFlyer LoginEvent Test");
        AppsFlyerUtil.onEvent(activity,"Game Login");
    }
    public static void AFGameOverEvent(Activity activity, String levelID)
    {
        Log.v("Unity", " AppsFlyer GameOverEvent");
        AppsFlyerUtil.onEvent(activity,levelID);
    }
    /**
     * Builds the AppsFlyer revenue parameters, with revenue boxed as a Double so it stays a
     * number. Only when the currency is KRW is it also set as the SDK-wide currency code, and that
     * happens before the event is sent.
     */
    public static void AFPurchaseEvent(Activity activity, String productID,
                                     String type, double revenue, String currency)
    {
        Log.v("Unity", " AppsFlyer PurchaseEvent");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(AFInAppEventParameterName.REVENUE, revenue);//需要是一个数字
        params.put(AFInAppEventParameterName.CONTENT_TYPE, type);//eg:category_a
        params.put(AFInAppEventParameterName.CONTENT_ID, productID);//eg:1234
        params.put(AFInAppEventParameterName.CURRENCY, currency);//需要遵守ISO 4217标准，eg:USD
        if ("KRW".equals(currency))
        {
            AppsFlyerLib.getInstance().setCurrencyCode(currency);
        }
        AppsFlyerUtil.onEvent(activity,"Game purchase",params);
    }

    //Flurry
    public static void InitFlurry(Activity activity, String key)
    {
        Log.v("Unity", " Flurry Init");
        // Gives Flurry the activity's base context, not the activity itself.
        FlurryUtil.onInit(activity.getBaseContext(), key);
    }

    public static void FlurryEnterGameEvent()
    {
        Log.v("Unity", " Flurry EnterGameEvent");
        FlurryUtil.onEvent("Enter Game");
    }

    public static void FlurryLoginEvent (String userID)
    {
        Log.v("Unity", " Flurry Login");
        // Sends the user id as the value keyed by "Login".
        FlurryUtil.onEvent("Login",userID);
    }

    public static void FlurryGameOverEvent(String levelID)
    {
        Log.v("Unity", " Flurry GameOverEvent");
        FlurryUtil.onEvent(levelID);
    }
    /**
     * Flurry parameters are strings only, so revenue is converted with Double.toString; for
     * example, 4.99 becomes "4.99".
     */
    public static void FlurryPurchaseEvent(String productID,
                                       String type, double revenue, String currency)
    {
        Log.v("Unity", " Flurry PurchaseEvent");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductID", productID);
        params.put("Type", type);//eg:category_a
        params.put("Revenue", Double.toString(revenue));
        params.put("Currency", currency);//需要遵守ISO 4217标准，eg:USD
        FlurryUtil.onEvent("PruchaseEvent",params);
    }

}
