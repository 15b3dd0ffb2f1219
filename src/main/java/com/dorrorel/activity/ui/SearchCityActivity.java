/*
 * Lets the user search cities and return the chosen one to the caller. Each text edit strips
 * whitespace from the query and restarts loader 0, whose results fill SearchCityAdapter; an empty
 * query clears the list instead. Picking a row puts the CityModel into the result intent under
 * RESULT_DATA and finishes with RESULT_OK. A keyboard-state listener keeps mKeyboardVisible
 * current, so scrolling the list calls toggleSoftInput only while the keyboard is up.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.ui.adapter.SearchCityAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;

import java.util.ArrayList;

public class SearchCityActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<ArrayList<CityModel>>,
        KeyboardRelativeLayout.KeyBoardStateChangeListener {

    public static final String TAG = SearchCityActivity.class.getSimpleName();
    public static final String RESULT_DATA = "_result_data";

    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.text_no_result)
    TextView mTextNoResult;
    @InjectView(R.id.image_clear)
    ImageView mImageClear;
    @InjectView(R.id.edit_search)
    EditText mEditSearch;
    @InjectView(R.id.keyboard_layout)
    KeyboardRelativeLayout mKeyboardLayout;

    private SearchCityAdapter mAdapter;
    /**
     * Backing list handed to the adapter once in onPostCreate; loaded results reach it through
     * mAdapter.update.
     */
    private ArrayList<CityModel> mData = new ArrayList<>();

    private boolean mKeyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        ButterKnife.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has injected the views, so every field used below is already set.
        super.onPostCreate(savedInstanceState);

        mTextNoResult.setVisibility(View.GONE);
        mImageClear.setVisibility(View.GONE);
        mAdapter = new SearchCityAdapter(this, mData);
        mListView.setAdapter(mAdapter);
        mKeyboardLayout.setOnKeyboardStateChangeListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change while the keyboard is reported shown calls
                // toggleSoftInput; with the keyboard hidden, scrolling does nothing.
                if (mKeyboardVisible)
                    UiUtils.toggleSoftInput(SearchCityActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(0);
    }

    @OnClick(R.id.view_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.image_clear)
    public void clear() {
        mEditSearch.setText(null);
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Removes spaces, newlines and carriage returns, so " Bei jing\n" becomes "Beijing" and a
        // query of only blanks counts as empty.
        String key = editable.toString().replaceAll(" ", "").replace("\n", "").replaceAll("\\r","");

        if (!TextUtils.isEmpty(key)) {
            // restartLoader replaces the previous query's loader; the keyword is set on the
            // returned loader with setExtras rather than passed as args, and forceLoad then starts
            // the load.
            QueryLoader fragment = (QueryLoader) getSupportLoaderManager().restartLoader(0, null, this);
            if (fragment != null) {
                Bundle extra = new Bundle();
                extra.putString("_key_word", key);
                fragment.setExtras(extra);
                fragment.forceLoad();
            }
            mImageClear.setVisibility(View.VISIBLE);
        } else {
            // For an empty query the list and the no-result text are cleared, and the clear icon
            // is hidden again.
            mAdapter.clear();
            mTextNoResult.setVisibility(View.GONE);
            mImageClear.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.list_view)
    public void onItemClicked(int id) {
        // id is the row position from the list's item click, not a row id; a click on an item that
        // is not a CityModel is ignored and the screen stays open.
        Object item = mListView.getItemAtPosition(id);
        if (item instanceof CityModel) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA, (CityModel)item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Both back and a row pick end here, so the same exit animation plays each time.
        overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_exit_translate_horizontal_anim_city_search);
    }

    @Override
    public Loader<ArrayList<CityModel>> onCreateLoader(int id, Bundle args) {
        return new QueryLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<CityModel>> loader, ArrayList<CityModel> data) {
        mAdapter.update(data);
        // The no-result text shows only when the loaded list leaves the adapter empty.
        mTextNoResult.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<CityModel>> loader) {
    }

    @Override
    public void onKeyBoardChangListener(int keyBoardState) {
        // state 3 means the soft keyboard is shown
        mKeyboardVisible = keyBoardState == 3;
    }
}
