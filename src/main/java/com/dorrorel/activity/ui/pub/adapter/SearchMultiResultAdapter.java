/*
 * Turns one SearchMultiEntity into a flat list of (view type, payload) pairs for a RecyclerView
 * and maps each view type to a holder. build appends blocks in a fixed order: a ranked series list
 * with an optional "more" row, then a single series followed by its cars, then a car list with an
 * optional "more" row, then a titled block of search results. A divider row goes before a block
 * whenever an earlier block was added. addMore appends later result pages using the same
 * per-result classification, and update rebuilds everything from scratch. getTextSpan is a
 * standalone static helper that styles keyword matches inside a string.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.holder.SearchLine10dpHolder;
import com.dorrorel.activity.ui.pub.holder.SearchMoreSectionHolder;
import com.dorrorel.activity.ui.pub.holder.SearchMultiCarHolder;
import com.dorrorel.activity.ui.pub.holder.SearchMultiSeriesHolder;
import com.dorrorel.activity.ui.pub.holder.SearchResultHolder;
import com.dorrorel.activity.ui.pub.holder.SearchResultTopicOfAllHolder;
import com.dorrorel.activity.ui.pub.holder.SearchResultTopicOfImageHolder;
import com.dorrorel.activity.ui.pub.holder.SearchResultTopicOfTitleOnlyHolder;
import com.dorrorel.activity.ui.pub.holder.SearchResultVideoHolder;
import com.dorrorel.activity.ui.pub.holder.SearchSectionHolder;
import com.dorrorel.activity.ui.pub.holder.SearchSeriesCarHolder;
import com.dorrorel.activity.ui.pub.holder.SearchSeriesInfoHolder;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchCar;
import com.dorrorel.data.entity.SearchMultiEntity;
import com.dorrorel.data.entity.SearchPicImages;
import com.dorrorel.data.entity.SearchResult;
import com.dorrorel.data.entity.SearchSection;
import com.dorrorel.data.entity.SearchSeriesInfo;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchMultiResultAdapter extends
        SmartRecyclerAdapter<Pair<Integer, Object>, RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_MULTI_SERIES = 1;

    public static final int VIEW_TYPE_SERIES = 2;
    public static final int VIEW_TYPE_SERIES_CAR = 3;
    public static final int VIEW_TYPE_CAR = 4;
    public static final int VIEW_TYPE_RESULT = 5;
    /**
     * The section and divider types are private because only build creates rows of these types;
     * addMore never adds headers or dividers.
     */
    private static final int VIEW_TYPE_SECTION = 6;
    private static final int VIEW_TYPE_DIVIDER = 7;
    public static final int VIEW_TYPE_RESULT_TOPIC_TITLE = 8;
    public static final int VIEW_TYPE_RESULT_TOPIC_TITLE_AND_IMAGE = 9;
    public static final int VIEW_TYPE_RESULT_TOPIC_ALL = 10;
    public static final int VIEW_TYPE_RESULT_VIDEO = 11;
    public static final int VIEW_TYPE_MORE = 12;
    /**
     * TYPE_XBB and TYPE_VIDEO are compared only with SearchResult.getType(), never with a row's
     * view type, so they share numbers with view type constants without conflict.
     */
    public static final int TYPE_XBB = 3;
    private static final int TYPE_VIDEO = 4;

    /**
     * Each pair holds the view type as its first value and, as its second, the payload that the
     * matching holder casts and binds, so the two values must always agree.
     */
    private final List<Pair<Integer, Object>> mData = new ArrayList<>();
    /**
     * Becomes true as soon as a series list, a single series or a car block has been added; build
     * reads it only to decide whether a divider row goes before the next block.
     */
    private boolean hasSeriesInfo = false;

    /**
     * A null entity leaves the list empty; no change notification is sent here.
     */
    public SearchMultiResultAdapter(SearchMultiEntity entity) {
        if (entity != null)
            build(entity);
    }

    public void update(SearchMultiEntity entity) {
        // Clearing the flag together with the list means the first block of the new entity gets no
        // leading divider.
        mData.clear();
        hasSeriesInfo = false;
        if (entity != null)
            build(entity);
        // Notifies even for a null entity, so the view is emptied rather than left showing stale
        // rows.
        notifyDataSetChanged();
    }

    /**
     * Appends result rows at the end with no section header or divider, classifying each result
     * exactly as build does; notifyDataSetChanged runs even when the list is null or empty.
     */
    public void addMore(List<SearchResult> searchResult) {
        if (searchResult != null && !searchResult.isEmpty()) {
            for (int i = 0, size = searchResult.size(); i < size; i++) {
                SearchResult result = searchResult.get(i);

                if (result == null)
                    continue;
                // For type TYPE_XBB, title, content and image all non-empty gives the full topic
                // row; title and image without content gives the title-and-image row; any other
                // combination falls back to a plain result row.
                if (result.getType() == TYPE_XBB) {
                    String title = result.getTitle();
                    String content = result.getContent();
                    String image = result.getImage();
                    if (!TextExtensionKt.isEmpty(title) && !TextExtensionKt.isEmpty(content) && !TextExtensionKt.isEmpty(image)) {
                        Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_RESULT_TOPIC_ALL, result);
                        mData.add(pair);
                    } else if (!TextExtensionKt.isEmpty(title) && !TextExtensionKt.isEmpty(image)) {
                        Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_RESULT_TOPIC_TITLE_AND_IMAGE, result);
                        mData.add(pair);
                    } else {
                        Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_RESULT, result);
                        mData.add(pair);
                    }
                } else if (result.getType() == TYPE_VIDEO) {
                    Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_RESULT_VIDEO, result);
                    mData.add(pair);
                } else {
                    Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_RESULT, result);
                    mData.add(pair);
                }

            }
        }

        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        // Any type not matched here, which includes VIEW_TYPE_DIVIDER (7), gets a
        // SearchLine10dpHolder, whose payload is the Builder that build stores with divider rows.
        if (viewType == VIEW_TYPE_MULTI_SERIES) {
            return new SearchMultiSeriesHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_SERIES) {
            return new SearchSeriesInfoHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_SERIES_CAR) {
            return new SearchSeriesCarHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_CAR) {
            return new SearchMultiCarHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_MORE) {
            return new SearchMoreSectionHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_RESULT) {
            return new SearchResultHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_SECTION) {
            return new SearchSectionHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_RESULT_TOPIC_ALL) {
            return new SearchResultTopicOfAllHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_RESULT_TOPIC_TITLE_AND_IMAGE) {
            return new SearchResultTopicOfImageHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_RESULT_TOPIC_TITLE) {
            return new SearchResultTopicOfTitleOnlyHolder(container.getContext(), container);
        } else if (viewType == VIEW_TYPE_RESULT_VIDEO) {
            return new SearchResultVideoHolder(container.getContext(), container);
        } else {
            return new SearchLine10dpHolder(container.getContext(), container);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The branches cast getItemClickListener() to OnResultClickListener, so if a listener is
        // set while series or car rows are present, it must implement that interface or the cast
        // fails.
        int viewType = getViewType(position);
        if (viewType == VIEW_TYPE_MULTI_SERIES) {
            SearchMultiSeriesHolder seriesHolder = (SearchMultiSeriesHolder) holder;
            SearchSeriesInfo seriesInfo = (SearchSeriesInfo) getItem(position).second;
            seriesHolder.onBindView(context, seriesInfo);
            seriesHolder.setListener((OnResultClickListener) getItemClickListener());
        } else if (viewType == VIEW_TYPE_SERIES) {
            SearchSeriesInfoHolder seriesInfoHolder = (SearchSeriesInfoHolder) holder;
            SearchSeriesInfo seriesInfo = (SearchSeriesInfo) getItem(position).second;
            seriesInfoHolder.onBindView(context, seriesInfo);
            seriesInfoHolder.setListener((OnResultClickListener) getItemClickListener());
        } else if (viewType == VIEW_TYPE_SERIES_CAR) {
            SearchSeriesCarHolder carHolder = (SearchSeriesCarHolder) holder;
            // Cars listed under a single series get no click listener, unlike rows in the separate
            // car list.
            carHolder.onBindView(context, (SearchCar) getItem(position).second);
        } else if (viewType == VIEW_TYPE_CAR) {
            SearchMultiCarHolder carHolder = (SearchMultiCarHolder) holder;
            carHolder.onBindView(context, (SearchCar) getItem(position).second);
            carHolder.setListener((OnResultClickListener) getItemClickListener());
        } else if (viewType == VIEW_TYPE_MORE) {
            SearchMoreSectionHolder moreSectionHolder = (SearchMoreSectionHolder) holder;
            moreSectionHolder.onBindView(context, (SearchSection) getItem(position).second);
        } else if (viewType == VIEW_TYPE_SECTION) {
            SearchSectionHolder bindView = (SearchSectionHolder) holder;
            // The type passed here is the id given to the section in build; the result header is
            // created with VIEW_TYPE_RESULT (5).
            bindView.setType(((SearchSection) getItem(position).second).getId());
            bindView.onBindView(context, (SearchSection) getItem(position).second);
        } else {
            ((RecyclerHolderBinder<Object>) holder).onBindView(context, getItem(position).second);
        }
    }

    @Override
    public Pair<Integer, Object> getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to getCount() -
        // 1.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).first;
    }

    /**
     * Only appends to mData and never clears it, so callers reset the list and the flag first.
     */
    private void build(SearchMultiEntity entity) {
        String keyword = entity.getKeyword();
        List<SearchSeriesInfo> seriesList = entity.getSeriesList();
        if (seriesList != null && !seriesList.isEmpty()) {
            hasSeriesInfo = true;
            for (int i = 0, size = seriesList.size(); i < size; i++) {
                SearchSeriesInfo searchSeriesInfo = seriesList.get(i);
                // Only the first three series get a top flag, numbered from 1: a list of five
                // series flags them 1, 2 and 3 and leaves the last two untouched.
                if (i < 3)
                    searchSeriesInfo.setTopFlag(i + 1);
                Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_MULTI_SERIES, searchSeriesInfo);
                mData.add(pair);
            }
            // The "more" row appears only when the total is above six; a count of 7 formats the
            // keyword and 7 into the string, and the section is created with id 1.
            if (entity.getCount() > 6) {
                SearchSection searchSection = new SearchSection(1, XcarKt.sGetApplicationContext().getString(R.string.text_section_series_more, keyword, entity.getCount()));
                Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_MORE, searchSection);
                mData.add(pair);
            }
        }
        SearchSeriesInfo seriesInfo = entity.getSeriesInfo();
        // A series whose id is 0 is treated as absent, so neither it nor its cars are added.
        if (seriesInfo != null && seriesInfo.getSeriesId() != 0) {
            // The divider is added only when the ranked series list came first.
            if (hasSeriesInfo) {
                Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_DIVIDER, new SearchLine10dpHolder.Builder(false, false));
                mData.add(pair);
            }
            hasSeriesInfo = true;
            Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_SERIES, seriesInfo);
            mData.add(pair);
            List<SearchCar> carList = seriesInfo.getCarList();
            if (carList != null && !carList.isEmpty()) {
                for (SearchCar car : carList) {
                    Pair<Integer, Object> carPair = new Pair<>(VIEW_TYPE_SERIES_CAR, car);
                    mData.add(carPair);
                }
            }
        }
        List<SearchCar> carList = entity.getCarList();
        if (carList != null && !carList.isEmpty()) {
            if (hasSeriesInfo) {
                Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_DIVIDER, new SearchLine10dpHolder.Builder(false, false));
                mData.add(pair);
            }
            hasSeriesInfo = true;
            for (SearchCar car : carList) {
                Pair<Integer, Object> carPair = new Pair<>(VIEW_TYPE_CAR, car);
                mData.add(carPair);
            }
            // Same threshold as the series block; this "more" section is created with id
            // VIEW_TYPE_CAR (4).
            if (entity.getCarCount() > 6) {
                SearchSection searchSection = new SearchSection(VIEW_TYPE_CAR, XcarKt.sGetApplicationContext().getString(R.string.text_section_car_more, keyword, entity.getCarCount()));
                Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_MORE, searchSection);
                mData.add(pair);
            }
        }
        List<SearchResult> searchResult = entity.getSearchResult();
        if (searchResult != null && !searchResult.isEmpty()) {
            // A divider goes here if any series or car block came before; the flag is not set
            // again because no block follows.
            if (hasSeriesInfo) {
                Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_DIVIDER, new SearchLine10dpHolder.Builder(false, false));
                mData.add(pair);
            }
            // The header row always precedes a non-empty result list and is built from the keyword
            // alone.
            SearchSection searchSection = new SearchSection(VIEW_TYPE_RESULT, XcarKt.sGetApplicationContext().getString(R.string.text_section_result, keyword));
            Pair<Integer, Object> pair = new Pair<>(VIEW_TYPE_SECTION, searchSection);
            mData.add(pair);

            // The pair variable from the header is reused for each result row; classification
            // matches addMore.
            for (int i = 0, size = searchResult.size(); i < size; i++) {
                SearchResult result = searchResult.get(i);

                if (result == null)
                    continue;

                if (result.getType() == TYPE_XBB) {
                    String title = result.getTitle();
                    String content = result.getContent();
                    String image = result.getImage();

                    if (!TextExtensionKt.isEmpty(title) && !TextExtensionKt.isEmpty(content) && !TextExtensionKt.isEmpty(image)) {
                        pair = new Pair<>(VIEW_TYPE_RESULT_TOPIC_ALL, result);
                        mData.add(pair);
                    } else if (!TextExtensionKt.isEmpty(title) && !TextExtensionKt.isEmpty(image)) {
                        pair = new Pair<>(VIEW_TYPE_RESULT_TOPIC_TITLE_AND_IMAGE, result);
                        mData.add(pair);
                    } else {
                        pair = new Pair<>(VIEW_TYPE_RESULT, result);
                        mData.add(pair);
                    }
                } else if (result.getType() == TYPE_VIDEO) {
                    pair = new Pair<>(VIEW_TYPE_RESULT_VIDEO, result);
                    mData.add(pair);
                } else {
                    pair = new Pair<>(VIEW_TYPE_RESULT, result);
                    mData.add(pair);
                }
            }
        }
    }

    /**
     * Returns null when the context or keyword array is null or the text is empty; otherwise
     * returns a copy of the text with size and colour spans on each keyword found.
     */
    public static SpannableStringBuilder getTextSpan(Context context, String text, String... keyword) {
        if (context == null || TextExtensionKt.isEmpty(text) || keyword == null)
            return null;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int start = 0;
        int end = 0;
        for (int i = 0; i < keyword.length; i++) {
            String s = keyword[i];
            if (TextExtensionKt.isEmpty(s))
                continue;
            // Searching from the end of the previous match means keywords must appear in the text
            // in argument order; for text "A B C" with keywords "A" and "C", "A" spans 0 to 1,
            // then "C" is searched from index 1 and spans 4 to 5.
            start = text.indexOf(s, end);
            // A keyword that is not found, or is empty, is skipped and leaves the search position
            // where it was.
            if (start < 0)
                continue;
            end = start + s.length();
            int color;
            int size;
            // Styling follows the keyword's argument index, not the order of matches: index 0 gets
            // the primary text size, index 1 and later the small size, each with its own colour.
            if (i == 0) {
                color = Color.parseColor("#181818");
                size = context.getResources().getDimensionPixelSize(R.dimen.text_size_primary);
            } else if (i == 1) {
                color = Color.parseColor("#FC4840");
                size = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
            } else {
                color = Color.parseColor("#B5B8BB");
                size = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match outside the span.
            ssb.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * The listener given to this adapter is cast to this interface for series, multi-series and
     * car rows, and those holders call these navigation methods.
     */
    public interface OnResultClickListener<T> extends OnItemClickListener<T> {
        void toSeriesVideo(View view, SearchSeriesInfo seriesInfo);

        void toCar(View view, SearchSeriesInfo seriesInfo);

        void toSeriesImages(View view, SearchSeriesInfo searchSeriesInfo, SearchPicImages picImages);

        void toCarImages(View view, SearchCar car, SearchPicImages picImages);

        void toDealer(View view, SearchSeriesInfo seriesInfo);

        void toForum(View view, SearchSeriesInfo seriesInfo);

        void toCutPrice(View view, SearchSeriesInfo seriesInfo);

        void toAskPrice(View view, SearchCar car);

        void toConfig(View view, SearchSeriesInfo seriesInfo);
    }
}
