/*
 * Runs the app's launcher screen under Robolectric against a local MemberServer and prints each
 * visible TextView that has an id, naming it by its resource entry name.
 */
package cn.com.gallelia.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import memberservice.MemberServer;

/**
 * The start: does the phone's part under Robolectric. Starts the member-service stand-in, launches the
 * activity that the manifest names as launcher and prints what its screen shows.
 * README: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server listens on the port of base_url so that the app's requests reach it; a URL
        // without an explicit port gives -1, and the constructor then throws.
        MemberServer server = new MemberServer(Uri.parse(context.getString(R.string.base_url)).getPort());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume before its decor view is
        // walked.
        print(Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            TextView textView = (TextView) view;
            // Typed text wins; an empty field shows its hint in parentheses, and a view with
            // neither is skipped. EditText and Button are TextViews too, so they print as well.
            String shown = textView.length() > 0 ? textView.getText().toString()
                    : textView.getHint() != null ? "(" + textView.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + shown);
            }
        }
    }
}
