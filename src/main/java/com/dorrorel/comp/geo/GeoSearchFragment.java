/*
 * Runs a city search screen: each edit in the EditSearchView reaches onTextChange, which sends
 * non-blank trimmed text to the presenter's queryCity and clears the list for blank text. Matches
 * arrive through onSearchResult, which fills or refreshes the list adapter. Tapping a row either
 * saves the city as the app's used city through LocationUtil or posts it as a CityResult on the
 * default EventBus, depending on a flag passed in the arguments, and then closes the host
 * activity. After every state change, changeViewState recomputes the clear icon and the empty
 * label from the current input and adapter.
 */
package com.dorrorel.comp.geo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.adapter.GeoSearchAdapter;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.presenter.GeoCityPresenter;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.geo.view.EditSearchView;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(GeoCityPresenter.class)
public class GeoSearchFragment extends AbsFragment<GeoCityPresenter> implements OnItemClickListener<City>, EditSearchView.OnTextChangeListener {

    /**
     * Bundle key for the flag that open writes and onCreate reads back.
     */
    private static final String KEY_UPDATE_CITY = "key_update_city";

    public NBSTraceUnit _nbs_trace;

    /**
     * True means a chosen city replaces the app's used city; false means it is only posted as an
     * event. It falls back to true when the argument is absent.
     */
    boolean isUpdateAppCity;

    private EditSearchView mSearchView;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;

    /**
     * Null until the first result arrives, then reused, so the RecyclerView is set up only once.
     */
    GeoSearchAdapter mAdapter;

    public GeoSearchFragment() {
    }

    /**
     * Puts the flag into the arguments and hands this fragment's class name to
     * GeoSearchActivity.open.
     */
    public static void open(ContextHelper helper, boolean updateAppCity) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_UPDATE_CITY, updateAppCity);
        GeoSearchActivity.open(
                helper, GeoSearchFragment.class.getName(), GeoSearchActivity.class, args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment needs an arguments Bundle, as open
        // supplies.
        isUpdateAppCity = getArguments().getBoolean(KEY_UPDATE_CITY, true);
        injectorPresenter();
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.geo.GeoSearchFragment", container);
        View root = inflater.inflate(R.layout.geo_search_fragment, container, false);
        setContentView(root);

        mSearchView = findViewById(R.id.esv);
        mRecyclerView = findViewById(R.id.rv);
        mTvEmpty = findViewById(R.id.tv_empty);

        setTitle(com.dorrorel.comp.geo.R.string.geo_text_search_title);
        allowBack(true, ThemeUtil.getResourcesId(getContext(),com.dorrorel.comp.geo.R.attr.ic_back_selector,com.dorrorel.comp.geo.R.drawable.ic_back_selector));
        mSearchView.setHint(com.dorrorel.comp.geo.R.string.geo_text_search_hint);
        mSearchView.setListener(this);
        // Sets the starting state: with empty input, both the clear icon and the empty label are
        // hidden.
        changeViewState();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.geo.GeoSearchFragment");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where no view was ever created.
        if (null != mSearchView) mSearchView.dispose();
        super.onDestroyView();
    }

    /**
     * Clear input text.
     */
    @OnClick(R2.id.iv_clear)
    public void onClearText(View view) {
        clearInputText();
        // Refreshes the clear icon and the empty label straight after the text is wiped.
        changeViewState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Up finishes the whole host activity and returns true, so super never sees this item.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    public void onSearchResult(List<City> cities, String keyword) {
        // On the first result the adapter is built, given a linear layout, and wired to this
        // fragment for clicks. Later results only swap in the new list and keyword.
        if (null == mAdapter) {
            mAdapter = new GeoSearchAdapter(cities, keyword);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.update(cities, keyword);
        }
        changeViewState();
    }

    /**
     * Empties the list by passing a null list and a null keyword through the same path as a real
     * result.
     */
    public void onSearchNoCities() {
        onSearchResult(null, null);
        changeViewState();
    }

    /**
     * The clear icon shows only for non-blank input. The empty label shows only when the input is
     * non-blank and the adapter is missing or has no items. For example, "  " trims to "" and
     * hides both, while "abc" with zero matches shows the label.
     */
    private void changeViewState() {

        if (checkInputText()) {
            mSearchView.ivClear.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            mSearchView.ivClear.setVisibility(View.INVISIBLE);
        }

        if (!checkInputText()) {
            mTvEmpty.setVisibility(View.INVISIBLE);
        } else {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (null == adapter || adapter.getItemCount() == 0) {
                mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                mTvEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

    private String getInputText() {
        // Trimmed, so whitespace-only input counts as empty everywhere.
        return mSearchView.editText.getText().toString().trim();
    }

    private void clearInputText() {
        mSearchView.editText.setText("");
    }

    private boolean checkInputText() {
        String inputText = getInputText();
        return !TextExtensionKt.isEmpty(inputText);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, City city) {
        // When click() returns false the tap is dropped and nothing is saved or posted.
        if (!click()) {
            return;
        }

        if (isUpdateAppCity) {
            LocationUtil.get().updateUsedCity(getContext(), new CurrentCity(city));
        } else {
            CityResult.post(EventBus.getDefault(), city);
        }
        // Runs after either branch, so any chosen city closes the screen.
        getActivity().finish();
    }

    @Override
    public void onTextChange(CharSequence text) {
        // The views are refreshed before the query, so the icon state follows the text at once.
        changeViewState();
        if (checkInputText()) {
            getPresenter().queryCity(getInputText());
        } else {
            onSearchNoCities();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Tracing hooks wrap super.onResume; each lifecycle override here brackets its super call
        // the same way.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.geo.GeoSearchFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.geo.GeoSearchFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.geo.GeoSearchFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.geo.GeoSearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is reported to the tracing session before super updates it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
