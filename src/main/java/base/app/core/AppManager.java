package base.app.core;

import android.app.Activity;
import android.app.Application;

/**
 * The application, for code that has no context of its own.
 */
public class AppManager {

    public Application application;

    public static class Holder {
        public static final AppManager INSTANCE = new AppManager();
    }

    /**
     * Called as an activity is destroyed; nothing keeps a list of open activities, so there is
     * nothing to drop.
     */
    public void remove(Activity activity) {
    }
}
