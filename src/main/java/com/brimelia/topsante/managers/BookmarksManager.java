/*
 * Keeps bookmarked articles in a list read once from a JSON preference when the singleton is first
 * requested, and writes the whole list back after each toggle. Articles are matched by id rather
 * than by identity, so a fresh copy of a bookmarked article still counts as bookmarked.
 */
package com.brimelia.topsante.managers;

import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;
import com.brimelia.topsante.models.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarked articles, newest first, kept in the preferences so they survive a restart.
 */
public class BookmarksManager {
    private static final String PREF_BOOKMARKS = "PREF_BOOKMARKS";
    private static BookmarksManager sInstance;

    private final List<Article> mArticles;

    public static BookmarksManager get() {
        if (sInstance == null) {
            sInstance = new BookmarksManager();
        }
        return sInstance;
    }

    private BookmarksManager() {
        List<Article> saved = GsonManager.get().fromJson(Prefs.getString(PREF_BOOKMARKS, "[]"),
                new TypeToken<ArrayList<Article>>() {}.getType());
        // Gson can give null instead of a list, and the fallback keeps mArticles non-null for
        // every method.
        mArticles = saved != null ? saved : new ArrayList<>();
    }

    /**
     * Adds the article, or removes it when it is bookmarked already.
     */
    public void toggleArticle(Article article) {
        int index = indexOf(article);
        if (index == -1) {
            // New bookmarks go to index 0, which keeps the newest one first.
            mArticles.add(0, article);
        } else {
            mArticles.remove(index);
        }
        // The whole list is rewritten on each change, so the preference always matches memory
        // after a toggle.
        Prefs.putString(PREF_BOOKMARKS, GsonManager.get().toJson(mArticles));
    }

    public boolean isArticleBookmarked(Article article) {
        return indexOf(article) != -1;
    }

    public boolean hasArticles() {
        return !mArticles.isEmpty();
    }

    public Article[] getArticlesArray() {
        // toArray returns a new array, so changing it leaves the bookmarks untouched.
        return mArticles.toArray(new Article[0]);
    }

    private int indexOf(Article article) {
        // toggleArticle adds an id only when it is absent, so at most one entry matches and the
        // first match is the one.
        for (int i = 0; i < mArticles.size(); i++) {
            if (mArticles.get(i).id.equals(article.id)) {
                return i;
            }
        }
        return -1;
    }
}
