package com.idfr.wysistat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for the Wysistat statistics SDK: each sent page view is kept in memory instead of
 * going to the service.
 */
public class Wysistat {
    private static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());

    private final String mAccount;
    private final String mPage;

    public Wysistat(Context context, String account, String page) {
        mAccount = account;
        mPage = page;
    }

    public void send() {
        SENT.add(mPage);
    }

    public static List<String> getSentPages() {
        return new ArrayList<>(SENT);
    }
}
