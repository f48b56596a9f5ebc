/*
 * Runs the VK sign-in round trip. Init and Login from a plain activity start MainActivity, which
 * asks VKSdk for a sign-in result. Each test answers that request and reads the one line the
 * UnityPlayer stub logs for UnitySendMessage.
 */
package com.garrevio.vkforunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VKSDKManagerTest {
    /** Plays Unity's Init and Login, then opens the MainActivity that Login started. */
    private static MainActivity startLogin() {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        VKSDKManager.Instance().Init(unity);
        VKSDKManager.Instance().Login();
        // Login starts MainActivity from the game activity; building it from that Intent runs its
        // setup, which makes the sign-in request.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
    }

    /** Answers the VK sign-in that MainActivity asked for, and returns what Unity was sent. */
    private static String signIn(int resultCode, Intent data) {
        MainActivity main = startLogin();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VKSdk.ACTION_LOGIN, login.getAction());
        shadowOf(main).receiveResult(login, resultCode, data);
        // Any answer to the sign-in, success or not, finishes MainActivity.
        assertTrue(main.isFinishing());
        // The first UnityPlayer line is the LoginHandle message.
        return ShadowLog.getLogsForTag("UnityPlayer").get(0).msg;
    }

    @Test
    public void signInSendsTheTokenToUnity() {
        assertEquals("UnitySendMessage VKSDKListener.LoginHandle {\"access_token\":\"token-1\",\"user_id\":\"42\"}",
                signIn(Activity.RESULT_OK, new Intent().putExtra(VKSdk.EXTRA_ACCESS_TOKEN, "token-1")
                        .putExtra(VKSdk.EXTRA_USER_ID, "42")));
    }

    @Test
    public void aNullTokenLeavesItsKeyOut() {
        // Without the token extra, the VKSdk stub passes a null token, and the message then has no
        // access_token key.
        assertEquals("UnitySendMessage VKSDKListener.LoginHandle {\"user_id\":\"42\"}",
                signIn(Activity.RESULT_OK, new Intent().putExtra(VKSdk.EXTRA_USER_ID, "42")));
    }

    @Test
    public void anErrorSendsItsText() {
        // RESULT_CANCELED is 0, hence the code in the text, which comes from VKError's toString.
        assertEquals("UnitySendMessage VKSDKListener.LoginHandle VKError: sign-in cancelled, result code 0",
                signIn(Activity.RESULT_CANCELED, null));
    }

    @Test
    public void aForeignResultGoesToActivity() {
        MainActivity main = startLogin();
        Intent other = new Intent("other");
        // Request code 7 is not VKSdk's login code, so VKSdk.onActivityResult returns false:
        // nothing reaches Unity and MainActivity stays open.
        main.startActivityForResult(other, 7);
        shadowOf(main).receiveResult(other, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").isEmpty());
        assertFalse(main.isFinishing());
    }
}
