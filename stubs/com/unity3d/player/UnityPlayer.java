// Stand-in for the Unity engine, which hosts these plug-ins and is not rebuilt here: the activity
// Unity runs in, and the messages that the plug-ins send to the game's objects, logged under "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
