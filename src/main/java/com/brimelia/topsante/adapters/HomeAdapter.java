/*
 * Feeds the home screen's vertical list: a latest-items row at position 0, the visual at 1, the
 * guides row at 3, and one row per rubric at position 2 and at every position from 4 on. refresh
 * swaps in a new HomePage and redraws all rows; refreshVisual stores the visual and redraws only
 * its row. getItemViewType picks a type per position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder maps the position back to a rubric index. The inner holders bind
 * article slots, open the detail or web screens on click, and space out the horizontal sub-lists.
 */
package com.brimelia.topsante.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brimelia.topsante.activities.WebviewActivity;
import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.adapters.home.GuidesAdapter;
import com.brimelia.topsante.adapters.home.LastItemsAdapter;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.holders.ArticleHolder;
import com.brimelia.topsante.holders.NativeHolder;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.HomePage;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.models.Visual;
import com.brimelia.topsante.tools.MyLog;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * rubric types differ only in the layout they inflate.
     */
    public static final int TYPE_LAST_ITEMS = 0;

    public static final int TYPE_RUBRIC = 1;
    public static final int TYPE_RUBRIC_TABLET_BIS = 2;

    public static final int TYPE_GUIDES = 3;

    public static final int TYPE_VISUAL = 4;

    /**
     * Fixed adapter positions of the non-rubric rows; position 2 is left free for the first
     * rubric, see getRubricPosition.
     */
    public static final int INDEX_LAST_ITEMS = 0;
    public static final int INDEX_GUIDES = 3;


    public static final int INDEX_VISUAL = 1;

    /**
     * Null until the first refresh, which keeps getItemCount at zero so no bind reads it before
     * then.
     */
    private HomePage mData;
    /**
     * Read by the visual row on each bind; it may stay null, in which case that row hides its
     * card.
     */
    private Visual mVisual;

    /**
     * Every row is rebound, since a new page can change the rubric count and with it the row
     * count.
     */
    public void refresh(HomePage data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void refreshVisual(Visual visual) {
        mVisual = visual;
        // The only row that reads mVisual.
        notifyItemChanged(INDEX_VISUAL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than the three fixed ones gets a rubric holder, and only
        // TYPE_RUBRIC_TABLET_BIS switches it to the alternate layout.
        if (viewType == TYPE_LAST_ITEMS) {
            // Inflating against parent without attaching gives the row the list's layout params
            // while the RecyclerView attaches it itself.
            View itemView = inflater.inflate(R.layout.item_last, parent, false);
            return new LastItemsHolder(itemView);
        } else if (viewType == TYPE_GUIDES) {
            View itemView = inflater.inflate(R.layout.item_guides, parent, false);
            return new GuidesHolder(itemView);
        } else if (viewType == TYPE_VISUAL) {
            View itemView = inflater.inflate(R.layout.item_home_visual, parent, false);
            return new VisualHolder(itemView);
        } else {
            int layout = viewType == TYPE_RUBRIC_TABLET_BIS ? R.layout.item_rubric_tablet_bis : R.layout.item_rubric;
            View itemView = inflater.inflate(layout, parent, false);
            return new RubricHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The guides row is filled once, in its constructor, and is not rebound here. The
        // latest-items row gets the current items on each bind, so a refresh reaches it.
        if (holder instanceof RubricHolder) {
            // Converts the adapter position to an index into last_items_by_rubric; e.g. position 5
            // gives 2.
            int rubricIndex = getRubricPosition(position);
            Rubric rubric = mData.last_items_by_rubric[rubricIndex];
            ((RubricHolder) holder).bind(rubric, rubricIndex);
        } else if (holder instanceof VisualHolder) {
            ((VisualHolder) holder).refreshVisual();
        } else if (holder instanceof LastItemsHolder) {
            RecyclerView recycler = ((LastItemsHolder) holder).recycler;
            recycler.setAdapter(new LastItemsAdapter(mData.last_items, recycler));
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per rubric; e.g. 4 rubrics give 7 rows, with rubrics at
        // positions 2, 4, 5 and 6.
        return mData == null ? 0 : 3 + mData.getLastItemsByRubricCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 3 are fixed rows; every other position is a rubric, typed by its
        // rubric index rather than its adapter position.
        switch (position) {
            case INDEX_LAST_ITEMS:
                return TYPE_LAST_ITEMS;

            case INDEX_VISUAL:
                return TYPE_VISUAL;

            case INDEX_GUIDES:
                return TYPE_GUIDES;

            default:
                return isRubricTabletBis(getRubricPosition(position))
                        ? TYPE_RUBRIC_TABLET_BIS : TYPE_RUBRIC;
        }
    }

    private boolean isRubricTabletBis(final int rubricPosition) {
        // On tablets, odd rubric indexes (1, 3, ...) use the alternate layout, so consecutive
        // rubrics alternate between the two; phones always get the plain layout.
        return Constant.IS_TABLET && rubricPosition % 2 == 1;
    }

    // The first rubric sits before the guides row, the others after it
    private int getRubricPosition(int adapterPosition) {
        // Positions up to 3 skip the two leading rows, later ones also skip the guides row:
        // position 2 maps to rubric 0, position 4 to rubric 1, position 6 to rubric 3.
        return adapterPosition - (adapterPosition <= INDEX_GUIDES ? 2 : 3);
    }

    /**
     * Shows one rubric as a title plus up to four slots; each slot holds an article, the native
     * block or nothing, depending on the rubric index, device and article count.
     */
    class RubricHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rubric_name) TextView name;

        @BindView(R.id.rubric_article_1) View article1;
        @BindView(R.id.rubric_article_2) View article2;
        @BindView(R.id.rubric_article_3) View article3;
        @BindView(R.id.rubric_article_4) View article4;

        /**
         * Kept from the last bind so onMore knows which rubric the row shows; it is null before
         * the first bind, and onMore then does nothing.
         */
        private Rubric rubric;

        @OnClick(R.id.rubric_more)
        void onMore() {
            if (rubric != null) {
                // Prefer the rubric known by the DataManager when available
                Rubric knownRubric = DataManager.get().getRubricByNodeId(rubric.node_id, false);
                EntrySelectedEvent.postFromHome(knownRubric == null ? rubric : knownRubric);
            }
        }

        RubricHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position here is the rubric index, not the adapter position; it decides both the tablet
         * layout variant and which rubric gets the native slot.
         */
        void bind(Rubric rubric, int position) {

            this.rubric = rubric;

            final boolean hasList = rubric.list !=null && rubric.list.length > 0;
            // The title comes from the first article's rubric field when the rubric has articles,
            // and from the rubric's own name otherwise.
            final String rubricName = hasList ? rubric.list[0].rubric : rubric.name;

            this.name.setText(rubricName);

            Article[] list = rubric.list;
            View[] rubricArticles = { article1, article2, article3, article4 };

            // A null list ends the bind once the title is set, so the slots are left as they are.
            if (list == null) {
                return;
            }

            // E.g. on a phone, rubric 0 with four articles shows articles in slots 0 to 2 and the
            // native block in slot 3, while rubric 1 shows slots 0 to 2 and hides slot 3.
            for (int i = 0 ; i < rubricArticles.length ; i++) {
                final boolean isTabletBis = isRubricTabletBis(position);
                // On ne montre pas tous les articles pour la vue tablet version alternative
                View view = rubricArticles[i];
                // Each slot shows an article, the native block, or nothing: a slot past the
                // rubric's articles shows no article.
                if (i < list.length && shouldBindArticle(position, i, isTabletBis)) {
                    // Only slot 0 of an alternate-layout rubric gets the alternate styling passed
                    // to bindArticle.
                    bindArticle(list[i], view, i == 0 && isTabletBis );
                } else if (shouldBindNative(position, i)) {
                    bindNative(view);
                } else {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The plain tablet layout may fill all four slots, while phones and the alternate tablet
         * layout use at most three, and the native slot is never an article. E.g. tablet rubric 2
         * shows a fourth article in slot 3; tablet rubric 1 hides slot 3.
         */
        private boolean shouldBindArticle(int position, int indexArticle, boolean isRubricTabletBis) {
            return Constant.IS_TABLET && !isRubricTabletBis
                    ? !shouldBindNative(position, indexArticle)
                    : !shouldBindNative(position, indexArticle) && indexArticle < 3 ;
        }

        private void bindArticle(final Article article, View view, boolean isTabletBis) {

            // Null-checked because the fourth slot may be missing from the layout.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // Only the fourth slot holds its card beside the native block; it is shown again.
                View card = view.findViewById(R.id.article_touch);
                if (card != null) card.setVisibility(View.VISIBLE);

                TextView title = view.findViewById(R.id.article_title);

                final ImageView image = view.findViewById(R.id.article_image);
                final TextView pictoseries = view.findViewById(R.id.article_picto);

                // Setting the listener replaces the one from an earlier bind of this recycled
                // slot, so a click opens the article bound last.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // Appending the article id makes the image and picto transition names
                        // unique per article for the shared-element transition started below.
                        ViewCompat.setTransitionName(image,
                                clickedView.getContext().getString(R.string.transition_detail_image) + article.id);
                        ViewCompat.setTransitionName(pictoseries,
                                clickedView.getContext().getString(R.string.transition_detail_picto) + article.id);
                        BaseDetailArticleActivity.startActivity(App.getActivity(), article, image, pictoseries);
                    }
                });

                View progress = view.findViewById(R.id.article_image_progress);

                TextView rubricDate = view.findViewById(R.id.article_rubric_date);

                // In the alternate styling rubricDate goes in the first of the two rubric/date
                // arguments with null in the second; the plain case passes them the other way
                // round.
                ArticleHolder.bind(view.getContext(), article, image, progress,
                        pictoseries,
                        isTabletBis ? rubricDate : null,
                        isTabletBis ? null : rubricDate,
                        true, null, null, title);
            }
        }


        private boolean shouldBindNative(int position, int indexArticle) {
            // Only the fourth slot of the first rubric (rubric index 0) shows native content.
            return position == 0 && indexArticle == 3;
        }

        private void bindNative(View view) {
            if (view != null) {
                // The slot may have been hidden for another rubric; the article card that it
                // holds for tablets gives way to the native block.
                view.setVisibility(View.VISIBLE);
                view.findViewById(R.id.article_touch).setVisibility(View.GONE);
                NativeHolder.bind(view);
            }
        }
    }

    class GuidesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.guides_recycler)
        RecyclerView recycler;

        GuidesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            // GuidesAdapter is built from the context alone, so this row's content does not depend
            // on the HomePage.
            recycler.setAdapter(new GuidesAdapter(context));
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            int space;
            if (Constant.IS_TABLET) {
                String[] labels = context.getResources().getStringArray(R.array.guideLabels);
                // Guards the division by the label count below; with no labels the spacing is
                // zero.
                if (labels.length != 0) {
                    float itemWidth = context.getResources().getDimension(R.dimen.guide_width);
                    int spacesCount = labels.length;
                    // The screen width is split into one equal cell per guide label, and the
                    // margin on each side centres a guide_width item in its cell: e.g. width 1200,
                    // 4 labels and item width 200 give (300 - 200) / 2 = 50.
                    space = (int) (((float) Constant.SCREEN_WIDTH / spacesCount - itemWidth) / 2);
                } else {
                    space = 0;
                }
            } else {
                // Phones use a fixed spacing from resources, converted to pixels and truncated to
                // int.
                space = (int) context.getResources().getDimension(R.dimen.guides_space);
            }
            recycler.addItemDecoration(new GuidesSpaceDecoration(space));
        }

        class GuidesSpaceDecoration extends RecyclerView.ItemDecoration {

            private final int mSpace;

            public GuidesSpaceDecoration(int space) {
                this.mSpace = space;
            }

            /**
             * Tablets put mSpace on both sides of every item, matching the centring above. Phones
             * put the full space at the outer edges and half between items: e.g. mSpace 20 gives
             * 20 before the first item, 10 between neighbours and 20 after the last. A single item
             * only gets its left space.
             */
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                if (Constant.IS_TABLET) {
                    outRect.left = mSpace;
                    outRect.right = mSpace;
                } else {
                    if (position == 0) {
                        outRect.left = mSpace;
                    } else if (position == parent.getAdapter().getItemCount() - 1) {    // fix right spaces only the last item
                        outRect.left = mSpace / 2;
                        outRect.right = mSpace;
                    } else {
                        outRect.left = mSpace / 2;
                    }
                }
            }
        }

    }

    /**
     * Reads the adapter's mVisual instead of holding its own copy, which is why the adapter's
     * refreshVisual only needs to rebind this row.
     */
    class VisualHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_visual_cardview)
        CardView homeVisualCard;
        @BindView(R.id.home_visual_image)
        ImageView homeVisualImage;
        @BindView(R.id.home_visual_image_progress)
        ProgressBar homeVisualProgress;
        @BindView(R.id.home_visual_title)
        TextView homeVisualTitle;

        VisualHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void refreshVisual() {
            // With no visual the card is hidden, so the row shows nothing.
            if (mVisual == null) {
                MyLog.d("visual is null");
                homeVisualCard.setVisibility(View.GONE);
            } else {
                MyLog.d("visual is not null");
                homeVisualCard.setVisibility(View.VISIBLE);
                // Tablets load the tablet image URL and phones the smartphone one; a failed load
                // shows the matching not-found drawable.
                String urlImage = Constant.IS_TABLET ? mVisual.tab_image : mVisual.smartphone_image;
                Glide.with(itemView.getContext()).load(urlImage).apply(
                        RequestOptions.errorOf(Constant.IS_TABLET ?
                                R.drawable.img_not_found_big : R.drawable.img_not_found_square))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (homeVisualProgress != null) {
                            homeVisualProgress.setVisibility(View.INVISIBLE);
                        }
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (homeVisualProgress != null) {
                            homeVisualProgress.setVisibility(View.INVISIBLE);
                        }
                        return false;
                    }
                }).into(homeVisualImage);
                homeVisualTitle.setText(mVisual.title);
            }
        }

        @OnClick(R.id.home_visual_cardview)
        void onClickVisual() {
            // Clicks before a visual is set do nothing; otherwise the visual's url opens in the
            // web view screen.
            if (mVisual != null) {
                WebviewActivity.startActivity(itemView.getContext(), mVisual.url);
            }
        }
    }

    class LastItemsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.last_recycler) RecyclerView recycler;

        LastItemsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // items_margin is read in pixels and truncated to int.
            int space = (int) context.getResources().getDimension(R.dimen.items_margin);
            recycler.addItemDecoration(new LastItemsSpaceDecoration(space));
            // The items are handed to the inner adapter in onBindViewHolder, on every refresh.
        }

        class LastItemsSpaceDecoration extends RecyclerView.ItemDecoration {

            private final int mSpace;

            public LastItemsSpaceDecoration(int space) {
                this.mSpace = space;
            }

            /**
             * Same spacing rule as the phone guides row: the full margin before the first item and
             * after the last, and half of it between neighbours.
             */
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = mSpace;
                } else if (position == parent.getAdapter().getItemCount() - 1) {    // fix right spaces only the last item
                    outRect.left = mSpace / 2;
                    outRect.right = mSpace;
                } else {
                    outRect.left = mSpace / 2;
                }
            }
        }
    }

}
