/*
 * Converts Date values to and from JSON strings for Gson. A JSON null maps to a null Date in both
 * directions. Writing always uses a UTC ISO-8601 form with a literal Z. Reading tries six patterns
 * in a fixed order and logs each failure. It throws JsonParseException only when all six fail.
 */
package com.brimelia.topsante.adapters;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateAdapter extends TypeAdapter<Date> {

    @Override
    public Date read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // The ParsePosition only supplies the offset reported in the final ParseException,
            // which is always 0.
            return deserializeToDate(in.nextString(), new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public void write(final JsonWriter out, final Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // A new format is built on every call, so no SimpleDateFormat instance is shared
            // between calls.
            final DateFormat iso8601 = buildIso8601Format();
            out.value(iso8601.format(value));
        }
    }

    /**
     * An unquoted Z parses a numeric zone offset such as +0100 and turns the time into UTC, so it
     * accepts strings that the literal-Z pattern rejects.
     */
    private static DateFormat buildSearchFormat() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * The quoted 'Z' is matched as a plain character. Combined with the UTC zone, a string ending
     * in Z is read as UTC.
     */
    private static DateFormat buildIso8601Format() {
        DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso8601;
    }

    private Date deserializeToDate(final String json, final ParsePosition pos) throws ParseException {
        // DateFormat.parse(String) only needs the pattern to match from the start. Text after a
        // full match is ignored, so the first pattern that fits wins.
        DateFormat currentFormat = buildIso8601Format();
        try {
            return currentFormat.parse(json);
        } catch (ParseException ex) {
            Log.d(getClass().getName(), "Cannot parse '" + json + "' as iso8601 format: exception : " + ex.getMessage());
        }

        // Then try search format with time zone
        currentFormat = buildSearchFormat();
        try {
            return currentFormat.parse(json);
        } catch (ParseException ex) {
            Log.d(getClass().getName(), "Cannot parse '" + json + "' as search format: exception : " + ex.getMessage());
        }

        // Then try US 12 hour format
        currentFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US);
        currentFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return currentFormat.parse(json);
        } catch (ParseException ex) {
            Log.d(getClass().getName(), "Cannot parse '" + json + "' as US 12 format: exception : " + ex.getMessage());
        }

        // Then try US 24 hour format
        currentFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);
        currentFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return currentFormat.parse(json);
        } catch (ParseException ex) {
            Log.d(getClass().getName(), "Cannot parse '" + json + "' as US 24 format: exception : " + ex.getMessage());
        }

        // Then try local user 12 format
        currentFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.getDefault());
        currentFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return currentFormat.parse(json);
        } catch (ParseException ex) {
            Log.d(getClass().getName(), "Cannot parse '" + json + "' as Local 12 format: exception : " + ex.getMessage());
        }

        // Then local user 24 format
        currentFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.getDefault());
        currentFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return currentFormat.parse(json);
        } catch (ParseException ex) {
            Log.d(getClass().getName(), "Cannot parse '" + json + "' as Local 24 format: exception : " + ex.getMessage());
            // Reached only when all six patterns fail.
            throw new ParseException("Failed to parse date [" + json + "]: " + ex.getMessage(), pos.getIndex());
        }
    }
}
