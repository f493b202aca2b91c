/*
 * Base for the app's Robolectric tests on a landscape screen. Before each test, the app's HTTP
 * traffic is routed through Java's proxy properties to one StandInServer started for the whole
 * run. Helpers open the menu, tap categories, find views and run the main looper until the app
 * settles. HeldAnswers routes that traffic to its own socket for a while, so a test can hold, fail
 * or drop requests and then restore the earlier proxy port.
 */
package iptv.av.com.avatariptvtv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import iptv.av.com.avatariptvtv.Activity.MenuActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in servers of stubs/server, which the app
 * reaches through Java's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public abstract class AppTest {
    /**
     * Static, so the server is started once and shared by every test and subclass in the JVM.
     */
    private static StandInServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, which port() then reports for the proxy
            // setting.
            server = StandInServer.start(0, Paths.get("stubs/server/data.json"));
        }
        // Set again before every test, since HeldAnswers changes the proxy port while it is
        // active.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Lets what a test's last click posted run, e.g. ButterKnife's re-enabling of clicks. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu and waits for the IPTV grid to hold the server's categories. */
    protected static MenuActivity openMenu() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        // The grid is checked for null first, since findViewById returns null while no view with
        // that id is in the layout.
        idleUntil(() -> iptvGrid(menu) != null && iptvGrid(menu).getAdapter() != null);
        return menu;
    }

    protected static GridView iptvGrid(MenuActivity menu) {
        return menu.findViewById(R.id.gridView1);
    }

    /** The language grid of the menu's VOD or Series part. */
    protected static GridView languageGrid(MenuActivity menu) {
        // Looks inside fragment_content first, so a gridView elsewhere in the menu is not picked.
        return menu.findViewById(R.id.fragment_content).findViewById(R.id.gridView);
    }

    /** Taps a category of the menu's IPTV grid and returns the player screen the app starts. */
    protected static Intent openCategory(int position) {
        MenuActivity menu = openMenu();
        // No item view is passed and the position doubles as the id; the grid's click listener
        // runs synchronously inside this call.
        iptvGrid(menu).performItemClick(null, position, position);
        // peek only looks at the started intent; get then takes it off Robolectric's record.
        idleUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The first view of that type in the tree, depth first. */
    protected static <T extends View> T firstView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private field of the app's, read as the tests' only window into a player. */
    protected static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper, where Retrofit answers, until done holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        // 500 rounds of 20 ms give the ten seconds. The looper runs before each check, so a
        // condition that is already true costs no sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not settle in time");
    }

    /**
     * Takes the place of the servers and holds the app's requests unanswered, so that a test can act
     * before the answers arrive; then answers them all with an error status, or drops them, lets the
     * app handle that, and points the app back at the stand-in servers.
     */
    protected static final class HeldAnswers {
        /**
         * Field initialisers run before the constructor body, so the port is open and the earlier
         * proxy port is saved before the constructor redirects traffic.
         */
        private final ServerSocket socket = new ServerSocket(0);
        /**
         * Written by the accepting thread while the test thread counts and walks it, hence a
         * copy-on-write list.
         */
        private final List<Socket> held = new CopyOnWriteArrayList<>();
        private final String serverPort = System.getProperty("http.proxyPort");

        HeldAnswers() throws IOException {
            Thread taker = new Thread(() -> {
                try {
                    while (true) {
                        held.add(socket.accept());
                    }
                } catch (IOException closed) {
                    // the port is closed: no more requests to hold
                }
            });
            // A daemon thread cannot keep the JVM alive; it ends when socket.close() makes accept
            // throw.
            taker.setDaemon(true);
            taker.start();
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }

        /** Once that many requests are held, answers each with status 500 and no body. */
        void answerWithError(int requests) throws IOException {
            idleUntil(() -> held.size() == requests);
            for (Socket request : held) {
                // Content-Length 0 lets the client read a complete, empty error answer without
                // waiting for the connection to close.
                request.getOutputStream().write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
            }
            release();
        }

        /** Once that many requests are held, closes their connections and the port unanswered. */
        void drop(int requests) throws IOException {
            idleUntil(() -> held.size() == requests);
            socket.close(); // first, so that the app's retry is refused too
            for (Socket request : held) {
                request.close();
            }
            release();
        }

        private void release() throws IOException {
            socket.close();
            System.setProperty("http.proxyPort", serverPort);
            // The looper runs for half a second so the app handles the answers and any retry goes
            // to the StandInServer before the held connections close.
            long until = System.currentTimeMillis() + 500;
            idleUntil(() -> System.currentTimeMillis() > until);
            for (Socket request : held) {
                request.close();
            }
        }
    }
}
