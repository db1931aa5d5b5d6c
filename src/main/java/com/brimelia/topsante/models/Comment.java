/*
 * Holds a comment's fields as public strings and derives display values from them.
 * getDisplayedDate formats the cached result of getDate, and getAuthor falls back to a resource
 * string for anonymous names.
 */
package com.brimelia.topsante.models;

import android.content.Context;

import com.brimelia.topsante.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Comment {
    public String EMail;
    public String AbuseReports;
    public String Created;
    public String ContentObjectID;
    public String Status;
    public String Text;
    public String UserID;
    public String IPAddress;
    public String Modified;
    public String ID;
    public String Name;
    public String Title;
    public String Moderation;
    public String SessionKey;
    public boolean PersistentDataDirty;
    public Date mDate;

    private static final SimpleDateFormat getDisplayableDateFormat() {
        return new SimpleDateFormat("dd/MM/yy");
    }

    /**
     * The date is computed once and cached in mDate, so later changes to Modified are not seen.
     * Modified is read as seconds and multiplied by 1000; "1500" gives 1,500,000 ms. If it is not
     * a number, including null, the exception is caught and the date keeps the current time.
     */
    public Date getDate() {
        if (mDate == null) {
            mDate = new Date();
            try {
                mDate.setTime(Long.valueOf(Modified) * 1000);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mDate;
    }

    /**
     * An empty or null Name uses the anonymous resource text; either way the result is
     * upper-cased.
     */
    public String getAuthor(Context context) {
        if (Name != null && !Name.isEmpty())
            return Name.toUpperCase();
        else
            return context.getString(R.string.anonymous).toUpperCase();
    }

    /**
     * A new formatter is built on every call, giving day/month/two-digit-year output.
     */
    public String getDisplayedDate() {
        return getDisplayableDateFormat().format(getDate());
    }
}
