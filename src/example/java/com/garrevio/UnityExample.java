/*
 * Calls the SDK, Flurry, MAC and VK entry points in the order a Unity game would, against one
 * plain Robolectric Activity, then prints what ended up in logcat. Each Init call comes before the
 * events that go through it, and VK Init comes before Login. AppsFlyer payloads are read from its
 * "data: " log lines and shown by event name and value; lines under the Unity, UnityPlayer and
 * FlurryAgent tags are printed as logged.
 */
package com.garrevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrevio.macforunity.MacManager;
import com.garrevio.sdk.FlurryUtil;
import com.garrevio.sdk.SDKManager;
import com.garrevio.vkforunity.MainActivity;
import com.garrevio.vkforunity.VKSDKManager;
import com.vk.sdk.VKSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Not a test: plays a Unity game's part and prints what came back. mvn -q test -Dtest=UnityExample */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.Test();
        SDKManager.InitAppsFlyer(unity, "exampleDevKey", "com.example.game");
        SDKManager.AFEnterGameEvent(unity);
        SDKManager.AFLoginEvent(unity, "player-1");
        SDKManager.AFGameOverEvent(unity, "level-3");
        // Per SDKManagerTest, only the KRW purchase also sets AppsFlyer's currency code property;
        // the USD purchase below leaves it alone.
        SDKManager.AFPurchaseEvent(unity, "gems-100", "gems", 1100, "KRW");
        SDKManager.AFPurchaseEvent(unity, "gems-500", "gems", 4.99, "USD");
        SDKManager.InitFlurry(unity, "exampleFlurryKey");
        SDKManager.FlurryEnterGameEvent();
        SDKManager.FlurryLoginEvent("player-1");
        SDKManager.FlurryGameOverEvent("level-3");
        SDKManager.FlurryPurchaseEvent("gems-500", "gems", 4.99, "USD");
        // Ends, then reopens, a Flurry session on the activity itself rather than on a base
        // context.
        FlurryUtil.onEndSession(unity);
        FlurryUtil.onStartSession(unity);
        System.out.println("MAC address: " + MacManager.GetMacAddress(unity));

        // VK: one sign-in answered with a token and a user id, then one cancelled.
        VKSDKManager.Instance().Init(unity);
        for (Intent answer : new Intent[] {new Intent().putExtra(VKSdk.EXTRA_ACCESS_TOKEN, "example-token")
                .putExtra(VKSdk.EXTRA_USER_ID, "1001"), null}) {
            VKSDKManager.Instance().Login();
            // Login starts MainActivity from the game's activity; building MainActivity from that
            // started Intent runs its setup, after which it has asked for a sign-in result.
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(unity).getNextStartedActivity()).setup().get();
            // A null answer goes back as RESULT_CANCELED, so the second round reaches Unity as a
            // VKError message.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                    answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        }

        // AppsFlyer sends from its own threads: wait, at most 20 s, for the launch and five payloads.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("AppsFlyer_4.8.13").stream()
                .filter(item -> item.msg.startsWith("data: ")).count() < 6; i++) {
            // 200 rounds of 100 ms make the 20 s; six lines are the launch plus the five AF events
            // sent above.
            Thread.sleep(100);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("data: ") && item.tag.startsWith("AppsFlyer")) {
                // Drops the six-character "data: " prefix, leaving the JSON payload.
                JSONObject data = new JSONObject(item.msg.substring(6));
                // A launch payload has no eventName, so it prints as launch.
                System.out.println("AppsFlyer sent " + data.optString("eventName", "launch") + " "
                        + data.optString("eventValue"));
            } else if (item.tag.matches("Unity|UnityPlayer|FlurryAgent")) {
                // matches needs the whole tag to equal one of the three names, so a tag such as
                // UnityPlayerX would not print.
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
