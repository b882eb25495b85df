/*
 * Launches the app's launcher activity under Robolectric after Backend.serveSignIn, lets the main
 * looper run for two seconds, then prints the visible view tree. print walks the tree depth first,
 * two spaces deeper per level.
 */
package com.sylevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher would, with Robolectric as its host, and prints what is on the
 * screen. Run with the backend stand-in started first (README); not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Backend.serveSignIn();
        // The screen comes from the package manager's launch intent, so the run follows whichever
        // activity the manifest names as the entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Runs main-looper tasks due within the next two seconds, including delayed work posted
        // during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TabLayout prints one line per tab, with the selected tab in brackets, and its own
        // child views are not walked.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println(indent + (tabs.getSelectedTabPosition() == i ? "[" + tabs.getTabAt(i).getText() + "]" : tabs.getTabAt(i).getText()));
            }
            return;
        }
        // Only TextViews with text are printed; a view group's children are walked either way.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
