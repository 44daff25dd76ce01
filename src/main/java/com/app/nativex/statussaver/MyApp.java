/*
 * Keeps the Application object in a static field, so code without a Context of its own can reach
 * one after the Application's onCreate has run.
 */
package com.app.nativex.statussaver;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
