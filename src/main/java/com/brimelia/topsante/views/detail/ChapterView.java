/*
 * A full-width, upper-case chapter heading with themed touch feedback and an end arrow showing
 * whether its section is expanded. The constructors chain to the three-argument one, which styles
 * the view and ends in the closed state. initialize numbers the heading and wires its click, and
 * open and close swap the colour and the arrow.
 */
package com.brimelia.topsante.views.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.managers.TypefaceManager;
import com.brimelia.topsante.tools.Resources;

public class ChapterView extends AppCompatTextView {
    public ChapterView(Context context) {
        this(context, null);
    }

    public ChapterView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ChapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        int v_padding = (int) getResources().getDimension(R.dimen.detail_chapter_title_vertical_padding);
        // Top padding is 1.5 times the bottom: a 10 px dimension gives 15 px above and 10 px
        // below.
        setPaddingRelative(0, (int) (v_padding * 1.5f), 0, v_padding);

        // Use the theme's selectable item background
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);

        setAllCaps(true);
        // getDimension already returns pixels, so the PX unit avoids scaling the size a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.detail_chapter_title));

        if(!isInEditMode())
            setTypeface(TypefaceManager.getTypeface(getContext(), "fonts/Raleway-Bold.ttf"));

        close();
    }

    public void initialize(int index, String title, OnClickListener listener) {
        setTag(index);

        // The tag keeps the zero-based index but the label is one-based: index 2 with title "Diet"
        // gives "3. Diet", because index + 1 is added before the string is appended.
        setText(index + 1 + ". " + title);
        setOnClickListener(listener);
    }

    public void open() {
        setTextColor(Resources.getColor(R.color.chapterArticleOpen));
        setDrawableEnd(R.drawable.picto_up);
    }

    public void close() {
        setTextColor(Color.BLACK);
        setDrawableEnd(R.drawable.picto_down);
    }

    private void setDrawableEnd(@DrawableRes int drawable) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
    }
}
