// Stand-in for the VK SDK's VKSdk (VK sign-in is not rebuilt here): login starts a sign-in screen
// for a result, which answers RESULT_OK with the token and user id extras, or another result code.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public class VKSdk {
    public static final String ACTION_LOGIN = "com.vk.sdk.action.LOGIN";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final int REQUEST_CODE_LOGIN = 0x564B;

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void login(Activity activity, String... scope) {
        if (sContext == null) {
            throw new IllegalStateException("VKSdk.initialize was not called");
        }
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra(EXTRA_SCOPE, scope),
                REQUEST_CODE_LOGIN);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data,
                                           VKCallback<VKAccessToken> callback) {
        if (requestCode != REQUEST_CODE_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onError(new VKError("sign-in cancelled, result code " + resultCode));
        } else if (data == null || !data.hasExtra(EXTRA_USER_ID)) {
            callback.onError(new VKError("sign-in gave no user id"));
        } else {
            callback.onResult(new VKAccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(EXTRA_USER_ID)));
        }
        return true;
    }
}
