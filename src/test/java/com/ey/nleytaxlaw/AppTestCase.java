package com.ey.nleytaxlaw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

/**
 * Runs the app as a user does: the content server replacement on this machine, MainActivity
 * launched by Robolectric with the app's own App, component, manifest and resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {
    protected static ContentServer server;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;
    /** What the app's main thread threw and nothing caught: a crash on a device, only printed here. */
    private final List<Throwable> crashes = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = ContentServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        TestSingletons.reset();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_server_url), "http://127.0.0.1:" + server.port() + "/")
                .putBoolean(app.getString(R.string.pref_key_is_first_time_running_app), false)
                .commit();
    }

    @After
    public void noCrash() {
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Lets the main thread run what the background work has posted. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (network and disk work run on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected void drawer(int itemId) {
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected String title() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return String.valueOf(toolbar.getTitle());
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    protected <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    /** The texts shown by the rows of a list. */
    protected static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** Every visible text under a view, joined by " | ". */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void click(RecyclerView list, int position) {
        rows(list);
        list.getChildAt(position).performClick();
        idle();
    }

    /** From Browse (NL tab): opens a sub-category's book list, then a book in the book reader. */
    protected void openBook(int subCategory, int book) {
        waitUntil("sub-categories", () -> rows(view(R.id.rv_category)).size() > subCategory);
        click(view(R.id.rv_category), subCategory);
        waitUntil("books", () -> rows(view(R.id.rv_book)).size() > book);
        click(view(R.id.rv_book), book);
        RecyclerView toc = view(R.id.rv_article_list);
        waitUntil("table of contents", () -> toc.getAdapter() != null && toc.getAdapter().getItemCount() > 0);
    }

    /** In the book reader: taps a row of the table of contents and waits for the article page. */
    protected WebView openArticle(int row) {
        click(view(R.id.rv_article_list), row);
        WebView page = view(R.id.wv_article_content);
        waitUntil("article page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    /** Taps a link in a page, as the WebView hands it to the page's client. */
    protected static void followLink(WebView page, String url) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        idle();
    }

    /** Cuts a stored copy of a book short: "books" holds the saved books, "temp" the reader's working copy. */
    protected static void spoilStoredBook(String folder, long bookId) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder + "/" + bookId + ".json");
        Files.write(file.toPath(), ("{\"id\": " + bookId + ", \"title\": ").getBytes(StandardCharsets.UTF_8));
    }

    /** Whether the screen shows the message for a failure that has no message of its own. */
    protected boolean showsGeneralError() {
        return texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_general));
    }

    /** Takes the connection away or gives it back, and tells the app as Android does. */
    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }
}
