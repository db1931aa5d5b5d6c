package com.brimelia.topsante;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Choreographer;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.fragments.home.HomeFragment;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.models.Article;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Starts the backend stand-in once for all tests and clears the app's singletons between tests.
 */
public final class TestSupport {

    private static BackendServer sServer;

    private TestSupport() {}

    public static void setUp() {
        if (System.getProperty("topsante.backend") == null) {
            System.setProperty("topsante.backend", "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/");
        }
        if (sServer == null) startServer();
        // The previous test's requests still under way are dropped, so no answer reaches its
        // screens.
        RequestQueue queue = (RequestQueue) get("com.brimelia.topsante.managers.RequestHelper", "sQueue");
        if (queue != null) queue.cancelAll(request -> true);
        reset("com.brimelia.topsante.managers.DataManager", "sInstance", null);
        reset("com.brimelia.topsante.managers.BookmarksManager", "sInstance", null);
        reset("com.brimelia.topsante.managers.PushManager", "sInstance", null);
        reset("com.brimelia.topsante.managers.TestManager", "mInstance", null);
        reset("com.brimelia.topsante.managers.RequestHelper", "sQueue", null);
        reset("com.brimelia.topsante.managers.ad.Sync2AdManager", "sInstance", null);
        reset("com.brimelia.topsante.didomi.DidomiManager", "mInstance", null);
        reset("com.brimelia.topsante.activities.home.HomeActivity", "appExist", false);
        reset("io.didomi.sdk.Didomi", "sInstance", null);
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // A click's debounce is lifted by a main-looper message that a test's end may drop.
        reset("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // A window of the previous test may still have a layout pass pending: it runs now, while
        // the Glide that its images ask is still up.
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> { });
        idle();
        Glide.tearDown();
    }

    public static void startServer() {
        startServer(Paths.get("stubs/backend/data.json"));
    }

    public static void startServer(Path data) {
        try {
            String url = System.getProperty("topsante.backend");
            int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
            sServer = new BackendServer(port, data);
            sServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stopServer() {
        sServer.stop();
        sServer = null;
    }

    /**
     * Restarts the backend on its usual data as changed by edit. The test puts the usual backend
     * back with stopServer() and startServer().
     */
    public static void serve(Consumer<JsonObject> edit) throws IOException {
        Path file = Paths.get("stubs/backend/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Path changed = Files.createTempFile("data", ".json");
        Files.write(changed, data.toString().getBytes(StandardCharsets.UTF_8));
        stopServer();
        startServer(changed);
    }

    /**
     * Adds to the data one more article, published after all others, in this rubric.
     */
    public static void publish(JsonObject data, String id, String node, String title) {
        JsonObject article = data.getAsJsonArray("articles").get(0).getAsJsonObject().deepCopy();
        article.addProperty("id", id);
        article.addProperty("node", node);
        article.addProperty("title", title);
        article.addProperty("published", String.valueOf(System.currentTimeMillis() / 1000));
        data.getAsJsonArray("articles").add(article);
    }

    /**
     * Pulls the content's list down to refresh it, as a swipe does.
     */
    public static void pullToRefresh(HomeActivity home) {
        SwipeRefreshLayout swipe = content(home).getView().findViewById(R.id.home_swipe);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pulls the content's list down, opens the menu entry with this id before the answers come,
     * then lets them reach the page that was left.
     */
    public static void leaveBeforeTheAnswers(HomeActivity home, int entry) {
        RequestQueue queue = (RequestQueue) get("com.brimelia.topsante.managers.RequestHelper", "sQueue");
        int[] pending = {0};
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending[0]++;
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending[0]--;
        };
        queue.addRequestEventListener(listener);
        pullToRefresh(home);
        home.findViewById(entry).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        idleUntil(() -> pending[0] == 0);
        queue.removeRequestEventListener(listener);
    }

    /**
     * Loads the rubric tree as the launcher does, then opens the home screen.
     */
    public static HomeActivity startHome() {
        DataManager.get().refreshRubrics();
        idleUntil(() -> DataManager.get().getRubrics().size() > 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home page's answer is awaited, so a test that leaves the page at once doesn't race it.
        if (content(home) instanceof HomeFragment) idleUntil(() -> list(home).getAdapter().getItemCount() > 0);
        idle();
        return home;
    }

    /**
     * The fragment shown in the home screen's content.
     */
    public static Fragment content(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    /**
     * The list of the fragment shown in the home screen's content.
     */
    public static RecyclerView list(HomeActivity home) {
        return content(home).getView().findViewById(R.id.home_recycler);
    }

    /**
     * Opens the menu of the home screen and taps the entry with this id.
     */
    public static void openFromMenu(HomeActivity home, int id) {
        home.findViewById(R.id.action_bar_menu).performClick();
        settleDrawer(home);
        home.findViewById(id).performClick();
        settleDrawer(home);
    }

    /**
     * Opens the menu of the home screen and the subrubric list of the rubric entry at this index.
     */
    public static void openSubrubrics(HomeActivity home, int entry) {
        home.findViewById(R.id.action_bar_menu).performClick();
        settleDrawer(home);
        ((LinearLayout) home.findViewById(R.id.rubrics_entries_container)).getChildAt(entry).findViewById(R.id.menu_entry_more).performClick();
        idle();
    }

    /**
     * Lets the home screen's drawer finish sliding: Robolectric does not draw, so the frames
     * that move it are run here.
     */
    public static void settleDrawer(HomeActivity home) {
        DrawerLayout drawer = home.findViewById(R.id.home_drawer);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /**
     * The article the backend serves under this id.
     */
    public static Article article(String id) {
        Article[] found = new Article[1];
        RequestManager.getOneArticle(id, new RequestHelper.OneArticleListener() {
            @Override
            public void onSuccess(Article article) {
                found[0] = article;
            }

            @Override
            public void onError() {
            }
        });
        idleUntil(() -> found[0] != null);
        return found[0];
    }

    /**
     * Opens the article from the given screen, as a list does, and returns its detail screen.
     */
    public static BaseDetailArticleActivity openDetail(Activity from, Article article, List<Article> next) {
        BaseDetailArticleActivity.startActivity(from, article, next, null, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends BaseDetailArticleActivity> screen = (Class<? extends BaseDetailArticleActivity>) classOf(intent);
        BaseDetailArticleActivity detail = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return detail;
    }

    public static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the main looper until the condition holds, the backend's answers arriving meanwhile.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    private static Field field(String className, String field) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f;
    }

    private static Object get(String className, String field) {
        try {
            return field(className, field).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(String className, String field, Object value) {
        try {
            field(className, field).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
