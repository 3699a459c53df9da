/*
 * Runs the app's start-up under Robolectric and records what the first two screens show. The
 * launcher intent launches the main activity, and the intent that activity starts next is used to
 * launch the welcome activity. Each screen's decor view is drawn into a PNG, and its visible texts
 * go both to a text file and to standard output. Nothing is asserted, so the test fails only if a
 * step throws.
 */
package com.seltador.sleepsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltador.sleepsounds.onBoarding.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric is the host. It creates App, launches MainActivity from the
 * launcher intent as a first run does, follows it to the onboarding it opens, and writes what each
 * screen shows, its texts and a PNG, to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.seltador.sleepsounds", MainActivity.class.getName());
        // setup() runs the activity through create, start and resume and makes its window visible,
        // so the layout has a size when it is drawn later.
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Takes the intent the main activity started during setup, which is the first-run redirect
        // this test follows.
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        File dir = new File("target/start");
        // mkdirs returns false when the folder already exists. The result is ignored, so a rerun
        // overwrites the files.
        dir.mkdirs();
        show(main, new File(dir, "main"));
        show(welcome, new File(dir, "welcome"));
    }

    private static void show(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base + ".png");
             PrintStream texts = new PrintStream(base + ".txt")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + base + ".png)");
            printTexts(root, texts);
        }
    }

    private static void printTexts(View view, PrintStream out) {
        // An invisible or gone view is skipped together with all of its children, as the user
        // would not see them either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. The walk is depth-first in child order, so a parent's text
        // comes before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
