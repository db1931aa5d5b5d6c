/*
 * A clickable upper-case tag chip whose styling is applied by init from every constructor; setup
 * then gives it its label and click handler.
 */
package com.brimelia.topsante.views.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.brimelia.topsante.R;
import com.brimelia.topsante.managers.TypefaceManager;

public class TagView extends AppCompatTextView {
    public TagView(Context context) {
        super(context);

        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        setAllCaps(true);
        setBackgroundResource(R.drawable.bg_tag);
        int padding_lr = (int) getResources().getDimension(R.dimen.detail_tag_padding_lr);
        int padding_tb = (int) getResources().getDimension(R.dimen.detail_tag_padding_tb);
        setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
        // A colour state list lets the text colour change with the view's state, following the
        // selector resource.
        setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_tag_text));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.detail_tag_text_size));

        setTypeface(TypefaceManager.getTypeface(getContext(), "fonts/Raleway-Bold.ttf"));

        // Sample text for the layout preview only; at run time the label comes from setup.
        if(isInEditMode())
            setText("Bien manger");
    }

    public void setup(String text, OnClickListener onClickListener) {
        // The tag holds the label text, so a shared click listener can tell which tag was tapped.
        setTag(text);
        setText(text);
        setOnClickListener(onClickListener);
    }
}
