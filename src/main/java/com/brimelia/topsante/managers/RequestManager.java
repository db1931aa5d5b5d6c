/*
 * Fetches the app's content feeds over Volley and turns the JSON into model objects delivered to
 * callback listeners. Each public GET fetch builds a URL, issues the request through the inherited
 * getJSONObject, and routes the JSON object to a matching private parsing method, which
 * deserializes it with the shared Gson instance and calls the listener's onSuccess. On a network
 * error, each GET fetch rereads the stored response for the same URL from the Volley cache and
 * runs that same parser, so one parser serves both paths; only when that also fails is onError
 * called. Rubrics are also stored in DataManager, and postComment is the one form POST.
 */
package com.brimelia.topsante.managers;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.ArticleSearch;
import com.brimelia.topsante.models.Comment;
import com.brimelia.topsante.models.HomePage;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.models.TestPoll;
import com.brimelia.topsante.models.Visual;
import com.brimelia.topsante.tools.MyLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestManager extends RequestHelper
{
    /**
     * Loads the rubric tree and stores it in DataManager before notifying the listener, so the
     * listener reads the rubrics from there rather than receiving them.
     */
    public static void getRubrics(final Listener listener)
    {
        String url = buildUrl("feed/list/app-arbo");
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getRubrics onResponse");

                handleRubricsParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On network failure, fall back to the cached response if any
                try
                {
                    // If getCache yields no entry, the dereference on the next line throws and
                    // control drops into the catch, as does any parse or handler exception, so the
                    // listener gets onError only when both the network and the cache fail.
                    Cache.Entry entry = getCache(url);
                    // The cached bytes are decoded with the platform default charset before being
                    // parsed again as a JSON object.
                    String data = new String(entry.data);
                    MyLog.d("getRubrics onResponse CACHE");

                    handleRubricsParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getRubrics onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, true);
    }

    /**
     * Gson needs a Type that carries the generic argument to build an ArrayList<Rubric>; the
     * anonymous TypeToken subclass captures it, which a plain class literal cannot.
     */
    private static Type getRubriqueArrayTypeToken()
    {
        return new TypeToken<ArrayList<Rubric>>() {}.getType();
    }

    /**
     * optJSONArray returns null when "list" is absent, and the toString call then throws; in the
     * cache fallback that exception becomes onError.
     */
    private static void handleRubricsParsing(Listener listener, JSONObject response)
    {
        JSONArray rubriquesJSON = response.optJSONArray("list");
        ArrayList<Rubric> rubrics = GsonManager.get().fromJson(rubriquesJSON.toString(), getRubriqueArrayTypeToken());
        // The rubrics are stored before onSuccess runs, so the listener already sees the new list.
        DataManager.get().setRubrics(rubrics);

        if (listener != null)
        {
            listener.onSuccess();
        }
    }

    /**
     * Unlike the list feeds, the whole response object, not a "list" array, is deserialized into
     * one HomePage and handed to the listener.
     */
    public static void getHomeData(final HomeListener listener)
    {
        String url = buildUrl("feed/list/app-home");
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getHomeData onResponse");

                handleHomeParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("getHomeData onResponse CACHE");

                    handleHomeParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getHomeData onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, true);
    }

    private static void handleHomeParsing(HomeListener listener, JSONObject response)
    {
        HomePage homePage = GsonManager.get().fromJson(response.toString(), HomePage.class);

        if (listener != null)
        {
            listener.onSuccess(homePage);
        }
    }

    /**
     * The id is appended to the path as given, with no URL encoding.
     */
    public static void getOneArticle(String id, final OneArticleListener listener)
    {
        String url = buildUrl("feed/content/app/" + id);
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getOneArticle onResponse");

                handleArticleParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("getOneArticle onResponse CACHE");

                    handleArticleParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getOneArticle onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, true);
    }

    private static void handleArticleParsing(OneArticleListener listener, JSONObject response)
    {
        JSONArray articlesJSON = response.optJSONArray("list");
        Article[] articles = GsonManager.get().fromJson(articlesJSON.toString(), Article[].class);
        // The feed wraps the article in a list and only the first element is used; an empty list
        // or a null Gson result passes null to onSuccess, so the listener must handle a null
        // article.
        Article article = articles != null && articles.length > 0 ? articles[0] : null;

        if (listener != null)
        {
            listener.onSuccess(article);
        }
    }

    /**
     * Pages through a rubric 50 articles at a time: the offset is page × 50, so page 0 starts at 0
     * and page 2 at 100, with the rubric's node_id filling the %1$s slot.
     */
    public static void getArticles(Rubric rubric, int page, final ArticlesListener listener)
    {
        String url = buildUrl(String.format("feed/list/app-categorie-%1$s/(limit)/50/(offset)/%2$d", rubric.node_id, page * 50));
        // The final argument to getJSONObject is true only for page 0.
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getArticles onResponse");

                handleArticlesParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("getArticles onResponse CACHE");

                    handleArticlesParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getArticles onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, page == 0);
    }

    private static void handleArticlesParsing(ArticlesListener listener, JSONObject response)
    {
        JSONArray articlesJSON = response.optJSONArray("list");
        // A null Gson result is passed to the listener as is, unlike in handleCommentsParsing.
        Article[] articles = GsonManager.get().fromJson(articlesJSON.toString(), Article[].class);

        if (listener != null)
        {
            listener.onSuccess(articles);
        }
    }

    /**
     * The path caps the search at 20 results.
     */
    public static void search(String keywords, final ArticlesSearchListener listener)
    {
        try {
            // URLEncoder does form encoding, so a space becomes '+', e.g. "mal de dos" becomes
            // "mal+de+dos"; if encoding throws, the raw keywords are used unchanged.
            keywords = URLEncoder.encode(keywords , "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = buildUrl("feed/list/app-recherche/(limit)/20/(s)/" + keywords);
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("search onResponse");

                handleArticlesSearchParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    // url already holds the encoded keywords, so the cache lookup matches the same
                    // search string.
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("search onResponse CACHE");

                    handleArticlesSearchParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("search onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, true);
    }

    private static void handleArticlesSearchParsing(ArticlesSearchListener listener, JSONObject response)
    {
        JSONArray articlesJSON = response.optJSONArray("list");
        ArticleSearch[] articles = GsonManager.get().fromJson(articlesJSON.toString(), ArticleSearch[].class);

        if (listener != null)
        {
            listener.onSuccess(articles);
        }
    }

    /**
     * Loads comments for a content id from the ezcomment API, passing false as the last
     * getJSONObject argument, the only fetch here that does so.
     */
    public static void getComments(String id, final CommentsListener listener)
    {
        String url = buildUrl("api/ezcomment/comment/list/" + id);
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getComments onResponse");

                handleCommentsParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("getComments onResponse CACHE");

                    handleCommentsParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getComments onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, false);
    }

    private static void handleCommentsParsing(CommentsListener listener, JSONObject response)
    {
        // Comments sit under "comments" rather than "list"; a null Gson result is replaced by an
        // empty array, so onSuccess never receives null from this handler.
        JSONArray commentsJSON = response.optJSONArray("comments");
        Comment[] comments = GsonManager.get().fromJson(commentsJSON.toString(), Comment[].class);

        if (comments == null)
            comments = new Comment[0];

        if (listener != null)
        {
            listener.onSuccess(comments);
        }
    }

    /**
     * Sends the comment as the form parameters CommentName and CommentContent; the response string
     * is ignored and only success or failure reaches the listener, and there is no cache fallback,
     * so an error goes straight to onError.
     */
    public static void postComment(String id, String name, String content, final Listener listener)
    {
        String url = buildUrl("api/ezcomment/comment/addcomment/" + id);
        Map<String, String> params = new HashMap<>();
        params.put("CommentName", name);
        params.put("CommentContent", content);
        post(url, null, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                MyLog.d("postComment onResponse");

                if (listener != null)
                {
                    listener.onSuccess();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                MyLog.d("postComment onErrorResponse code: " + getErrorCode(error));

                if (listener != null)
                {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Uses the same 50-per-page offset rule as getArticles, e.g. page 1 gives offset 50, and
     * likewise passes true as the last argument only for page 0.
     */
    public static void getTestsAndPolls(int page, final TestsPollsListener listener)
    {
        String url = buildUrl(String.format("feed/list/app-tests/(limit)/50/(offset)/%d", page * 50));
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getTestsAndPolls onResponse");

                handleTestsAndPollsParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("getTestsAndPolls onResponse CACHE");

                    handleTestsAndPollsParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getTestsAndPolls onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, page == 0);
    }

    private static void handleTestsAndPollsParsing(TestsPollsListener listener, JSONObject response)
    {
        // A missing "list" key yields an empty array here rather than an exception.
        JSONArray testsPollsJSON = response.optJSONArray("list");

        TestPoll[] tests;

        if(testsPollsJSON == null)
        {
            tests = new TestPoll[0];
        }

        else
        {
            tests = new TestPoll[testsPollsJSON.length()];

            for(int index = 0 ; index < testsPollsJSON.length() ; index ++)
            {
                // Each entry is read twice: Gson fills the TestPoll fields from the whole object,
                // then the raw "survey" sub-object goes to initSurvey; optJSONObject gives null
                // when "survey" is missing, and that null is what initSurvey receives.
                JSONObject root = testsPollsJSON.optJSONObject(index);
                JSONObject surveyJSON = root.optJSONObject("survey");
                TestPoll test = GsonManager.get().fromJson(root.toString(), TestPoll.class);
                test.initSurvey(surveyJSON);
                tests[index] = test;
            }
        }

        if (listener != null)
        {
            listener.onSuccess(tests);
        }
    }

    /**
     * Loads the visuals feed from a fixed absolute address, with the same cache fallback as the
     * other GET fetches.
     */
    public static void getVisuals(final VisualListener listener)
    {
        // This feed uses an absolute URL rather than buildUrl.
        String url = "https://assets.example/app/visuals.json";
        getJSONObject(Request.Method.GET, url, null, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                MyLog.d("getVisuals onResponse");

                handleVisualsParsing(listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try
                {
                    Cache.Entry entry = getCache(url);
                    String data = new String(entry.data);
                    MyLog.d("getVisuals onResponse CACHE");

                    handleVisualsParsing(listener, new JSONObject(data));
                }
                catch (Exception e)
                {
                    MyLog.d("getVisuals onErrorResponse code: " + getErrorCode(error));

                    listener.onError();
                }
            }
        }, true);
    }

    private static void handleVisualsParsing(VisualListener listener, JSONObject response)
    {
        Visual[] visualsParsed = null;

        // Any exception while reading or parsing "visualshow", including a missing key, is caught
        // here and the listener still gets onSuccess with an empty array; in the cache fallback, a
        // cached body that parses as JSON but lacks this key therefore does not lead to onError.
        try
        {
            JSONArray visualsJSON = response.optJSONArray("visualshow");
            visualsParsed = GsonManager.get().fromJson(visualsJSON.toString(), Visual[].class);
        }
        catch (Exception e)
        {
            MyLog.d("handleVisualsParsing: wrong parsing : " + e.getMessage());
        }

        Visual[] visuals = visualsParsed != null ? visualsParsed : new Visual[0];

        if (listener != null)
        {
            listener.onSuccess(visuals);
        }
    }

}
