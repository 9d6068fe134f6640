package com.calrenix.votive.displaytvapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.calrenix.votive.displaytvapp.core.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Android's part under Robolectric, which runs no service or activity by itself: it runs
 * the main looper, creates the services that the app starts, and keeps the app's activities on a
 * stack: a started activity covers the one on top (which pauses and stops), a finished one is
 * destroyed and uncovers the one below (which resumes). A started MainActivity brings the one
 * that runs to the front, as the task's root.
 */
public class Host {

    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    public final List<Activity> activities = new ArrayList<>();
    public final List<Intent> startedActivities = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public <T extends Activity> T start(Class<T> aClass, Intent aIntent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(aClass, aIntent).setup();
        stack.add(controller);
        activities.add(controller.get());
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    public void run(Duration aDuration) {
        shadowOf(Looper.getMainLooper()).idleFor(aDuration);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        try {
            for (Intent intent; (intent = application.getNextStartedService()) != null; ) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<? extends Service> service = services.get(cls);
                if (service == null) {
                    service = Robolectric.buildService(cls, intent).create();
                    services.put(cls, service);
                }
                service.startCommand(0, 1);
            }
            for (Intent intent; (intent = application.getNextStartedActivity()) != null; ) {
                startedActivities.add(intent);
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                if (cls != MainActivity.class || stack.isEmpty()) {
                    start(cls, intent);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                (top ? controller.pause().stop() : controller).destroy();
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /** Pauses and resumes the activity on top, as a window that comes over it and goes does. */
    public void pauseAndResumeTop() {
        stack.get(stack.size() - 1).pause().resume();
    }

    /** The last started activity of that class that has not finished, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T activity(Class<T> aClass) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == aClass && !activities.get(i).isFinishing()) {
                return (T) activities.get(i);
            }
        }
        return null;
    }

    public void stop() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }
}
