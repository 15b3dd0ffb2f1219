/*
 * Renders one favorited item that quotes another post as a swipeable list row, and sends its taps
 * to the adapter's OnSwipeListener. setListener must run before onBindView, since the width used
 * to measure the description stays 0 until then. onBindView stores the FavoriteContent as the tag
 * of each clickable view, and the click handlers read it back from the tapped view instead of
 * keeping it in a field. A quote counts as unavailable when it is deleted, its state is not 2, or
 * its show status equals SHOW_STATUE_FAILURE. In that case the lower section is hidden, the title
 * shows the deleted text, and link and title taps do nothing.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteXbbInfo;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteXBBQuoteHolder extends AbstractSwipeableItemViewHolder implements
        MyFavoriteContentAdapter.SwipeHelper {
    /**
     * Compared with xbbInfo.getShowstatus() in three places: link clicks, the display branch in
     * onBindView and onTitleClick. On a match the quote is shown and handled as deleted.
     */
    private static final int SHOW_STATUE_FAILURE = 2;
    @BindView(R.id.btn_delete)
    Button                                                          mBtnDelete;
    @BindView(R.id.rl_container)
    RelativeLayout                                                  mRlContainer;
    @BindView(R.id.sdv_user)
    SimpleDraweeView                                                mSdvUser;
    @BindView(R.id.iv_vip)
    ImageView                                                       mIvVip;
    @BindView(R.id.tv_name)
    TextView                                                        mTvName;
    @BindView(R.id.tv_time)
    TextView                                                        mTvTime;
    @BindView(R.id.tv_quote_desc)
    LinksClickableTextView                                          mTvQuoteDesc;
    @BindView(R.id.tv_whole)
    TextView                                                        mTvWhole;
    @BindView(R.id.tv_xbb_content)
    LinksClickableTextView                                          mTvXbbContent;
    @BindView(R.id.sdv)
    SimpleDraweeView                                                mSdv;
    @BindView(R.id.tv_type_label)
    TextView                                                        mTvTypeLabel;
    @BindView(R.id.tv_title)
    LinksClickableTextView                                          mTvTitle;
    @BindView(R.id.rl_sdv)
    RelativeLayout                                                  mRlSdv;
    @BindView(R.id.iv_play)
    ImageView                                                       mIvPlay;
    @BindView(R.id.iv_local)
    ImageView                                                       mIvLocal;
    @BindView(R.id.quote_divider)
    View                                                            mQuoteDivider;
    @BindView(R.id.rl_content)
    RelativeLayout                                                  mRlContent;
    @BindView(R.id.crb)
    CompatRadioButton                                               mCrb;
    /**
     * Null until setListener runs. Every handler checks for null, so taps before then are dropped.
     */
    private   MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener;
    /**
     * Width passed to UIUtils.calLines when deciding whether mTvWhole is shown. It is 0 until
     * setListener supplies the measured value.
     */
    int mMeasuredWidth = 0;

    public FavoriteXBBQuoteHolder(Context context, ViewGroup parent) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        // Binding runs after super so that itemView already exists.
        super(LayoutInflater.from(context).inflate(R.layout.item_favorite_xbb_quote, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    public void setListener(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener, int measuredWidth) {
        this.listener = listener;
        mMeasuredWidth = measuredWidth;
    }

    @Override
    public View getSwipeableContainerView() {
        return mRlContent;
    }

    @Override
    public View getSwipeView() {
        return mBtnDelete;
    }

    public void onBindView(final Context context, final FavoriteContent data, final MyFavoriteContentAdapter adapter) {
        // With null data nothing is reset, so a recycled row keeps whatever a previous bind put
        // into its views.
        if (data == null) {
            return;
        }
        mCrb.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
        mCrb.setChecked(data.isSelect());
        // The handlers read these tags back: the user icon and name go to onUserIconClick, the
        // container and quote description to itemClick, and the title and content to onTitleClick.
        mSdvUser.setTag(data);
        mTvName.setTag(data);
        mRlContainer.setTag(data);
        mTvQuoteDesc.setTag(data);
        mTvTitle.setTag(data);
        mRlContent.setTag(data);

        mSdvUser.setImageURI(data.getIcon());
        mIvVip.setVisibility(TextUtils.isEmpty(data.getXbbLevel()) ? View.GONE : View.VISIBLE);
        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getPubTime());
        final FavoriteXbbInfo xbbInfo = data.getXbbInfo();
        // Without xbbInfo only the header is filled and the quote section keeps its earlier state.
        // itemClick also skips onItemClick for such items.
        if (xbbInfo == null) {
            return;
        }
        // Links in the description reach onParseUri only when the quote is available, using the
        // same three tests as the branch below and onTitleClick.
        mTvQuoteDesc.setText(data.getQuoteDesc(), new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View view, int position, String url) {
                if (!data.isDel() && data.getState() == 2 && xbbInfo.getShowstatus() != SHOW_STATUE_FAILURE) {
                    if (listener != null)
                        listener.onParseUri(view, url);
                }
            }
        });
        // The overflow test measures the adapter's getRealContent form of the description against
        // mMeasuredWidth. The result only toggles the mTvWhole view.
        boolean isOverflow = UIUtils.calLines(adapter.getRealContent(mTvQuoteDesc, data.getQuoteDesc()), mMeasuredWidth, 5, 16);
        if (isOverflow) {
            mTvWhole.setVisibility(View.VISIBLE);
        } else {
            mTvWhole.setVisibility(View.GONE);
        }

        // showBottom and hideBottom set broad visibility first, and the steps after them narrow it
        // again. Swapping that order would undo the per-type choices.
        if (data.isDel() || data.getState() != 2 || xbbInfo.getShowstatus() == SHOW_STATUE_FAILURE) {
            hideBottom();
            mTvTitle.setText(context.getString(R.string.text_item_been_deleted));
        } else {
            showBottom();
            // The title is matched against the localized no-description string, so the match
            // depends on the current resources. With quoteUsername "amy", the title becomes "amy:"
            // followed by that string.
            if (context.getString(R.string.text_favorite_no_desc).equals(xbbInfo.getTitle())) {
                mTvXbbContent.setVisibility(View.GONE);
                mTvTitle.setText(String.format("%s:%s", data.getQuoteUsername(), context.getString(R.string.text_favorite_no_desc)), new LinksClickableTextView.SpanClickListener() {
                    @Override
                    public void onClick(View view, int position, String url) {
                    }
                });
                // Types 2, 3 and 12 drop the divider. The other types keep it.
                if (data.getXbbType() == 2 || data.getXbbType() == 3 || data.getXbbType() == 12) {
                    mQuoteDivider.setVisibility(View.GONE);
                } else {
                    mQuoteDivider.setVisibility(View.VISIBLE);
                }
            } else {
                // Types other than 2, 3 and 12 show the separate content view under a plain title.
                // For 2, 3 and 12 the quoted username is folded into the title and the content
                // view is hidden.
                if (!(data.getXbbType() == 2 || data.getXbbType() == 3 || data.getXbbType() == 12)) {
                    mTvXbbContent.setVisibility(View.VISIBLE);
                    mTvTitle.setText(xbbInfo.getTitle());
                    mQuoteDivider.setVisibility(View.VISIBLE);
                } else {
                    mTvXbbContent.setVisibility(View.GONE);
                    mTvTitle.setText(String.format("%s:%s", data.getQuoteUsername(), xbbInfo.getTitle()), new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View view, int position, String url) {
                        }
                    });
                    mQuoteDivider.setVisibility(View.GONE);
                }

            }

            mTvTypeLabel.setText(xbbInfo.getTag());

            // The separator here is a space and a full-width colon, unlike the ASCII colon in the
            // title. For example, name "amy", content "hi" and image text "pic" give "amy ：hi"
            // followed by a newline and "pic", plus the text_images string when images is
            // non-empty.
            String content = String.format("%s ：%s", data.getQuoteUsername(), data.getXbbContent());
            if (!TextUtils.isEmpty(xbbInfo.getImagexplain())) {
                content += "\n" + xbbInfo.getImagexplain();
            }
            if (xbbInfo.getImages() != null && xbbInfo.getImages().size() > 0) {
                content += context.getString(R.string.text_images);
            }
            mTvXbbContent.setText(content, new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View view, int position, String url) {
                }
            });
        }

        // The thumbnail is chosen by type even for unavailable quotes. Every branch sets the
        // visibility of mIvPlay, mSdv and mIvLocal, so a recycled row never keeps a stale icon.
        // Only types 2 and 16 show the play overlay, and types 19 and 10 always use the local
        // icon.
        int xbbType = data.getXbbType();
        if (xbbType == 12) {
            mIvPlay.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data.getImgUrl())) {
                mSdv.setVisibility(View.GONE);
                mIvLocal.setVisibility(View.VISIBLE);
                // ThemeUtil.getResourcesId receives a theme attribute and a default drawable, and
                // the result feeds the local placeholder icon.
                mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_la_place_holder, R.drawable.ic_xbb_light_article_default));
            } else {
                mIvLocal.setVisibility(View.GONE);
                mSdv.setVisibility(View.VISIBLE);
                mSdv.setImageURI(data.getImgUrl());
            }
        } else if (xbbType == 1 || xbbType == 8 || xbbType == 17 || xbbType == 18) {
            mIvPlay.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data.getImgUrl())) {
                mSdv.setVisibility(View.GONE);
                mIvLocal.setVisibility(View.VISIBLE);
                mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
            } else {
                mIvLocal.setVisibility(View.GONE);
                mSdv.setVisibility(View.VISIBLE);
                mSdv.setImageURI(data.getImgUrl());
            }
        } else if (xbbType == 19 || xbbType == 10) {
            mIvPlay.setVisibility(View.GONE);
            mSdv.setVisibility(View.GONE);
            mIvLocal.setVisibility(View.VISIBLE);
            mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_census, R.drawable.ic_xbb_census));
        } else if (xbbType == 2 || xbbType == 16) {
            mSdv.setVisibility(View.VISIBLE);
            mSdv.setImageURI(data.getImgUrl());
            mIvLocal.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            mIvPlay.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data.getImgUrl())) {
                mSdv.setVisibility(View.GONE);
                mIvLocal.setVisibility(View.VISIBLE);
                mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
            } else {
                mIvLocal.setVisibility(View.GONE);
                mSdv.setVisibility(View.VISIBLE);
                mSdv.setImageURI(data.getImgUrl());
            }
        }
    }

    /**
     * In edit mode the checkbox and the item's select flag both take the negation of the old
     * isSelect. For example, false becomes checked and true. onItemClick is still called
     * afterwards whenever xbbInfo and the listener are present.
     */
    @OnClick({R.id.rl_container, R.id.tv_quote_desc})
    public void itemClick(final View view) {
        final FavoriteContent tag = (FavoriteContent) view.getTag();
        if (tag != null) {
            if (tag.isEditable()) {
                mCrb.setChecked(!tag.isSelect());
                tag.setSelect(!tag.isSelect());
            }
            if (tag.getXbbInfo() != null && listener != null) {
                listener.onItemClick(view, tag);
            }
        }
    }

    /**
     * The position comes from getAdapterPosition at tap time, not at bind time, so it follows
     * later inserts and removals.
     */
    @OnClick(R.id.btn_delete)
    public void onDeleteClick(View v) {
        if (listener != null) {
            listener.onItemDeleteClicked(getAdapterPosition());
        }
    }

    @OnClick({R.id.sdv_user, R.id.tv_name})
    public void onUserIconClick(View v) {
        if (listener != null) {
            // The tag is passed through unchecked. It is null when no non-null data has been bound
            // to this row.
            FavoriteContent tag = (FavoriteContent) v.getTag();
            listener.toUserHomePage(v, tag);
        }
    }

    @OnClick({R.id.tv_title, R.id.rl_content})
    public void onTitleClick(View v) {
        final FavoriteContent tag = (FavoriteContent) v.getTag();
        // Uses the same availability test as onBindView, so unavailable quotes never reach
        // toOriginalData.
        if (tag == null || tag.getXbbInfo() == null || tag.isDel() || tag.getState() != 2
                || tag.getXbbInfo().getShowstatus() == SHOW_STATUE_FAILURE) {
            return;
        }
        if (listener != null)
            listener.toOriginalData(v, tag);
    }

    /**
     * Leaves mTvTitle visible so the deleted message can still be shown.
     */
    private void hideBottom() {
        mSdv.setVisibility(View.GONE);
        mTvTypeLabel.setVisibility(View.GONE);
        mTvXbbContent.setVisibility(View.GONE);
        mRlSdv.setVisibility(View.GONE);
        mQuoteDivider.setVisibility(View.GONE);
    }

    /**
     * Resets every lower-section view to visible. onBindView then hides the views that do not
     * apply to the type.
     */
    private void showBottom() {
        mSdv.setVisibility(View.VISIBLE);
        mQuoteDivider.setVisibility(View.VISIBLE);
        mTvTypeLabel.setVisibility(View.VISIBLE);
        mTvXbbContent.setVisibility(View.VISIBLE);
        mRlSdv.setVisibility(View.VISIBLE);
    }
}
