/*
 * Builds and queues Volley requests for the request layer above it. Every request goes through one
 * lazily created queue, so the disk cache that getCache reads is the one that cached answers fill.
 * getJSONObject and post wrap Volley's request types to apply optional headers, and only JSON
 * requests let the caller choose caching. getErrorCode turns a VolleyError into a status number
 * the caller can branch on.
 */
package com.brimelia.topsante.managers;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.models.ArticleSearch;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.Comment;
import com.brimelia.topsante.models.HomePage;
import com.brimelia.topsante.models.TestPoll;
import com.brimelia.topsante.models.Visual;

import org.json.JSONObject;

import java.util.Map;

/**
 * Volley plumbing of RequestManager. Answers are cached by URL, so a failed request can fall back
 * on the last answer of the same URL. The visuals' host is served by the backend too.
 */
public class RequestHelper {

    /**
     * Prefix that the queue's network stack swaps for Constant.BASE_URL before connecting.
     */
    private static final String VISUALS_HOST = "https://assets.example/";

    public interface Listener {
        void onSuccess();

        void onError();
    }

    public interface HomeListener {
        void onSuccess(HomePage homePage);

        void onError();
    }

    public interface OneArticleListener {
        void onSuccess(Article article);

        void onError();
    }

    public interface ArticlesListener {
        void onSuccess(Article[] articles);

        void onError();
    }

    public interface ArticlesSearchListener {
        void onSuccess(ArticleSearch[] articles);

        void onError();
    }

    public interface CommentsListener {
        void onSuccess(Comment[] comments);

        void onError();
    }

    public interface TestsPollsListener {
        void onSuccess(TestPoll[] testsPolls);

        void onError();
    }

    public interface VisualListener {
        void onSuccess(Visual[] visuals);

        void onError();
    }

    /**
     * Shared by every request and by getCache; set once, on the first getQueue call.
     */
    private static RequestQueue sQueue;

    private static RequestQueue getQueue() {
        if (sQueue == null) {
            // The rewriter runs on each request's URL: one that starts with VISUALS_HOST and
            // continues with img/a.png is fetched from Constant.BASE_URL followed by img/a.png,
            // and any other URL goes out unchanged.
            sQueue = Volley.newRequestQueue(App.get(), new HurlStack(
                    url -> url.startsWith(VISUALS_HOST) ? Constant.BASE_URL + url.substring(VISUALS_HOST.length()) : url));
        }
        return sQueue;
    }

    protected static String buildUrl(String path) {
        // Plain concatenation with no separator added, so path has to fit the way BASE_URL ends.
        return Constant.BASE_URL + path;
    }

    protected static void getJSONObject(int method, String url, JSONObject body, final Map<String, String> headers,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                        boolean shouldCache) {
        JsonObjectRequest request = new JsonObjectRequest(method, url, body, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                // A non-null map replaces Volley's default headers rather than adding to them;
                // null keeps the defaults.
                return headers != null ? headers : super.getHeaders();
            }
        };
        // With false the answer is not stored, so no later failure can fall back on it.
        request.setShouldCache(shouldCache);
        getQueue().add(request);
    }

    protected static void post(String url, final Map<String, String> headers, final Map<String, String> params,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                return headers != null ? headers : super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley encodes these as a form body; a null or empty map sends no body.
                return params;
            }
        };
        // POST answers stay out of the cache, so they never serve as a fallback.
        request.setShouldCache(false);
        getQueue().add(request);
    }

    /**
     * The cached answer of a GET to url, or null.
     */
    protected static Cache.Entry getCache(String url) {
        // No expiry check is made here; the caller also gets stale entries and reads the raw
        // answer from their data.
        return getQueue().getCache().get(url);
    }

    /**
     * The HTTP status of a failed request, or -1 when no answer came.
     */
    protected static int getErrorCode(VolleyError error) {
        // A timeout or lost connection comes with no network response and gives -1; a 404 answer
        // gives 404.
        return error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
    }
}
