/*
 * Feeds a RecyclerView with one header row holding a swipeable focus-image pager, followed by one
 * row per post. Data arrives as a PostSubjectsModel through the constructor, through update (which
 * replaces both lists) or through add (which appends posts only). getItemViewType fixes the pager
 * at position 0, so each post row reads mPostData at its position minus one. Binding the header
 * sizes the ViewPager, installs a fragment pager adapter and a dot indicator kept in step by page
 * changes. Post rows load a thumbnail, title, forum name and capped reply count, pick the title
 * color from ReadUtil, and forward clicks to the Listener, which also receives the focus-image
 * callbacks.
 */
package com.dorrorel.activity.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PostSubjectFocusModel;
import com.dorrorel.activity.model.PostSubjectModel;
import com.dorrorel.activity.model.PostSubjectsModel;
import com.dorrorel.activity.ui.fragment.ImageFragment;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;
import java.util.List;

public class PostSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 always gets VIEW_TYPE_PAGER and every later position gets VIEW_TYPE_POST, as
     * decided in getItemViewType.
     */
    private static final int VIEW_TYPE_PAGER = 0;
    private static final int VIEW_TYPE_POST = 1;
    private List<PostSubjectFocusModel> mFocusData;
    private List<PostSubjectModel> mPostData;
    private FragmentManager mFragmentManager;
    private Listener mListener;
    /**
     * Obtained once from the activity at construction and consulted on each post-row bind to
     * choose the title color.
     */
    private final ReadUtil mUtil;

    public PostSubjectAdapter(Activity activity, FragmentManager fm, PostSubjectsModel data, Listener listener) {
        // Null data or a null inner payload leaves both lists null, which gives a count of 1: the
        // header alone.
        if (data != null && data.getData() != null) {
            this.mFocusData = data.getData().getFocusData();
            this.mPostData = data.getData().getPostData();
        }
        this.mFragmentManager = fm;
        this.mListener = listener;
        this.mUtil = ReadUtil.getInstance(activity);
    }

    /**
     * Replaces both lists with the ones in data; null data or a null payload is ignored, and the
     * previous lists stay shown.
     */
    public void update(PostSubjectsModel data) {
        if (data != null && data.getData() != null) {
            this.mFocusData = data.getData().getFocusData();
            this.mPostData = data.getData().getPostData();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the new posts to the held list, creating an empty list first if none exists; the
     * focus list is left as it was.
     */
    public void add(PostSubjectsModel data) {
        if (data != null && data.getData() != null && data.getData().getPostData() != null) {
            if (this.mPostData == null) {
                this.mPostData = new ArrayList<>();
            }
            this.mPostData.addAll(data.getData().getPostData());
            notifyDataSetChanged();
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type alone picks the layout: the focus pager layout for type 0 and the post row
        // layout otherwise.
        return viewType == VIEW_TYPE_PAGER ? new ViewPagerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_focus_images_community, parent, false)) :
                new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elite_post, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (holder instanceof ViewPagerHolder) {
            ((ViewPagerHolder) holder).ensure(mFragmentManager, mFocusData, mListener);
        } else if (holder instanceof Holder) {
            // Post rows start at adapter position 1 because the header occupies 0, so position 3
            // reads mPostData.get(2).
            final PostSubjectModel item = (mPostData.get(position - 1));
            String imageUrl = item.getImageUrl();
            // The placeholder comes from a theme attribute, with the white drawable as fallback;
            // it is shown when there is no URL, while Picasso loads, and if loading fails.
            int placeResId = UiUtils.getThemedResourceId(context,
                    R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            if (TextUtils.isEmpty(imageUrl)) {
                ((Holder) holder).mImage.setImageResource(placeResId);
            } else {
                int radius = context.getResources().getDimensionPixelSize(R.dimen.radius);
                // Loads asynchronously and rounds the corners by the radius dimension; centerCrop
                // with fit scales the image to the ImageView's measured size.
                Picasso.with(context).load(imageUrl).placeholder(placeResId)
                        .error(placeResId).transform(new RadiusTransformation(radius, 0)).centerCrop().fit()
                        .into(((Holder) holder).mImage);
            }
            ((Holder) holder).mTextTitle.setText(item.getTitle());
            ((Holder) holder).mTextForum.setText(item.getForumName());
            // Counts above 9999 are capped, so 12345 shows as "9999+", while 9999 itself shows as
            // "9999".
            int replyCount = item.getReplyCount();
            ((Holder) holder).mTextReplyCount.setText(replyCount > 9999 ? "9999+" : String.valueOf(replyCount));
            // Only the left compound drawable is swapped for the themed comment icon. Its old
            // bounds are copied onto the new one because setCompoundDrawables uses the bounds as
            // set. The other three slots are passed back unchanged.
            Drawable[] compoundDrawables = ((Holder) holder).mTextReplyCount.getCompoundDrawables();
            if (compoundDrawables[0] != null) {
                Rect bounds = compoundDrawables[0].getBounds();
                compoundDrawables[0] = UiUtils.getThemedDrawable(context, R.attr.article_ic_comment_count);
                compoundDrawables[0].setBounds(bounds);
                ((Holder) holder).mTextReplyCount.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                        compoundDrawables[2], compoundDrawables[3]);

            }
            // already-read posts get a dimmed title
            if (mUtil.contains(2, item.getId())) {
                ((Holder) holder).mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
            } else {
                ((Holder) holder).mTextTitle.setTextColor(
                        UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
            // A new listener is set on every bind, so a click reports the item bound now and not
            // one from an earlier use of this recycled view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NBSEventTrace receives the clicked view before the Listener callback runs.
                    NBSEventTrace.onClickEvent(view);
                    if (mListener != null) {
                        mListener.onItemClicked(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the pager header, even when there are no focus items.
        return (mPostData == null ? 0 : mPostData.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_PAGER : VIEW_TYPE_POST;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_reply_count)
        TextView mTextReplyCount;
        @InjectView(R.id.tv_discovery)
        TextView mTextForum;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class ViewPagerHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view_pager_focus_community)
        ViewPager mViewPager;
        @InjectView(R.id.radio_group)
        RadioGroup mRadioGroup;

        public ViewPagerHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Runs on every bind of the header. It sizes the pager to half the screen width (1080 px
         * gives 540 px), builds a new PagerAdapter from the current focus list, and rebuilds the
         * dots. The listener passed in is the outer adapter's Listener, which extends
         * ImageFragment.Listener.
         */
        public void ensure(FragmentManager fm, List<PostSubjectFocusModel> data, ImageFragment.Listener<PostSubjectFocusModel> listener) {
            Context context = itemView.getContext();
            // init view pager
            int screenWidth = UiUtils.getScreenWidth(context);
            int height = (int) (screenWidth / 2F);
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            // A view without layout params gets new full-width params with the computed height.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            mViewPager.setLayoutParams(layoutParams);
            PagerAdapter adapter = new PagerAdapter(fm, data, listener);
            mViewPager.setAdapter(adapter);
            buildIndicator(context, mRadioGroup, adapter.getCount());
            // Clearing first lets check select only the dot of the pager's current page. Dot ids
            // equal page indexes, so check(position) on each page change lights the matching dot.
            mRadioGroup.clearCheck();
            mRadioGroup.check(mViewPager.getCurrentItem());
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mRadioGroup.check(position);
                }
            });
        }

        /**
         * Dots are created only for two or more pages, so with 0 or 1 page the group is left
         * empty. Each dot's id is its page index; it is not clickable, is 25 px wide and sits
         * after a left margin taken from the dimension resource.
         */
        private void buildIndicator(Context context, RadioGroup radioGroup, int size) {
            radioGroup.removeAllViews();
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    RadioButton rb = new RadioButton(context);
                    rb.setId(i);
                    rb.setButtonDrawable(R.drawable.ic_news_dot);
                    rb.setClickable(false);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(25, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.space_of_dot_indicator);
                    radioGroup.addView(rb, layoutParams);
                }
            }
        }
    }

    /**
     * Builds page fragments on demand from the focus list; FragmentStatePagerAdapter saves the
     * state of pages that leave range and destroys their fragments.
     */
    static class PagerAdapter extends FragmentStatePagerAdapter {
        private List<PostSubjectFocusModel> data;
        private ImageFragment.Listener<PostSubjectFocusModel> listener;

        public PagerAdapter(FragmentManager fm, List<PostSubjectFocusModel> data, ImageFragment.Listener<PostSubjectFocusModel> listener) {
            super(fm);
            this.data = data;
            this.listener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its index, its image URL, its model and the shared listener. data is
            // non-null here because getCount returns 0 when it is null.
            ImageFragment<PostSubjectFocusModel> fragment = ImageFragment.newInstance(position, data.get(position).getImageUrl(), data.get(position));
            fragment.setListener(listener);
            return fragment;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }
    }

    /**
     * One callback object serves both the focus-image pages, through ImageFragment.Listener, and
     * clicks on post rows.
     */
    public interface Listener extends ImageFragment.Listener<PostSubjectFocusModel> {
        void onItemClicked(PostSubjectModel item);
    }
}
