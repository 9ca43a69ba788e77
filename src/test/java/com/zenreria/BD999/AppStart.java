/*
 * A smoke run rather than a check: it asserts nothing and passes unless a step throws. It finds
 * the launcher activity the way the system would, so a manifest change is followed without editing
 * the test. Whatever the splash starts next is treated as the home screen. The output is a PNG and
 * console lines for a person to inspect.
 */
package com.zenreria.BD999;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does, with Robolectric as its host: launches the launcher activity,
 * lets the splash pass, opens the Home it starts, draws Home's window to target/home.png and
 * prints the toolbar title and the rows the list shows. Run by: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1240dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException when no launcher
        // activity is declared.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // 2000 ms of looper time lets the splash's delayed start run, the same delay that HomeTest
        // pins down.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // If the splash started nothing, this is null and the next line throws, which fails the
        // run.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(home.getMainLooper()).idle();

        View window = home.getWindow().getDecorView();
        // The decor view has a size only after setup's layout pass on the configured screen; a
        // zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println(((Toolbar) home.findViewById(R.id.toolbars)).getTitle());
        RecyclerView list = home.findViewById(R.id.dept_list);
        // Only rows that are laid out are children, so the tall screen qualifier decides how many
        // rows get printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.headline)).getText());
        }
    }
}
