/*
 * Short-lived activity that starts a VK login as soon as it is created and relays the outcome to
 * Unity. On success it sends a JSON string with access_token and user_id to the LoginHandle
 * method. On error it sends the error text to the same method. It finishes itself after either
 * outcome.
 */
package com.garrevio.vkforunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Login();
    }

    public void Login()
    {
        Log.e("Unity","===Login====");
        VKSdk.login(this, "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VKSdk.onActivityResult returns false for results it does not handle, and only those
        // results are passed on to the superclass.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                try {
                    JSONObject param = new JSONObject();
                    // putOpt leaves the key out when the token is null.
                    param.putOpt("access_token",res.accessToken);
                    param.put("user_id",res.userId);

                    VKSDKManager.Instance().SendMessage("LoginHandle", param.toString());
                }catch (JSONException e)
                {
                    Log.e("Json", e.toString());
                } finally {
                    MainActivity.this.finish();
                }
            }

            @Override
            public void onError(VKError error) {
                Log.e("Unity", error.toString());
                VKSDKManager.Instance().SendMessage("LoginHandle", error.toString());
                MainActivity.this.finish();
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
