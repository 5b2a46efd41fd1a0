package base.app.core;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application and its open activities.
 */
public class AppManager {

    public Application application;
    public final List<Activity> activities = new ArrayList<>();

    public static class Holder {
        public static final AppManager INSTANCE = new AppManager();
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
