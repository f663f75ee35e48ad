package com.lanvezo.duanshipin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the app as a device would (the manifest's Application, then its LAUNCHER activity, or
 * -Dstart.activity=CLASS with an optional -Dstart.json=... "json" extra, as `am start` would), runs the main looper
 * so that the activities it starts come up, prints the visible texts of the screen reached and saves it as a PNG
 * (-Dstart.png=PATH). The API stand-in is reached through -Dapi.url (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = run(System.getProperty("start.activity"), System.getProperty("start.json"),
                Long.getLong("start.seconds", 8));
        System.out.println("SCREEN " + screen.getClass().getName());
        for (String text : texts(screen)) System.out.println("  " + text);
        String png = System.getProperty("start.png", "target/screen.png");
        save(screen, png);
        System.out.println("PNG " + png);
    }

    /** Launches an activity (the LAUNCHER one when activity is null) and follows the activities it starts. */
    public static Activity run(String activity, String json, long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = activity == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        if (json != null) intent.putExtra("json", json);
        List<Activity> open = new ArrayList<>();
        open.add(launch(intent));
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) open.add(launch(next));
                else System.out.println("NOT HANDLED HERE " + next);
            }
            Thread.sleep(50);
        }
        Activity top = open.get(0);
        for (Activity a : open) if (!a.isFinishing() && !a.isDestroyed()) top = a;
        return top;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
