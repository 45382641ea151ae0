package a.b.c;

import android.app.Application;

/**
 * The Application that the manifest names: starts the app-wide part of the middle layer.
 */
public class middleApplication extends Application implements MiddleApplcaitonCallBack {

    @Override
    public void onCreate() {
        super.onCreate();
        middleClass.getInstance().init(this, this);
    }
}
