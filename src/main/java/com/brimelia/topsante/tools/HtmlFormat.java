package com.brimelia.topsante.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The HTML templates of the article screens, read from assets/html. The article body goes in
 * place of #description#; the tablet header also has #tags# and #header_text#.
 */
public class HtmlFormat {

    public static String getHtml(Context context) {
        return readAsset(context, "html/article.html");
    }

    public static String getHtmlTabletHeader(Context context) {
        return readAsset(context, "html/article_tablet_header.html");
    }

    static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            MyLog.d("readAsset " + path + ": " + e.getMessage());
            return "";
        }
    }
}
