/*
 * Renders a car series result with a title, a spec label, a price, an optional three-image strip
 * and several tap areas that route to a SearchMultiResultAdapter.OnResultClickListener. onBindView
 * stores the current SearchSeriesInfo as the tag of every tap area, and each click handler reads
 * it back from a tag. Clicks therefore act on the item last bound to this reused holder. Taps do
 * nothing until setListener supplies a listener, since every handler checks for null first. The
 * picture list drives both the strip and the two count labels, read by position: the first entry
 * as video, the second as pictures.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.adapter.SearchMultiResultAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchPicImages;
import com.dorrorel.data.entity.SearchSeriesInfo;

import java.util.List;

public class SearchSeriesInfoHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchSeriesInfo> {

    /**
     * Set only through setListener. While it is null, every click handler returns without effect.
     */
    private SearchMultiResultAdapter.OnResultClickListener mListener;

    /**
     * Order matters: the three drawees are filled by index from the series' picture list, so list
     * entry i appears in drawee i.
     */
    @BindViews({com.dorrorel.comp.club.R.id.sdv1, com.dorrorel.comp.club.R.id.sdv2, com.dorrorel.comp.club.R.id.sdv3})
    List<SimpleDraweeView> mSdvs;
    @BindView(R.id.ll_images)
    LinearLayout           mLlImages;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView               mTvTitle;
    @BindView(R.id.tv_label)
    TextView               mTvLabel;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView               mTvPrice;
    @BindView(R.id.tv_video)
    TextView               mTvVideo;
    @BindView(R.id.tv_picture)
    TextView               mTvPicture;
    @BindView(R.id.rl_car)
    RelativeLayout         mRlCar;
    @BindView(R.id.rl_forum)
    RelativeLayout         mRlForum;
    @BindView(R.id.rl_picture)
    RelativeLayout         mRlPicture;
    @BindView(R.id.rl_series)
    RelativeLayout         mRlSeries;
    @BindView(com.dorrorel.comp.self.media.R.id.rl_video)
    RelativeLayout         mRlVideo;
    @BindView(R.id.rl_config)
    RelativeLayout         mRlConfig;
    @BindView(R.id.rl_dealer)
    RelativeLayout         mRlDealer;
    @BindView(R.id.rl_cut)
    RelativeLayout         mRlCut;

    public SearchSeriesInfoHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_series_search_result, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(SearchMultiResultAdapter.OnResultClickListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.rl_car)
    public void cars(View view) {
        if (mListener != null) {
            mListener.toCar(view, (SearchSeriesInfo) view.getTag());
        }
    }

    @OnClick(R.id.rl_forum)
    public void forums(View view) {
        if (mListener != null) {
            mListener.toForum(view, (SearchSeriesInfo) view.getTag());
        }
    }

    @OnClick(R.id.rl_cut)
    public void cutPrice(View view) {
        if (mListener != null) {
            mListener.toCutPrice(view, (SearchSeriesInfo) view.getTag());
        }
    }

    @OnClick(R.id.rl_dealer)
    public void dealer(View view) {
        if (mListener != null) {
            mListener.toDealer(view, (SearchSeriesInfo) view.getTag());
        }
    }

    @OnClick(R.id.rl_config)
    public void config(View view) {
        if (mListener != null) {
            mListener.toConfig(view, (SearchSeriesInfo) view.getTag());
        }
    }

    /**
     * Decides by the type of the first picture entry: 1 opens the series video and 2 opens images
     * for that entry. Any other type, a missing series, an empty list or a null first entry does
     * nothing. For example, a list whose first entry has type 2 calls toSeriesImages with that
     * first entry.
     */
    @OnClick(com.dorrorel.comp.self.media.R.id.rl_video)
    public void toSeriesVideo(View view) {
        if (mListener != null) {
            SearchSeriesInfo seriesInfo = (SearchSeriesInfo) mRlVideo.getTag();
            if (seriesInfo == null) return;
            List<SearchPicImages> imagesList = seriesInfo.getPicList();
            if (imagesList == null || imagesList.isEmpty()) return;
            SearchPicImages images = imagesList.get(0);
            if (images == null) return;
            int index = images.getType();
            switch (index) {
                case 1:
                    mListener.toSeriesVideo(view, seriesInfo);
                    break;
                case 2:
                    mListener.toSeriesImages(view, seriesInfo, images);
                    break;
            }
        }
    }

    /**
     * Acts only when the list holds exactly three entries, the same size at which onBindView shows
     * the strip, and passes the second entry, the one read as pictures. The series comes from
     * mRlPicture's tag, not from the clicked view.
     */
    @OnClick(R.id.rl_picture)
    public void toSeriesPicture(View view) {
        if (mListener != null) {
            SearchSeriesInfo seriesInfo = (SearchSeriesInfo) mRlPicture.getTag();
            List<SearchPicImages> imagesList = seriesInfo.getPicList();
            if (imagesList == null || imagesList.size() != 3) return;
            mListener.toSeriesImages(view, seriesInfo, imagesList.get(1));
        }
    }

    /**
     * The series tap area routes to toCar, the same destination as the car area.
     */
    @OnClick(R.id.rl_series)
    public void toSeriesInfo(View view) {
        if (mListener != null) {
            mListener.toCar(view, (SearchSeriesInfo) mRlSeries.getTag());
        }
    }

    @Override
    public void onBindView(Context context, SearchSeriesInfo searchSeriesInfo) {
        // Tags are set before anything else, so the click handlers see the new item even when a
        // later step returns early.
        mRlCar.setTag(searchSeriesInfo);
        mRlConfig.setTag(searchSeriesInfo);
        mRlDealer.setTag(searchSeriesInfo);
        mRlCut.setTag(searchSeriesInfo);
        mRlForum.setTag(searchSeriesInfo);
        mRlVideo.setTag(searchSeriesInfo);
        mRlPicture.setTag(searchSeriesInfo);
        mRlSeries.setTag(searchSeriesInfo);

        String series = searchSeriesInfo.getSeriesName();
        if (TextExtensionKt.isEmpty(series)) series = "";
        // The status part is a fixed marker when isNewFlag is true and empty otherwise. An empty
        // series name or alias also becomes an empty string, so the joined title never contains a
        // null.
        String status = searchSeriesInfo.isNewFlag() ? "新" : "";
        String time = searchSeriesInfo.getAlias();
        if (TextExtensionKt.isEmpty(time)) time = "";

        // The parts are joined with single spaces even when empty. For example, series "A" with no
        // new flag and an empty alias gives "A" followed by two spaces. The three parts are also
        // passed to getTextSpan separately from the joined text.
        SpannableStringBuilder spannable = SearchMultiResultAdapter.getTextSpan(context, series + " " +
                status + " " + time, series, status, time);
        mTvTitle.setText(spannable);

        // Level, comfuel and disl each get two trailing spaces and transtype gets none. With level
        // "L" and only transtype "T" set, the label reads "L  T". If transtype is empty, the last
        // separator stays at the end.
        StringBuilder label = new StringBuilder();
        if (!TextExtensionKt.isEmpty(searchSeriesInfo.getLevel()))
            label.append(searchSeriesInfo.getLevel()).append("  ");

        if (!TextExtensionKt.isEmpty(searchSeriesInfo.getComfuel()))
            label.append(searchSeriesInfo.getComfuel()).append("  ");

        if (!TextExtensionKt.isEmpty(searchSeriesInfo.getDisl()))
            label.append(searchSeriesInfo.getDisl()).append("  ");

        if (!TextExtensionKt.isEmpty(searchSeriesInfo.getTranstype()))
            label.append(searchSeriesInfo.getTranstype());

        // GONE removes the label's space entirely when no field is present. The text is set only
        // in the visible branch.
        if (label.length() == 0) {
            mTvLabel.setVisibility(View.GONE);
        } else {
            mTvLabel.setText(label);
            mTvLabel.setVisibility(View.VISIBLE);
        }

        mTvPrice.setText(searchSeriesInfo.getLocalPrice());

        List<SearchPicImages> imagesList = searchSeriesInfo.getPicList();
        if (imagesList == null || imagesList.isEmpty()) {
            mLlImages.setVisibility(View.GONE);
        } else {
            int size = imagesList.size();
            // The strip shows only for exactly three entries. Any other non-empty size hides it,
            // the same as an empty list.
            if (size == 3) {
                mLlImages.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    // Placeholder and failure images are resolved on every bind from a theme
                    // attribute, with a drawable resource given alongside.
                    mSdvs.get(i).getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, R
                            .attr.ic_place_holder, R.drawable.ic_place_holder));
                    mSdvs.get(i).getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId
                            (context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
                    SearchPicImages images = imagesList.get(i);
                    // A null entry skips setImageURI, so that drawee gets no new URI on this bind.
                    if (images != null) mSdvs.get(i).setImageURI(images.getUrl());
                }
                SearchPicImages video = imagesList.get(0);
                SearchPicImages picture = imagesList.get(1);
                // A null first or second entry returns here, after the images are set but before
                // the count labels are touched.
                if (video == null || picture == null) return;
                int videoType = video.getType();
                int pictureType = picture.getType();
                // When the types are 1 then 2, the first label shows a video count and the second
                // a picture count. Each label with a zero count is hidden with INVISIBLE, so the
                // row keeps its spacing.
                if (videoType == 1 && pictureType == 2) {
                    int videoCount = video.getTotalNum();
                    int pictureCount = picture.getTotalNum();
                    if (videoCount == 0) {
                        mTvVideo.setVisibility(View.INVISIBLE);
                    } else {
                        mTvVideo.setVisibility(View.VISIBLE);
                        mTvVideo.setText(context.getString(R.string.text_search_info_video, video
                                .getTotalNum()));
                    }
                    if (pictureCount == 0) {
                        mTvPicture.setVisibility(View.INVISIBLE);
                    } else {
                        mTvPicture.setVisibility(View.VISIBLE);
                        mTvPicture.setText(context.getString(R.string.text_search_info_images,
                                picture.getTotalNum()));
                    }
                } else if (videoType == 2 && pictureType == 2) {
                    // When both entries are pictures, the first label shows the first entry's
                    // count using the images string, and the second label is hidden and cleared.
                    // With a zero count, the first label is hidden and given the plain video text.
                    mTvVideo.setVisibility(View.VISIBLE);
                    mTvPicture.setVisibility(View.INVISIBLE);
                    if (video.getTotalNum() == 0) {
                        mTvVideo.setVisibility(View.INVISIBLE);
                        mTvVideo.setText(context.getString(R.string.text_search_video));
                    } else {
                        mTvVideo.setVisibility(View.VISIBLE);
                        mTvVideo.setText(context.getString(R.string.text_search_info_images,
                                video.getTotalNum()));
                    }
                    mTvPicture.setText("");
                } else {
                    // Any other pair of types hides and clears both labels, so a recycled row
                    // shows no stale counts.
                    mTvVideo.setVisibility(View.INVISIBLE);
                    mTvPicture.setVisibility(View.INVISIBLE);
                    mTvVideo.setText("");
                    mTvPicture.setText("");
                }
            } else {
                mLlImages.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a wrap-content TextView for a FlexboxLayout with a 5dp right margin, the same 5dp as
     * left and right padding, and the secondary text size and colour.
     */
    private TextView createFlexItem(Context context, CharSequence text) {
        TextView textView = new TextView(context);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams
                .WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);

        int margin = DimenExtensionKt.dp2px(5);
        lp.rightMargin = margin;

        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(margin, 0, margin, 0);

        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_secondary));
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        textView.setText(text);
        return textView;
    }

}
