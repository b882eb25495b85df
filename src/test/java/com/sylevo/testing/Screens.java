/*
 * Puts the app into states a user reaches. logIn sets the current account, and launchHome starts
 * the launcher activity and settles the main looper. page and row then find a fragment or a list
 * row on that screen, and page walks the fragment tree depth-first through find.
 */
package com.sylevo.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.ui.activity.CrazyHomeTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the app's screens as a user reaches them.
 */
public final class Screens {

    public static void logIn(String userId, String userName, String nickName) {
        Account account = new Account();
        account.userId = userId;
        account.userName = userName;
        account.nickName = nickName;
        // Only userId, userName and nickName are set; the other Account fields keep their
        // defaults.
        CaiboApp.getInstance().getAccountManager().setCurrentAccount(account);
    }

    /** Starts the app as the launcher does. */
    public static ActivityController<CrazyHomeTabActivity> launchHome() {
        CaiboApp app = CaiboApp.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher activity is not the home tab.
        assertEquals(CrazyHomeTabActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<CrazyHomeTabActivity> controller = Robolectric.buildActivity(CrazyHomeTabActivity.class, launcher).setup();
        // Runs the main-looper work the launch posted, so the screen's first pass is done on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The page of exactly a type among the screen's fragments and theirs. */
    public static <T extends Fragment> T page(AppCompatActivity activity, Class<T> type) {
        T page = find(activity.getSupportFragmentManager().getFragments(), type);
        if (page == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return page;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            // Matches the exact class only, so a subclass of type is never returned.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
            // A fragment's children are searched before its later siblings.
            T inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A view of the list's row at a position, laid out; null when there is no such row. */
    public static View row(RecyclerView list, int position, int id) {
        // Lays the list out 1080 pixels wide and four 1920-pixel screens (7680) tall, so rows
        // within that height get views; a row further down gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        View row = list.getLayoutManager().findViewByPosition(position);
        // An id of 0 returns the row view itself; otherwise the result is the row's child with
        // that id, or null.
        return id == 0 || row == null ? row : row.findViewById(id);
    }
}
