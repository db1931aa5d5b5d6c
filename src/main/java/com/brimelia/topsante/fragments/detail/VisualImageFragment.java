/*
 * Shows an article's main image followed by its gallery photos in a horizontal list that snaps to
 * one image per page, with a badge giving the gallery size. get stores the article and two
 * transition names in fields, and init reads them when the view is built. The list and the badge
 * take the caller's transition names, so a shared-element transition can map onto them.
 */
package com.brimelia.topsante.fragments.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimelia.topsante.R;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The visual of an article: its image, followed by its gallery photos, one page each.
 */
public class VisualImageFragment extends BaseFragment {

    private RecyclerView mImages;
    private TextView mPicto;

    private Article mArticle;
    private String mImageTransitionName;
    private String mPictoTransitionName;

    public static VisualImageFragment get(Article article, String imageTransitionName, String pictoTransitionName) {
        VisualImageFragment fragment = new VisualImageFragment();
        fragment.mArticle = article;
        fragment.mImageTransitionName = imageTransitionName;
        fragment.mPictoTransitionName = pictoTransitionName;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visual_image;
    }

    @Override
    protected void init(View view) {
        mImages = view.findViewById(R.id.visual_images);
        mPicto = view.findViewById(R.id.visual_picto);
        ViewCompat.setTransitionName(mImages, mImageTransitionName);
        ViewCompat.setTransitionName(mPicto, mPictoTransitionName);

        // The main image is page 0 and photo i sits at page i+1: a gallery of 3 photos gives 4
        // pages while the badge shows 3.
        final List<String> urls = new ArrayList<>();
        urls.add(mArticle.image);
        if (mArticle.isArticleGallery()) {
            for (Photo photo : mArticle.photos) {
                urls.add(photo.src);
            }
            // The badge counts gallery photos only, not the main image.
            mPicto.setText(String.valueOf(mArticle.photos.length));
            mPicto.setVisibility(View.VISIBLE);
        } else {
            // A plain article has only the main image, so its list holds one page and no badge.
            mPicto.setVisibility(View.GONE);
        }

        mImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper settles each fling on a single item, which makes the RecyclerView behave
        // like a pager.
        new PagerSnapHelper().attachToRecyclerView(mImages);
        mImages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page takes the list's measured width so exactly one image fills the view;
                // before the list is laid out its width is 0, and MATCH_PARENT is used instead.
                image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Reloaded on every bind, so a recycled page shows the image for its new position.
                Glide.with(holder.itemView.getContext())
                        .load(urls.get(position))
                        .apply(RequestOptions.errorOf(Constant.IS_TABLET ? R.drawable.img_not_found_big : R.drawable.img_not_found_square))
                        .into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
    }
}
