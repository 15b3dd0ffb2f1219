/*
 * Renders one search result card that groups matching forums with their posts, as an item in a
 * RecyclerView. The constructor inflates the layout and binds the views. onBindView then fills the
 * title, chooses between a single-forum card and a horizontal forum strip, loads the posts into a
 * LimitedListView and shows or hides the "more" row. Clicks go to the SearchMultiResultListener
 * given at construction. The click handlers capture the ForumInfo passed to onBindView, and the
 * collect toggle writes back into it.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.adapter.ForumsAdapter;
import com.dorrorel.activity.ui.pub.search.entity.ForumInfo;
import com.dorrorel.activity.ui.pub.search.entity.ForumItem;
import com.dorrorel.activity.ui.pub.search.entity.PostItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class SearchResultForumHolder extends RecyclerView.ViewHolder implements
        RecyclerHolderBinder<ForumInfo> {

    /**
     * ButterKnife fills each field below from the inflated item layout during construction, so all
     * of them are set once the constructor returns.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(R.id.llv_post)
    LimitedListView llvPost;
    @BindView(R.id.rl_forum)
    RecyclerView rlForum;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_only_forum)
    RelativeLayout rlOnlyForum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_primary_post)
    TextView tvPrimaryPost;
    @BindView(R.id.tv_secondary_post)
    TextView tvSecondaryPost;
    @BindView(R.id.ll_forum)
    LinearLayout llForum;
    @BindView(R.id.rl_collection_container)
    RelativeLayout rlCollectionContainer;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.pb_collection)
    ProgressBar pbCollection;
    @BindView(R.id.line)
    View line;

    /**
     * Receives every navigation and collect action. When it is null, every click handler below
     * does nothing, including tracking, because the tracking calls sit inside the same null
     * checks.
     */
    private SearchMultiResultListener mListener;

    public SearchResultForumHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies the layout params.
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_forum, parent, false));
        // Must run before any bound field is read; it fills the @BindView fields through the
        // generated SearchResultForumHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(Context context, ForumInfo data) {
        tvTitle.setText(data.title);
        tvMore.setText(context.getResources().getString(R.string.text_search_more_forum));
        showForumStatus(context, data);
        showPostData(context, data);
        showMoreView(data);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toSearchFragment(1);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The position from the LimitedListView indexes data.getPosts(), the same list handed to
        // the PowerAdapter in showPostData, so each row matches its post.
        llvPost.setOnItemClickListener(((parent, view, position, id) -> {
            if (null != mListener) {
                // Posts whose special field equals 12 open the travel detail page, and any other
                // value opens the normal post detail page; both get the tid and the holder's
                // adapter position.
                if (data.getPosts().get(position).getSpecial() == 12) {
                    mListener.toTravelDetailPage(data.getPosts().get(position).getTid(), getAdapterPosition());
                } else {
                    mListener.toPostDetailPage(data.getPosts().get(position).getTid(), getAdapterPosition());
                }
                TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-多论坛点击");
                // getAdapterPosition is read when the click happens, so it reflects moves since
                // binding and is RecyclerView.NO_POSITION (-1) if the item has been removed.
                FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getPosts().get(position).getTid(), data.type);
            }
        }));
    }

    /**
     * A null forum list hides the whole forum block. Exactly one forum gives the single-forum
     * card. Any other size, including an empty list, goes to the horizontal strip, which then has
     * no items.
     */
    private void showForumStatus(Context context, ForumInfo data) {
        if (null != data.getForums()) {
            llForum.setVisibility(View.VISIBLE);
            if (data.getForums().size() == 1) {
                showOnlyForumData(context, data);
            } else {
                showForumData(context, data);
            }
        } else {
            llForum.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the single card and hides the strip and its divider line, the reverse of
     * showForumData, so a recycled holder that switches between the two modes ends with only one
     * visible.
     */
    private void showOnlyForumData(Context context, ForumInfo data) {
        rlOnlyForum.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
        rlForum.setVisibility(View.GONE);
        // The label's colors and text follow the isCollection flag at bind time; the toggle below
        // changes the flag but does not restyle the label itself.
        if (data.getForums().get(0).getIsCollection()) {
            rlCollectionContainer.setBackgroundColor(context.getResources().getColor(R.color.color_search_community_collect_bg));
            tvCollection.setTextColor(context.getResources().getColor(R.color.color_search_community_collect_txt));
            tvCollection.setText(context.getResources().getString(R.string.text_collection_already_label));
        } else {
            rlCollectionContainer.setBackgroundColor(context.getResources().getColor(R.color.color_search_community_no_collect_bg));
            tvCollection.setTextColor(context.getResources().getColor(R.color.color_search_community_no_collect_txt));
            tvCollection.setText(context.getResources().getString(R.string.text_forum_collection));
        }

        // The name is parsed as HTML, so tags in it render as styling rather than as literal text;
        // a tab is appended after it.
        tvName.setText(Html.fromHtml(data.getForums().get(0).getForumName() + "\t"));
        tvPrimaryPost.setText(context.getResources().getString(R.string.text_primary_post,
                data.getForums().get(0).getThreads()));
        tvSecondaryPost.setText(context.getResources().getString(R.string.text_secondary_post,
                data.getForums().get(0).getPosts()));
        rlOnlyForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toForumsListPage(data.getForums().get(0).getFid());
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getForums().get(0).getFid(), data.type);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rlCollectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The re-checks mean the toggle only acts while the data still holds exactly one
                // forum.
                if (null != mListener && null != data.getForums() && data.getForums().size() == 1) {
                    // The flag on the model is flipped before the listener is called, so
                    // onCollectClick receives the new state; for example, an uncollected forum
                    // passes true. The progress bar, label, container and data are handed over so
                    // the listener can update the card.
                    data.getForums().get(0).setIsCollection(!data.getForums().get(0).getIsCollection());
                    mListener.onCollectClick(data.getForums().get(0).getIsCollection(),
                            data.getForums().get(0).getFid(), getAdapterPosition(), pbCollection, tvCollection, rlCollectionContainer, data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Only a morePost of 1 shows the more row; any other value, including 0, hides it.
     */
    private void showMoreView(ForumInfo data) {
        if (data.getMorePost() == 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new PowerAdapter over data.getPosts() on every bind, and convert fills one row for
     * each PostItem.
     */
    private void showPostData(Context context, ForumInfo data) {
        PowerAdapter adapter = new PowerAdapter<PostItem>(context, R.layout.item_search_result_layout_post, data.getPosts()) {
            @Override
            protected void convert(BaseViewHolder holder, PostItem posts) {
                holder.setText(R.id.tv_title, Html.fromHtml(posts.getTitle() + "\t"));
                holder.setText(R.id.tv_forum, posts.getForumName());
                // The count display is delegated to UiExtensionKt.setTvCount with the browse count
                // and copywriter.
                UiExtensionKt.setTvCount(((TextView) holder.getView(R.id.tv_reply_num)), posts.getBrowseCount(), posts.getCopywriter());
                // hasPic and digestFlag are compared with 1, and any other value hides the picture
                // and refined markers.
                holder.setVisible(R.id.image, posts.getHasPic() == 1);
                holder.setVisible(R.id.iv_refined, posts.getDigestFlag() == 1);
                holder.setText(R.id.tv_time, posts.getLastPost());
                // The title uses the secondary text color when FootprintManager.contains(2, tid)
                // is true and the primary color otherwise. Both branches set a color, so a reused
                // row never keeps the previous post's color.
                if (FootprintManager.INSTANCE.contains(2, posts.getTid())) {
                    holder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                } else {
                    holder.setTextColor(R.id.tv_title, ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                }
            }
        };
        llvPost.setAdapter(adapter);
    }

    /**
     * Uses a horizontal LinearLayoutManager and a new ForumsAdapter over the forum list.
     * setHasFixedSize tells RecyclerView that adapter content changes do not change the strip's
     * own size.
     */
    private void showForumData(Context context, ForumInfo data) {
        rlOnlyForum.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        rlForum.setVisibility(View.VISIBLE);
        rlForum.setHasFixedSize(true);
        rlForum.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ForumsAdapter mAdapter = new ForumsAdapter(data.getForums());
        rlForum.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
                // Here data is the clicked item, shadowing the ForumInfo parameter. Items that are
                // not ForumItem are ignored, and this tracking call omits the data.type argument
                // that the other clicks pass.
                if (null != mListener && data instanceof ForumItem) {
                    mListener.toForumsListPage(((ForumItem) data).getFid());
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), ((ForumItem) data).getFid());
                }
            }
        });
    }
}
