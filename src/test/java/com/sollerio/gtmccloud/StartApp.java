/*
 * Starts the app from its welcome screen and walks through up to four screens it launches,
 * printing each screen's visible text and saving a PNG of it. When a screen has the agree button,
 * the test clicks it and hands the result back to the welcome activity, which then launches the
 * next screen. The walk stops early when nothing new is started within waitFor's time limit.
 */
package com.sollerio.gtmccloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollerio.gtmccloud.activity.WelcomActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app from its launcher against the server stand-in, following the
 * screens it starts itself (accepting the policy on the way), printing what each shows and writing a
 * PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    /**
     * Numbers the screens in order for both the printout and the PNG file names.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        System.out.println("Server stand-in: " + server.baseUrl());
        Activity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        show(welcome);
        Activity current = welcome;
        // Caps the walk at four launched screens.
        for (int step = 0; step < 4; step++) {
            Activity screen = current;
            // The wait times out with nothing started, so next is null and the loop ends.
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Activity started = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            pause(1500);
            show(started);
            View agree = started.findViewById(R.id.agree_ok);
            if (agree != null) {
                agree.performClick();
                // The welcome screen started the policy screen, so it receives the result and goes
                // on from there.
                shadowOf(welcome).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                current = welcome;
            } else {
                current = started;
            }
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen " + (++shown) + ": " + activity.getClass().getSimpleName());
        print(root);
        // An activity that has not been laid out reports size 0, so a 480x800 bitmap is used
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Like a real screen, a first frame starts the drawables' transitions (the home background
        // fades in) and the picture is a later frame.
        root.draw(new Canvas(bitmap));
        pause(1000);
        // Clearing to transparent keeps the first frame from showing through the second.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + shown + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    /**
     * Skips any view that is not visible, along with its children, and prints only non-empty
     * texts, in layout order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
