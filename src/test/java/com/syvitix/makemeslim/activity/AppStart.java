/*
 * Runs under Robolectric. It starts an AdServer and routes traffic through it as a proxy, then
 * reads the package's launcher activity from the package manager and brings it up with setup. It
 * waits until fullAdList has entries, prints the visible view tree and renders the decor view into
 * a PNG. The finally block stops the server whether or not any step throws.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.makemeslim.adserver.AdServer;
import com.syvitix.makemeslim.share.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: boots the app as a device does (MainApplication, then the manifest's
 * launcher activity) with the ad server stand-in, prints what the screen shows and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's own TLS reaches the ad server stand-in; Conscrypt, put first, breaks its handshake
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {

    /**
     * A depth-first walk that skips invisible views together with their whole subtree. A visible
     * view is printed only if it has a resource id or text, but its children are visited either
     * way, each level indented two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up as resource entry names. Any other id prints as empty.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws Exception {
        AdServer server = new AdServer().useAsProxy();
        try {
            Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            // The class is loaded by the name in the launch intent, so the started screen is
            // whatever the manifest marks as launcher. setup takes it through create, start,
            // resume and visible.
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The dump waits until the ad list loaded from the server is non-empty, so it shows
            // the screen after loading rather than before.
            waitFor(() -> GlobalData.fullAdList.size() > 0);
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(screen, "");
            // The bitmap matches the decor view's laid-out size, and drawing the view into a
            // Canvas over it produces the screenshot.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}
