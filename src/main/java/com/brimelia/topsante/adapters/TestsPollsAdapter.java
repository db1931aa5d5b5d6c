/*
 * Feeds a RecyclerView from an array of TestPoll items that grows one page at a time, since
 * refresh appends each page it receives. getItemViewType picks a load-more, native, poll or test
 * type for each position, using offset arithmetic to map positions back to array indices.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills the test and
 * poll holders. Binding the load-more row posts a LoadMoreEvent once per refresh cycle. Taps on
 * test and poll rows send a screen stat, and a tap on a test also opens its detail screen.
 */
package com.brimelia.topsante.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.test.DetailTestActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.events.LoadMoreEvent;
import com.brimelia.topsante.holders.LoadMoreHolder;
import com.brimelia.topsante.holders.NativeHolder;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.models.TestPoll;
import com.brimelia.topsante.tools.MyLog;

/**
 * Lists tests and polls, with one native slot at position 4, or right after a shorter list, and,
 * while enabled, a load-more row at the end. With 10 items and load-more on there are 12 rows: the
 * native row at 4 and load-more at 11.
 */
public class TestsPollsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row position of the native row once at least this many items are held. Every item row after
     * it is shifted by one against mData.
     */
    private static final int INDEX_NATIVE = 4;
    private static final int TYPE_NATIVE = 2;
    private static final int TYPE_LOAD_MORE = 3;
    /**
     * These values must stay distinct from TYPE_NATIVE and TYPE_LOAD_MORE. onCreateViewHolder
     * tells types apart by equality and treats any unmatched type as a poll.
     */
    private static int TYPE_TEST = 0;
    private static int TYPE_POLL = 1;
    public static final int TABLET_SPAN_COUNT = 3;

    /**
     * All items loaded so far, in display order. It is null before the first refresh and after
     * reset.
     */
    private TestPoll[] mData;

    private boolean mLoadMoreEnabled = true;
    /**
     * Set once a LoadMoreEvent has been posted. refresh clears it, even when its page is null, so
     * the next bind of the load-more row can post again.
     */
    private boolean mHasRequestedMore = true;

    public TestsPollsAdapter() {
    }

    /**
     * Makes no notify call, and from here on getItemCount returns 0.
     */
    public void reset() {
        mData = null;
    }

    /**
     * The first non-null page becomes mData, and each later page is copied into a new array after
     * the existing items. For example, 10 held plus 5 received gives 15. A null page clears
     * mHasRequestedMore but leaves the data and the view as they were.
     */
    public void refresh(TestPoll[] data) {
        mHasRequestedMore = false;
        if (data == null)
            return;
        if (mData == null) {
            mData = data;
            notifyDataSetChanged();
        } else {
            TestPoll[] dest = new TestPoll[mData.length + data.length];
            System.arraycopy(mData, 0, dest, 0, mData.length);
            System.arraycopy(data, 0, dest, mData.length, data.length);

            mData = dest;
            notifyDataSetChanged();
        }
    }

    /**
     * Only disabling with notify set sends a change. Enabling, or any call with notify false, just
     * sets the flag.
     */
    public void setLoadMore(boolean enabled, boolean notify) {
        mLoadMoreEnabled = enabled;
        if (notify) {
            if (!enabled) {
                // Runs after the flag is cleared, so getItemCount is the removed load-more row's
                // position here.
                notifyItemRemoved(getItemCount());
            }
        }
    }

    public void enableLoadMore(boolean enabled) {
        setLoadMore(enabled, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types are tested in this order, and anything that is not load-more, native or test gets
        // the poll layout.
        if (viewType == TYPE_LOAD_MORE) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreHolder(view);
        } else if (viewType == TYPE_NATIVE) {
            View view = inflater.inflate(R.layout.line_native, parent, false);
            // Replaces the params from inflation with full width and wrapped height.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            return new TestsPollsNativeHolder(view);
        } else if (viewType == TYPE_TEST) {
            View view = inflater.inflate(R.layout.item_test, parent, false);
            return new TestHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_poll, parent, false);
            return new PollHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Native holders get nothing here, and load-more only triggers a request.
        if (holder instanceof TestHolder) {
            ((TestHolder) holder).bind(getItem(position));
        } else if (holder instanceof PollHolder) {
            ((PollHolder) holder).bind(getItem(position));
        } else if (holder instanceof LoadMoreHolder) {
            // This posts at most once per refresh, even when scrolling binds the load-more row
            // again and again.
            if (!mHasRequestedMore) {
                mHasRequestedMore = true;
                LoadMoreEvent.post();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty array shows no rows at all, not even the native or load-more row.
        if (mData == null || mData.length == 0)
            return 0;
        // One extra row is for the native slot and one more is for load-more. With 3 items and
        // load-more on there are 5 rows: items at 0 to 2, native at 3, load-more at 4.
        return mData.length + (mLoadMoreEnabled ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Load-more and native are checked first, so getItem is reached only for item rows.
        return isLoadMoreItem(position) ? TYPE_LOAD_MORE : isNative(position) ? TYPE_NATIVE : getItem(position).isPoll() ?
                TYPE_POLL :
                TYPE_TEST;
    }

    private TestPoll getItem(int realPosition) {
        return mData[getTestPollPosition(realPosition)];
    }

    private boolean isLoadMoreItem(int position) {
        // With the flag off, the last row is an item or the native row. For example, 3 items give
        // 4 rows, and row 3 is native.
        return mLoadMoreEnabled && (position == getItemCount() - 1);
    }

    private int getTestPollPosition(int realPosition) {
        // Rows after INDEX_NATIVE sit one place after their item, so row 7 maps to mData[6]. Rows
        // below 4 map unchanged, and row 4 itself is the native row whenever 4 or more items are
        // held.
        return realPosition - (realPosition > INDEX_NATIVE ? 1 : 0);
    }

    /**
     * A first page shorter than INDEX_NATIVE has its native row right after its items.
     */
    private boolean isNative(int index) {
        return index == Math.min(INDEX_NATIVE, mData.length);
    }

    /**
     * Shows one test and opens its detail screen on tap. bind sets test, and openTest reads it, so
     * a tap relies on a previous bind.
     */
    class TestHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.test_image)
        ImageView mImage;
        @BindView(R.id.test_image_progress)
        View mImageProgress;
        @BindView(R.id.test_title)
        TextView mTitle;
        @BindView(R.id.test_description)
        @Nullable
        TextView mDescription;
        @BindView(R.id.test_image_container)
        View mImageContainer;
        TestPoll test;

        @OnClick(R.id.test_touch)
        void openTest() {
            // Each name joins a string resource with test.id, so every row's image and title get
            // distinct names. These two views are then passed to DetailTestActivity.startActivity.
            ViewCompat.setTransitionName(mImageContainer, mImage.getContext().getString(R.string.transition_test_image) + test.id);
            ViewCompat.setTransitionName(mTitle, mTitle.getContext().getString(R.string.transition_test_title) + test.id);
            // The screen stat is named "test_" followed by the title, and it is sent before the
            // detail screen starts.
            TagManager.send(App.getActivity(), StatEvent.getScreenEvent("test_" + test.title));
            DetailTestActivity.startActivity(App.getActivity(), test, mImageContainer, mTitle);
        }

        TestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(TestPoll test) {
            this.test = test;
            // Both listener callbacks hide the progress view and return false. Because they return
            // false, Glide still puts the loaded drawable, or the error drawable, into mImage.
            Glide.with(mImage.getContext())
                    .load(test.image)
                    .apply(RequestOptions.errorOf(R.drawable.img_not_found_big))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (mImageProgress != null) {
                                mImageProgress.setVisibility(View.INVISIBLE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (mImageProgress != null) {
                                mImageProgress.setVisibility(View.INVISIBLE);
                            }
                            return false;
                        }
                    })
                    .into(mImage);
            mTitle.setText(test.title);
            // Only layouts that contain test_description show the summary.
            if (mDescription != null) {
                mDescription.setText(test.resume);
            }
        }
    }

    class TestsPollsNativeHolder extends NativeHolder {
        TestsPollsNativeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows one poll with its two answers. Either answer tap sends a stat built from the bound
     * poll.
     */
    class PollHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.poll_image_progress)
        View mImageProgress;
        @BindView(R.id.poll_image_dim)
        View mImageDim;
        @BindView(R.id.poll_image)
        ImageView mImage;
        @BindView(R.id.poll_image_container)
        View mImageContainer;
        @BindView(R.id.poll_title)
        TextView mTitle;
        @BindView(R.id.poll_a)
        TextView mA;
        @BindView(R.id.poll_b)
        TextView mB;

        TestPoll poll;

        /**
         * Neither answer handler stores the choice. Each one sends the same stat and logs which
         * side was tapped.
         */
        @OnClick(R.id.poll_a)
        void onYes() {
            sendStats();
            MyLog.d("on A");
        }

        @OnClick(R.id.poll_b)
        void onNo() {
            sendStats();
            MyLog.d("on B");
        }

        PollHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(TestPoll poll) {
            this.poll = poll;
            String image = poll.image;
            Context context = mImage.getContext();
            // An empty or null image hides the image, progress and dim views and takes the
            // container out of the layout. Otherwise all of them are shown, and progress stays
            // visible until Glide reports back.
            if (TextUtils.isEmpty(image)) {
                mImage.setVisibility(View.INVISIBLE);
                mImageProgress.setVisibility(View.INVISIBLE);
                mImageDim.setVisibility(View.INVISIBLE);
                // mImageContainer may be null because its binding uses a plain lookup, so the
                // title size is only set when the container exists. Both branches apply the same
                // dimension, converted to pixels.
                if (mImageContainer != null) {
                    mImageContainer.setVisibility(View.GONE);
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                            .getDimension(R.dimen.poll_text_size));
                }
            } else {
                mImage.setVisibility(View.VISIBLE);
                mImageProgress.setVisibility(View.VISIBLE);
                mImageDim.setVisibility(View.VISIBLE);
                if (mImageContainer != null) {
                    mImageContainer.setVisibility(View.VISIBLE);
                    mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                            .getDimension(R.dimen.poll_text_size));
                }
                // As in TestHolder, both callbacks only hide the progress view and return false,
                // so Glide still sets the result on mImage.
                Glide.with(context)
                        .load(poll.image)
                        .apply(RequestOptions.errorOf(R.drawable.img_not_found_big))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (mImageProgress != null) {
                                    mImageProgress.setVisibility(View.INVISIBLE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (mImageProgress != null) {
                                    mImageProgress.setVisibility(View.INVISIBLE);
                                }
                                return false;
                            }
                        })
                        .into(mImage);
            }
            mTitle.setText(poll.title);
            mA.setText(poll.getFirstAnswer());
            mB.setText(poll.getSecondAnswer());
        }

        /**
         * The stat name is "sondage_" followed by the poll title, read from the poll set by the
         * last bind.
         */
        private void sendStats() {
            TagManager.send(App.getActivity(), StatEvent.getScreenEvent("sondage_" + poll.title));
        }
    }
}
