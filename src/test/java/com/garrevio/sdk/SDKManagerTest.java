/*
 * Checks SDKManager, AppsFlyerUtil and FlurryUtil by reading what lands in logcat: the step lines
 * under the Unity tag, AppsFlyer's own payload lines under its versioned tag, and the lines the
 * FlurryAgent stub writes. AppsFlyer sends from its own threads, so its events are awaited through
 * sentEvent, while the Unity and Flurry lines are read at once. The assertions that compare whole
 * log lists rely on each test starting with an empty log.
 */
package com.garrevio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerProperties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * AppsFlyer logs under a tag that carries its SDK version, so this must match the version that
     * is linked.
     */
    private static final String AF = "AppsFlyer_4.8.13";
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Message texts only, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** AppsFlyer logs each payload from its own threads: waits, at most 20 s, for the event's. */
    private static String sentEvent(String name) throws Exception {
        // Polls every 50 ms until the 20000 ms deadline.
        for (long deadline = System.currentTimeMillis() + 20000; System.currentTimeMillis() < deadline; ) {
            for (String message : logs(AF)) {
                if (message.startsWith("data: ") && message.contains("\"eventName\":\"" + name + "\"")) {
                    // eventValue is itself a JSON string, so it is returned as text and the
                    // callers compare it as text.
                    return new JSONObject(message.substring(6)).getString("eventValue");
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("AppsFlyer sent no " + name);
    }

    @Test
    public void connectionTest() {
        SDKManager.Test();
        // Test logs exactly one Unity line, with its leading space.
        assertEquals(Collections.singletonList(" Connection Test"), logs("Unity"));
    }

    @Test
    public void appsFlyerStart() {
        SDKManager.InitAppsFlyer(activity, "devKey", "app.id");
        assertEquals(Arrays.asList(" AppsFlyer Init", "AF Init Step0", "AF Init Step1", "AF Init Step2",
                "AF Init Step3"), logs("Unity"));
        // InitAppsFlyer leaves logging enabled and the app id set in the shared
        // AppsFlyerProperties.
        assertTrue(AppsFlyerProperties.getInstance().isEnableLog());
        assertEquals("app.id", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_ID));
        // AppsFlyer sends the first launch of a process and blocks those that follow within seconds.
        String launch = logs(AF).toString();
        // The log dump is the assertion message, so a failure shows what AppsFlyer said.
        assertTrue(launch, launch.contains("Sending first launch") || launch.contains("Last Launch attempt"));
    }

    @Test
    public void appsFlyerGameEvents() throws Exception {
        SDKManager.InitAppsFlyer(activity, "devKey", "app.id");
        SDKManager.AFEnterGameEvent(activity);
        SDKManager.AFLoginEvent(activity, "user-42");
        SDKManager.AFGameOverEvent(activity, "level-7");
        AppsFlyerUtil.onEvent(activity, "af-1");
        AppsFlyerUtil.onEvent(activity, "af-2", Collections.<String, Object>singletonMap("k", 2));
        AppsFlyerUtil.onEvent(activity, "af-3", "v3");
        AppsFlyerUtil.onEvent(activity, "af-4", "k4", "v4");
        // Each row pairs the name AppsFlyer sent with its expected eventValue. The game-over event
        // is named after the level, the one-value onEvent keys the value by the event name (af-3
        // gives {"af-3":"v3"}), and events without values send {}.
        String[][] sent = {{"Game Enter", "{}"}, {"Game Login", "{}"}, {"level-7", "{}"}, {"af-1", "{}"},
                {"af-2", "{\"k\":2}"}, {"af-3", "{\"af-3\":\"v3\"}"}, {"af-4", "{\"k4\":\"v4\"}"}};
        for (String[] event : sent) {
            // sentEvent searches every line on each call, so the order of sending is not checked.
            assertEquals(event[1], sentEvent(event[0]));
        }
    }

    @Test
    public void appsFlyerPurchaseSetsTheCurrencyCodeForKrwAlone() throws Exception {
        SDKManager.InitAppsFlyer(activity, "devKey", "app.id");
        AppsFlyerProperties properties = AppsFlyerProperties.getInstance();
        // AppsFlyerProperties is one process-wide instance, so a code left by an earlier call is
        // cleared first; otherwise the null check below could fail for a reason that has nothing
        // to do with USD.
        properties.remove(AppsFlyerProperties.CURRENCY_CODE);
        SDKManager.AFPurchaseEvent(activity, "gem-1", "gems", 4.99, "USD");
        assertNull(properties.getString(AppsFlyerProperties.CURRENCY_CODE));
        // Compared as text, so the key order of the payload matters as well as its values.
        assertEquals("{\"af_currency\":\"USD\",\"af_revenue\":4.99,\"af_content_id\":\"gem-1\","
                + "\"af_content_type\":\"gems\"}", sentEvent("Game purchase"));
        SDKManager.AFPurchaseEvent(activity, "gem-1", "gems", 4.99, "KRW");
        assertEquals("KRW", properties.getString(AppsFlyerProperties.CURRENCY_CODE));
    }

    @Test
    public void flurryStart() {
        SDKManager.InitFlurry(activity, "flurry-key");
        // InitFlurry hands Flurry the activity's base context, unlike the session calls in
        // flurrySessions, which log the activity itself.
        assertEquals(Arrays.asList("init key=flurry-key context=" + activity.getBaseContext(),
                "session opened on " + activity.getBaseContext()), logs("FlurryAgent"));
    }

    @Test
    public void flurryGameEvents() {
        SDKManager.InitFlurry(activity, "flurry-key");
        SDKManager.FlurryEnterGameEvent();
        SDKManager.FlurryLoginEvent("user-42");
        SDKManager.FlurryGameOverEvent("level-7");
        FlurryUtil.onEvent("fl-1");
        FlurryUtil.onEvent("fl-2", Collections.singletonMap("k", "v"));
        FlurryUtil.onEvent("fl-3", "v3");
        FlurryUtil.onEvent("fl-4", "k4", "v4");
        // subList(2, 9) skips the init and session-open lines and takes the seven events; the
        // login id goes under the key Login.
        assertEquals(Arrays.asList("event Enter Game {}", "event Login {Login=user-42}", "event level-7 {}",
                "event fl-1 {}", "event fl-2 {k=v}", "event fl-3 {fl-3=v3}", "event fl-4 {k4=v4}"),
                logs("FlurryAgent").subList(2, 9));
    }

    @Test
    public void flurryPurchase() {
        SDKManager.InitFlurry(activity, "flurry-key");
        SDKManager.FlurryPurchaseEvent("gem-1", "gems", 4.99, "USD");
        // get(2) is the first line after init and session open; the event name is compared exactly
        // as it is sent.
        assertEquals("event PruchaseEvent {Type=gems, Currency=USD, ProductID=gem-1, Revenue=4.99}",
                logs("FlurryAgent").get(2));
    }

    @Test
    public void flurrySessions() {
        FlurryUtil.onStartSession(activity);
        FlurryUtil.onEndSession(activity);
        // No Flurry init is needed for sessions; both lines name the activity itself.
        assertEquals(Arrays.asList("session opened on " + activity, "session closed on " + activity),
                logs("FlurryAgent"));
    }

    @Test
    public void eventFailuresNeverReachTheCaller() {
        SDKManager.InitAppsFlyer(activity, "devKey", "app.id");
        AppsFlyerUtil.onEvent(null, "af-1");
        AppsFlyerUtil.onEvent(null, "af-2", Collections.<String, Object>emptyMap());
        AppsFlyerUtil.onEvent(null, "af-3", "v3");
        AppsFlyerUtil.onEvent(null, "af-4", "k4", "v4");
        FlurryUtil.onEvent(null);
        FlurryUtil.onEvent(null, Collections.<String, String>emptyMap());
        FlurryUtil.onEvent(null, "v3");
        FlurryUtil.onEvent(null, "k4", "v4");
    }
}
