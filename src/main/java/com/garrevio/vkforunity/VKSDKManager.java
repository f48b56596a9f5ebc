/*
 * Eagerly created singleton that holds the Unity activity, initializes the VK SDK, launches the
 * login activity and forwards messages to the Unity object named VKSDKListener. Init must run
 * first, because Login uses the activity it stores.
 */
package com.garrevio.vkforunity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vk.sdk.VKSdk;

public class VKSDKManager {

    private static VKSDKManager mInstance = new VKSDKManager();
    private Activity mActivity = null;

    public static VKSDKManager Instance() {
        return mInstance;
    }

    public void Init(Activity mainActivity)
    {
        Log.v("Unity","---Init---");
        mActivity = mainActivity;
        VKSdk.initialize(mActivity.getApplication());
    }

    /**
     * Starts MainActivity, which performs the login itself.
     */
    public void Login()
    {
        Intent intent = new Intent();
        intent.setClass(mActivity,MainActivity.class);
        mActivity.startActivity(intent);
    }

    public void SendMessage(String methodName, String message)
    {
        UnityPlayer.UnitySendMessage("VKSDKListener", methodName, message );
    }
}
