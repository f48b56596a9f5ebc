// Stand-in for Unity's UnityPlayer (the engine is not rebuilt here): UnitySendMessage writes the
// game object, method and message that it is given to logcat under the "UnityPlayer" tag.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + methodName + " " + message);
    }
}
