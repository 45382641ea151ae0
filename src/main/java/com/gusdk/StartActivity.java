/*
 * The start screen starts the middle layer and forwards each lifecycle step to middleClass. It
 * forwards the back key to the same layer. It also acts as the layer's callback, logging each
 * FiveOnSet report.
 */
package com.gusdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

/**
 * The start screen that middleActivity opens: starts the middle layer and forwards its lifecycle
 * and back key to it.
 */
public class StartActivity extends Activity implements MiddleOnCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context goes in along with this activity, which is passed as both
        // activity and callback.
        middleClass.getInstance().init(getApplicationContext(), this, true, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        middleClass.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // this is passed twice: once as the activity and once as the MiddleOnCallBack that
        // receives the layer's reports.
        middleClass.getInstance().onResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        middleClass.getInstance().onPause(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        middleClass.getInstance().onStop(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        middleClass.getInstance().onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes this activity by
        // itself; otherExit handles it.
        middleClass.getInstance().otherExit(this);
    }

    @Override
    public void FiveOnSet(String name, boolean done) {
        // Logged under the tag "StartActivity". LaunchTest reads these lines, such as "onStart
        // true", to check the order of forwarded calls.
        Log.d("StartActivity", name + " " + done);
    }

    /**
     * The exit flag is ignored.
     */
    @Override
    public void ExitGame(boolean exit) {
    }
}
