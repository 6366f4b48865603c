/*
 * Starts MainActivity under Robolectric, prints the text of every visible text view and button in
 * its window, and saves the drawn window as target/MainActivity.png. It runs as a JUnit method
 * only to get Robolectric's Android environment, and it asserts nothing.
 */
package com.example.FUproject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** Starts the app as a user would and prints what the compass screen shows; not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // setupActivity takes the activity through its start-up lifecycle and makes it visible, so
        // the decor view has been measured and laid out before it is printed or drawn.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the laid-out size of the window; createBitmap throws if either size is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if no target
        // directory exists there.
        try (FileOutputStream out = new FileOutputStream("target/MainActivity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/MainActivity.png");
    }

    /**
     * Walks the view tree depth first, and groups print nothing themselves. Only a leaf's own
     * visibility is checked, so a visible text inside a hidden group still prints. Buttons, which
     * are TextViews too, print their label in brackets and whether they are enabled. Other text
     * views print their resource entry name, or an empty name when they have no id.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(view instanceof Button
                    ? "[" + text.getText() + "] " + (view.isEnabled() ? "enabled" : "disabled")
                    : id + ": " + text.getText());
        }
    }
}
