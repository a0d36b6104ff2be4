// QuickSDK stand-in.
// This stand-in collects no crash reports.
package com.quicksdk.ex;

import android.content.Context;

public class ExCollector {
    public static void a(Context context) {
    }
}
