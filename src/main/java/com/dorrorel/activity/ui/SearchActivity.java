/*
 * Runs a search screen with one text field whose behaviour depends on mCurrentIndex, a page index
 * taken from the launching intent and later updated by the result fragment. Focus and typing
 * switch between a history panel (loader 0) and live car suggestions (loader 1, page 2 only),
 * while a network request fills a hot-search grid. Confirmed searches from the keyboard, voice, a
 * history row or a suggestion all go through startSearch, which saves history, hides the panels
 * and hands mCurrentIndex to a SearchResultFragment. The static mSearchContent carries the current
 * keyword between these paths and back from the series screen.
 */
package com.dorrorel.activity.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.android.volley.VolleyError;
import com.iflytek.cloud.SpeechError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.QueryHistoryLoader;
import com.dorrorel.activity.loader.SearchCarLoader;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.SearchAdItemModel;
import com.dorrorel.activity.model.SearchAdModel;
import com.dorrorel.activity.model.SearchDbModel;
import com.dorrorel.activity.request.SearchAdRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.SearchCarAdapter;
import com.dorrorel.activity.ui.adapter.SearchHistoryAdapter;
import com.dorrorel.activity.ui.adapter.SearchHotsAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.SearchResultFragment;
import com.dorrorel.activity.utils.CarSearchUtil;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.HistoryUtil;
import com.dorrorel.activity.utils.SpeechUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity
        implements SearchResultFragment.PageChangeListener, AbsListView.OnScrollListener,
        SearchHistoryAdapter.HistoryClickListener, SearchHotsAdapter.HotClickListener, SearchCarAdapter.CarClickListener {
    /**
     * Intent extra key read in onCreate; its value picks the starting page and hint in initIndex.
     */
    public static final String KEY_FORM_TYPE = "form_type";

    /**
     * initIndex maps VALUE_FROM_MAIN, VALUE_FROM_COMMUNTIY and VALUE_FROM_CAR to page indices 0, 3
     * and 2.
     */
    public static final int VALUE_FROM_MAIN = 0x01;

    public static final int VALUE_FROM_COMMUNTIY = 0x02;

    public static final int VALUE_FROM_CAR = 0x03;

    /**
     * Request code for the series screen opened from a hot item; onActivityResult matches it to
     * restore the keyword.
     */
    public static final int SERIRS_REQUEST_CODE = 0x01;

    @InjectView(R.id.edit_content)
    EditText mEditContent;

    @InjectView(R.id.image_clear)
    ImageView mImageClear;

    @InjectView(R.id.image_audio)
    ImageView mImageAudio;

    @InjectView(R.id.layout_hot)
    LinearLayout mLayoutHot;

    @InjectView(R.id.layout_history)
    RelativeLayout mLayoutHistory;

    @InjectView(R.id.layout_search)
    RelativeLayout mLayoutSearch;

    @InjectView(R.id.layout_audio)
    RelativeLayout mLayoutAudio;

    @InjectView(R.id.image_yuan)
    ImageView mImageYuan;

    @InjectView(R.id.text_history_emtry)
    TextView mTextHistoryEmtry;

    @InjectView(R.id.serach_list_view)
    ListView mSerachListView;

    @InjectView(R.id.history_list_view)
    ListView mHistoryListView;

    @InjectView(R.id.hot_grid_view)
    GridView mHotGridView;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    private SnackUtil mSnackUtil;

    private int mFromType;

    /**
     * Page index of the result fragment. Index 2 turns on live suggestions in afterTextChanged and
     * onFocusChange. initIndex sets it first, then pageSelected.
     */
    private int mCurrentIndex = 0;

    /**
     * These four lists are handed to SearchCarLoader on each suggestion search.
     */
    private List<String> brandData;

    private List<String> seriesData;

    private List<String[]> brandDatas;

    private List<String[]> seriesDatas;

    private SearchAdRequest mSearchAdRequest;

    private SearchCarAdapter mSearchCarAdapter;

    private SearchHistoryAdapter mSearchHistoryAdapter;

    private SearchHotsAdapter mSearchHotsAdapter;

    private SearchResultFragment mSearchResultFragment;

    /**
     * Static, so every instance shares it. It holds the last keyword: the space-stripped typed
     * text, a started search, or a hot item's series name.
     */
    public static String mSearchContent = "";

    /**
     * Becomes true once any search starts, after which an ad response no longer shows the hot
     * grid.
     */
    private boolean isStart;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A missing extra gives 0, which no case in initIndex matches, leaving index 0 and the
        // layout's own hint.
        mFromType = getIntent().getIntExtra(KEY_FORM_TYPE, 0);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        // initIndex sets a hint on mEditContent and mSnackUtil reads mLayoutSnack, so both run
        // after setContentView.
        initIndex(mFromType);

        initView();
        initSearchData();
        loadData();
    }

    /**
     * For example, VALUE_FROM_CAR (0x03) gives index 2 and the series hint, so typing shows
     * suggestions straight away.
     */
    private void initIndex(int formType) {
        switch (formType) {
            case VALUE_FROM_MAIN:
                mCurrentIndex = 0;
                mEditContent.setHint(R.string.text_enter_keyword);
                break;
            case VALUE_FROM_COMMUNTIY:
                mCurrentIndex = 3;
                mEditContent.setHint(R.string.text_enter_post_keyword);
                break;
            case VALUE_FROM_CAR:
                mCurrentIndex = 2;
                mEditContent.setHint(R.string.text_enter_series_keyword);
                break;
        }
    }

    private void initView() {
       mEditContent.clearFocus();
        // Footer row appended below the history list. Tapping it wipes the stored history and
        // shows the empty text in place of the list.
        View footerView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_search_history_clear, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                HistoryUtil.getInstance(SearchActivity.this).clearHistory();
                mHistoryListView.setVisibility(View.GONE);
                mTextHistoryEmtry.setVisibility(View.VISIBLE);
            }
        });
        mHistoryListView.addFooterView(footerView);
        // Both lists use this activity as their scroll listener, so a drag on either hides the
        // keyboard.
        mHistoryListView.setOnScrollListener(this);
        mSerachListView.setOnScrollListener(this);
    }

    /**
     * Acts only when focus is gained. On page 2 with text already entered, it reruns the
     * suggestion search with mSearchContent. Otherwise, and on every other page, it shows history.
     * Losing focus changes nothing here.
     */
    @OnFocusChange(R.id.edit_content)
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            if (mCurrentIndex == 2) {
                if (mEditContent.getText().toString().length() > 0) {
                    showSearchRelust();
                } else {
                    showHistory();
                }
            } else {
                showHistory();
            }
        }
    }

    /**
     * Only IME_ACTION_SEARCH is consumed. The text is trimmed with inner space runs collapsed, and
     * startSearch rejects it if empty. Other actions return false, so the keyboard's default
     * handling goes ahead.
     */
    @OnEditorAction(R.id.edit_content)
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = getEditContent(mEditContent);
           startSearch(content);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs after every edit, including setText calls from startSearch and onActivityResult. Length
     * is measured on trimmed text, so "   " counts as empty: the clear icon hides, the voice icon
     * shows, suggestions hide and history shows.
     */
    @OnTextChanged(value = R.id.edit_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        int length = getEditContent(mEditContent).length();
        mImageClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        mImageAudio.setVisibility(length > 0 ? View.GONE : View.VISIBLE);
        if (length > 0) {
            if (mCurrentIndex == 2 && mEditContent.isFocused()) {
                // All whitespace is removed, so "bmw x5" becomes "bmwx5" before it reaches the
                // suggestion loader. The keyword is stored only on page 2 while the field has
                // focus.
                mSearchContent = editable.toString().replaceAll("\\s*","");
                showSearchRelust();
            }
        } else {
            hideSearchRelust();
            showHistory();
        }
    }

    /**
     * image_clear empties the field, which through afterTextChanged brings back history.
     * layout_audio is the voice overlay, so tapping it cancels recognition.
     */
    @OnClick({R.id.image_clear, R.id.text_cancel, R.id.image_audio, R.id.layout_audio})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.image_clear:
                mEditContent.setText("");
                break;
            case R.id.text_cancel:
                finish(true);
                break;
            case R.id.image_audio:
                MobclickAgent.onEvent(this, "yuyinsousuo");
                // Voice search starts only with a connection; otherwise a snack message shows and
                // the overlay never appears.
                boolean flag = NetUtils.checkConnection(this);
                if (!flag) {
                    mSnackUtil.show(getString(R.string.text_net_connect_error));
                } else {
                    startSpeech();
                }
                break;
            case R.id.layout_audio:
                stopSpeech();
                break;
        }
    }

    private void loadData() {
        // Any ad request still running is cancelled before a new one is issued, so only the latest
        // response reaches CallBack.
        if (mSearchAdRequest != null && !mSearchAdRequest.isCanceled()) {
            mSearchAdRequest.cancel();
        }
        mSearchAdRequest = new SearchAdRequest(Apis.SEARCH_AD_URL, new CallBack(CallBack.CALL_BACK_AD));
        executeRequest(mSearchAdRequest,this);
    }

    /**
     * The first search creates the fragment with mCurrentIndex in its arguments under
     * KEY_FORM_TYPE and places it in fragment_container. Later searches reuse it and only pass the
     * current index to searchData.
     */
    private void searchDataByIndex() {
        if (mSearchResultFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_FORM_TYPE, mCurrentIndex);
            mSearchResultFragment = SearchResultFragment.newInstance(bundle);
            mSearchResultFragment.setPageChangeListener(this);
            ft.replace(R.id.fragment_container, mSearchResultFragment);
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            ft.commitAllowingStateLoss();
        } else {
            mSearchResultFragment.searchData(mCurrentIndex);
        }
    }

    /**
     * Trims both ends and collapses runs of spaces, so "  bmw   x5 " gives "bmw x5". Unlike
     * afterTextChanged, single inner spaces are kept.
     */
    private String getEditContent(EditText editText) {
        return editText.getText().toString().trim().replaceAll(" +", " ");
    }

    /**
     * Called by the result fragment when its page changes. The new index decides whether later
     * typing shows suggestions.
     */
    @Override
    public void pageSelected(int index) {
        mCurrentIndex = index;
        mEditContent.clearFocus();
        CommonUtil.hideSoftKeyboard(this, mEditContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests issued with this activity, including the ad request, before releasing
        // loaders 0 and 1.
        cancelAllRequests(this);
        getLoaderManager().destroyLoader(0);
        getLoaderManager().destroyLoader(1);
    }

    /**
     * Hides the keyboard, shows the pulsing overlay and starts recognition. The listener then
     * closes the overlay on either a result or an error.
     */
    private void startSpeech() {
        CommonUtil.hideSoftKeyboard(SearchActivity.this, mLayoutAudio);
        mLayoutAudio.setVisibility(View.VISIBLE);
        initAnimation(mImageYuan);
        SpeechUtil.getInstance(this).startSpeech();
        SpeechUtil.getInstance(this).regiestSpeenchListener(new SpeechUtil.SpeechResultListener() {
            @Override
            public void result(String text, boolean flag) {
                mLayoutAudio.setVisibility(View.GONE);
                // Whitespace is stripped from the recognised text, and an empty result closes the
                // overlay without searching.
                text = text.replaceAll("\\s*", "");
                if (!TextUtils.isEmpty(text)) {
                    startSearch(text);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                mLayoutAudio.setVisibility(View.GONE);
                mSnackUtil.show(speechError.getErrorDescription());
            }

            @Override
            public void onVolumeChanged(int i) {

            }
        });
    }

    /**
     * Three animators run on the same view, each lasting 600 ms and repeated Integer.MAX_VALUE
     * times. The view grows from 0.4 to full size while fading out, then restarts, giving a pulse.
     */
    private void initAnimation(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.4F, 1F);
        scaleX.setDuration(600).setRepeatCount(Integer.MAX_VALUE);
        scaleX.start();

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.4F, 1F);
        scaleY.setDuration(600).setRepeatCount(Integer.MAX_VALUE);
        scaleY.start();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        alpha.setDuration(600).setRepeatCount(Integer.MAX_VALUE);
        alpha.start();
    }

    /**
     * Recognition is stopped either way; the overlay is hidden only if it is showing.
     */
    private void stopSpeech() {
        SpeechUtil.getInstance(this).stopSpeech();
        if (mLayoutAudio.getVisibility() == View.VISIBLE) {
            mLayoutAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Searches with mSearchContent, not the field text, so callers must store the keyword first.
     */
    private void showSearchRelust() {
        mLayoutSearch.setVisibility(View.VISIBLE);
        searchCar(mSearchContent);
    }

    private void hideSearchRelust() {
        if (mLayoutSearch.getVisibility() == View.VISIBLE) {
            mLayoutSearch.setVisibility(View.GONE);
        }
    }

    private void initSearchData() {
        brandData = new ArrayList<>();
        seriesData = new ArrayList<>();

        brandDatas = new ArrayList<>();
        seriesDatas = new ArrayList<>();

        // The lists start empty and are filled on a background thread into lists of its own, which
        // replace them on the main thread once filled. A suggestion search run before then sees
        // the empty lists.
        new Thread() {
            @Override
            public void run() {
                final List<String> brand = new ArrayList<>(), series = new ArrayList<>();
                final List<String[]> brandPairs = new ArrayList<>(), seriesPairs = new ArrayList<>();
                CarSearchUtil.initData(SearchActivity.this, brand, brandPairs, series, seriesPairs);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        brandData = brand;
                        brandDatas = brandPairs;
                        seriesData = series;
                        seriesDatas = seriesPairs;
                    }
                });
            }
        }.start();
    }

    /**
     * Loader 1 is created on the first call and reused after that. Each call pushes the keyword
     * and the current brand and series lists onto it, and forceLoad starts a new query whose
     * result comes back in onLoadFinished.
     */
    private void searchCar(final String content) {
        Loader<List<SearchDbModel>> loader = getSupportLoaderManager().initLoader(1, null, new LoaderManager.LoaderCallbacks<List<SearchDbModel>>() {
            @Override
            public Loader<List<SearchDbModel>> onCreateLoader(int i, Bundle bundle) {
                return new SearchCarLoader(SearchActivity.this);
            }

            @Override
            public void onLoadFinished(Loader<List<SearchDbModel>> loader, List<SearchDbModel> list) {
                // A non-empty result gets a fresh adapter each time. An empty one hides the list
                // while the surrounding layout stays visible.
                if (list.size() > 0) {
                    mSerachListView.setVisibility(View.VISIBLE);
                    mSearchCarAdapter = new SearchCarAdapter(SearchActivity.this, list);
                    mSerachListView.setAdapter(mSearchCarAdapter);
                    mSearchCarAdapter.setCarClickListener(SearchActivity.this);
                } else {
                    mSerachListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoaderReset(Loader<List<SearchDbModel>> loader) {

            }
        });
        if (loader != null) {
            SearchCarLoader searchCarLoader = (SearchCarLoader) loader;
            searchCarLoader.setKeyWord(content);
            searchCarLoader.setBrand(brandData);
            searchCarLoader.setBrands(brandDatas);
            searchCarLoader.setSerie(seriesData);
            searchCarLoader.setSeries(seriesDatas);
            searchCarLoader.forceLoad();
        }
    }

    /**
     * The panel shows at once. Loader 0 then reloads stored history through forceLoad on every
     * call, including repeat calls that reuse the existing loader.
     */
    private void showHistory() {
        mLayoutHistory.setVisibility(View.VISIBLE);
        Loader<ArrayList<Map<String, Object>>> loader = getSupportLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<ArrayList<Map<String, Object>>>() {
            @Override
            public Loader<ArrayList<Map<String, Object>>> onCreateLoader(int i, Bundle bundle) {
                return new QueryHistoryLoader(SearchActivity.this);
            }

            @Override
            public void onLoadFinished(Loader<ArrayList<Map<String, Object>>> loader, ArrayList<Map<String, Object>> list) {
                // An empty history hides the list and shows the empty text. Otherwise a new
                // adapter replaces the old one and sends row taps to onHistoryClick.
                if (list.size() > 0) {
                    mHistoryListView.setVisibility(View.VISIBLE);
                    mTextHistoryEmtry.setVisibility(View.GONE);
                    mSearchHistoryAdapter = new SearchHistoryAdapter(SearchActivity.this, list);
                    mHistoryListView.setAdapter(mSearchHistoryAdapter);
                    mSearchHistoryAdapter.setHistoryListener(SearchActivity.this);
                } else {
                    mHistoryListView.setVisibility(View.GONE);
                    mTextHistoryEmtry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoaderReset(Loader<ArrayList<Map<String, Object>>> loader) {

            }
        });
        if (loader != null) {
            loader.forceLoad();
        }
    }

    private void hideHistory() {
        if (mLayoutHistory.getVisibility() == View.VISIBLE) {
            mLayoutHistory.setVisibility(View.GONE);
        }
    }
    /**
     * Back closes the topmost layer first, in this order: the voice overlay (also stopping
     * recognition), the history panel, then the suggestion panel. Only when none is showing does
     * the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        if (mLayoutAudio.getVisibility()==View.VISIBLE){
            mLayoutAudio.setVisibility(View.GONE);
            SpeechUtil.getInstance(this).stopSpeech();
        } else if (mLayoutHistory.getVisibility() == View.VISIBLE) {
            mLayoutHistory.setVisibility(View.GONE);
            mEditContent.clearFocus();
        } else if (mLayoutSearch.getVisibility() == View.VISIBLE) {
            mLayoutSearch.setVisibility(View.GONE);
            mEditContent.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    private void showHots(boolean showHot) {
        mLayoutHot.setVisibility(showHot ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger drag hides the keyboard; fling and idle states are ignored.
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            CommonUtil.hideSoftKeyboard(this, mHistoryListView);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onHistoryClick(String keyword) {
        startSearch(keyword);
    }

    /**
     * Positions 0 to 9 each log their own analytics event. Any other position logs nothing but
     * still opens the series screen.
     */
    @Override
    public void hotClick(SearchAdItemModel itemMode, int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this,"remensousuo1");
                break;
            case 1:
                MobclickAgent.onEvent(this,"remensousuo2");
                break;
            case 2:
                MobclickAgent.onEvent(this,"remensousuo3");
                break;
            case 3:
                MobclickAgent.onEvent(this,"remensousuo4");
                break;
            case 4:
                MobclickAgent.onEvent(this,"remensousuo5");
                break;
            case 5:
                MobclickAgent.onEvent(this,"remensousuo6");
                break;
            case 6:
                MobclickAgent.onEvent(this,"remensousuo7");
                break;
            case 7:
                MobclickAgent.onEvent(this,"remensousuo8");
                break;
            case 8:
                MobclickAgent.onEvent(this,"remensousuo9");
                break;
            case 9:
                MobclickAgent.onEvent(this,"remensousuo10");
                break;
        }
        startSearchToSeries(itemMode);
    }

    /**
     * Opens CarSeriesActivity for the tapped item's series id and name, then stores the name in
     * mSearchContent so onActivityResult can put it in the field.
     */
    private void startSearchToSeries(SearchAdItemModel itemMode) {
        String seriesName = itemMode.getSeriesName();
        Intent intent = new Intent(this, CarSeriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_series_id", itemMode.getSeriesId());
        bundle.putString("_series_name", seriesName);
        intent.putExtras(bundle);
        startActivityForResult(intent, SERIRS_REQUEST_CODE, 1);
        mSearchContent = seriesName;
    }

    /**
     * Handles the hot-search ad response: a non-empty result fills the grid only while no search
     * has started, and a failure hides the hot layout.
     */
    class CallBack extends RequestCallBack<SearchAdModel> {
        public static final int CALL_BACK_AD = 0;

        public CallBack(int requestId) {
            super(requestId);
        }

        @Override
        public void onResponse(SearchAdModel searchAdModel) {
            if (searchAdModel != null) {
                ArrayList<SearchAdItemModel> list = searchAdModel.getResult();
                if (list.size() > 0&&!isStart) {
                    mLayoutHot.setVisibility(View.VISIBLE);
                    mSearchHotsAdapter = new SearchHotsAdapter(SearchActivity.this, list);
                    mHotGridView.setAdapter(mSearchHotsAdapter);
                    mSearchHotsAdapter.setHotClickListener(SearchActivity.this);
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mLayoutHot.setVisibility(View.GONE);
        }
    }

    /**
     * On return from the series screen, whatever the result code, the field shows the series name
     * with the cursor at its end and focus cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SERIRS_REQUEST_CODE:
                mEditContent.setText(mSearchContent);
                mEditContent.setSelection(mSearchContent.length());
                mEditContent.clearFocus();
                break;

        }
    }


    /**
     * A tapped suggestion is searched exactly as if it had been submitted from the keyboard.
     */
    @Override
    public void carClick(String text) {
        startSearch(text);
    }

    /**
     * Empty content only shows an error snack. Otherwise order matters: setText fires
     * afterTextChanged, which on page 2 with focus may open suggestions, so focus is cleared and
     * hideSearchRelust runs afterwards. mSearchContent then takes the unstripped content,
     * overwriting any stripped copy setText stored. The keyword is saved to history with the
     * current time.
     */
    private void startSearch(String content){
        CommonUtil.hideSoftKeyboard(SearchActivity.this, mEditContent);
        if (TextUtils.isEmpty(content)) {
            mSnackUtil.show(getString(R.string.text_search_error_des));
        } else {
            isStart = true;
            mEditContent.setText(content);
            mEditContent.setSelection(content.length());
            mEditContent.clearFocus();
            mSearchContent = content;
            hideHistory();
            showHots(false);
            hideSearchRelust();
            searchDataByIndex();
            HistoryUtil.getInstance(SearchActivity.this).saveHistory(mSearchContent, System.currentTimeMillis());
        }
    }
}
