/*
 * Drives the app under Robolectric for the tests: a local HTTP server answers the app's config
 * requests, launches follow each started intent to the next activity, and taps reach the toolbar,
 * menu and drawer. Every wait goes through waitFor, which idles the main looper and sleeps 10 ms
 * between checks for up to 10 seconds, so posted work and background tasks can finish. The server
 * and config are static and shared. serve must run before any launch that should reach the server,
 * and stop must run after each test, since the port is fixed and a second bind of it fails.
 */
package com.telrinor.telrinor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toolbar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The phone's part: the config server on 127.0.0.1:8765, the launch, the taps and the waits. */
class Phone {
    /** The server's /config.json; its other paths serve stubs/config-server. */
    static String config;
    private static HttpServer server;

    static void serve(String configText) throws IOException {
        // Static so a test can change the answer between launches without restarting the server.
        config = configText;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Other paths are read from stubs/config-server under the working directory; a missing
            // file throws in the handler before any response goes out.
            byte[] body = path.equals("/config.json") ? config.getBytes() : Files.readAllBytes(Paths.get("stubs/config-server", path));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Lets the app's tasks end, then stops the image loader, which outlives a test, and the server. */
    static void stop() {
        AtomicBoolean drained = new AtomicBoolean();
        // The serial executor runs this only after every task queued on it earlier, so the flag
        // marks them drained.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
        waitFor(drained::get);
        if (ImageLoader.getInstance().isInited()) {
            // The loader is a singleton, so without this the next test's init would meet a loader
            // that is already set up.
            ImageLoader.getInstance().destroy();
        }
        if (server != null) {
            server.stop(0);
            // Nulled so stop also works when no server ran.
            server = null;
        }
    }

    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The next activity that front starts. */
    static Intent next(Activity front) {
        // peek waits without consuming; the get below consumes, so the next call sees the
        // following intent.
        waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        return shadowOf(front).getNextStartedActivity();
    }

    /** Launches the app and follows it to MainActivity. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launchMain() throws ClassNotFoundException {
        ActivityController<? extends Activity> front = launch();
        while (!(front.get() instanceof MainActivity)) {
            // An activity that never starts another makes next time out after 10 seconds.
            front = start(next(front.get()));
        }
        return (ActivityController<MainActivity>) front;
    }

    /** Whether the cell shows an image, not the 48-pixel placeholder. */
    static boolean arrived(View cell) {
        Drawable image = ((ImageView) cell.findViewById(R.id.image)).getDrawable();
        return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getWidth() != 48;
    }

    static boolean loaded(View cell) {
        // True after a failed load too, since the progress bar is hidden then; arrived tells the
        // two apart.
        return cell.findViewById(R.id.progress).getVisibility() == View.GONE;
    }

    /** Waits for a cell per image, each loaded or failed. */
    static void waitForGrid(GridView grid) {
        waitFor(() -> {
            // Every adapter item must have a laid-out cell before the progress bars count.
            boolean loaded = grid.getChildCount() == grid.getCount();
            for (int i = 0; i < grid.getChildCount(); i++) {
                loaded &= loaded(grid.getChildAt(i));
            }
            return loaded;
        });
    }

    /** The toolbar's menu, once its posted build has run. */
    static Menu menu(Activity activity) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The toolbar builds its menu in posted work, so an empty menu means that work hasn't run
        // yet.
        waitFor(() -> menu.size() > 0);
        return menu;
    }

    /** Opens the drawer with the toolbar's navigation button. */
    static ListView openDrawer(Activity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ViewGroup content = main.findViewById(android.R.id.content);
        // The drawer is taken to be the last view added to the content frame.
        ListView drawer = (ListView) content.getChildAt(content.getChildCount() - 1);
        waitFor(() -> drawer.getChildCount() == drawer.getCount());
        return drawer;
    }

    /** Clicks the drawer's row at position; the header is row 0. */
    static void clickDrawer(Activity main, int position) {
        ListView drawer = openDrawer(main);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
    }

    static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }
}
