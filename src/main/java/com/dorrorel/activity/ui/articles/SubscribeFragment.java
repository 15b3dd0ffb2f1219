/*
 * Runs the screen where the user edits which tabs they subscribe to, using two four-column grids:
 * the top one holds subscribed tabs and can be reordered by long-press drag, and the bottom one
 * holds the tabs not subscribed. Both lists are read from shared preferences as JSON when the view
 * is built, and save() writes them back. Tapping a bottom tab moves it to the top grid, and the
 * top adapter's onRemove callback moves a tab back down. Any edit sets isChanged. Closing through
 * finish() or back then saves and returns the subscribed list in the result Intent, and callers
 * read it with isOK() and getSubscribed(). onPause saves as well unless a close path has already
 * done so.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.after.SubscribedAfterKt;
import com.dorrorel.activity.ui.articles.adapter.NotSubscribedAdapter;
import com.dorrorel.activity.ui.articles.adapter.SubscribedAdapter;
import com.dorrorel.activity.ui.articles.presenter.SubscribePresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.ISwipeBackSupport;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.data.entity.TabBean;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.core.ISwipeBackActivity;

import nucleus5.factory.RequiresPresenter;

/**
 * Tells the nucleus presenter factory to create a SubscribePresenter for this BaseFragment.
 */
@RequiresPresenter(SubscribePresenter.class)
public class SubscribeFragment extends BaseFragment<SubscribePresenter> implements OnItemClickListener<TabBean>
        , SubscribedAdapter.ChangeListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * These bound views are assigned by SubscribeFragment_ViewBinding.
     */
    @BindView(R.id.rv_subscribe)
    RecyclerView mRvSubscribe;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.divider_top)
    View mDividerTop;
    @BindView(R.id.divider_bottom)
    View mDividerBottom;
    /**
     * Top grid adapter; its item order is what save() stores and what the result Intent returns.
     */
    private SubscribedAdapter mSubscribedAdapter;
    private NotSubscribedAdapter mNotSubscribedAdapter;
    /**
     * Set by finish() and onBackPressedSupport() after they save, so the onPause that follows does
     * not save a second time.
     */
    private boolean haveSavedWhenClose = false;
    private boolean isRemoveSubscribeXLive = false;
    private boolean isRemoveNotSubscribeXLive = false;
    private int position = 0;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Starts the container activity for a result with request code 1028, the same value isOK()
     * accepts.
     */
    public static void open(ContextHelper contextHelper) {
        Bundle args = new Bundle();
        FragmentContainerActivity.openForResult(contextHelper, 1028, SubscribeFragment.class.getName(), args,
                2);
    }

    /**
     * Used both as the saved-state Bundle key and as the result Intent extra that getSubscribed()
     * reads.
     */
    private static final String KEY_SUBSCRIBED = "subscribed";
    private static final String KEY_NOT_SUBSCRIBED = "not_subscribed";
    private static final String KEY_COMBO_CHANNEL = "combo_channel";

    /**
     * Set by every move, removal and reorder; while it is false, saveAndSetResult() neither saves
     * nor sets a result.
     */
    private boolean isChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        // Turns off swipe-back on the host activity through both interfaces it may implement, and
        // then enables it on this fragment, so only the fragment's own swipe-back stays active.
        FragmentActivity activity = getActivity();
        if (activity instanceof ISwipeBackSupport){
            ((ISwipeBackSupport) activity).setSwipeBackEnableSupport(false);
        }
        if (activity instanceof ISwipeBackActivity){
            ((ISwipeBackActivity) activity).setSwipeBackEnable(false);
        }
        setSwipeBackEnable(true);
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Keeps edits even when the screen is left without finish() or back, for example when the
        // app goes to the background.
        if (!haveSavedWhenClose){
            save();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SubscribeFragment.this.getClass().getName(), "com.dorrorel.activity.ui.articles.SubscribeFragment", container);
        View contentView = setContentView(R.layout.fragment_subscribe_after, inflater, container);
        // The subscribed list is stored as JSON under "subscribe" and the unsubscribed list under
        // "unSubscribe"; save() writes to the same two keys.
        String stringValue = SharePreferenceUtil.getStringValue(getContext(), "subscribe", "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<TabBean>>() {
        }.getType();
        // gson is always a Gson, so parsing goes through NBSGsonInstrumentation.fromJson.
        List<TabBean> tabBeans = (List<TabBean>) (gson instanceof Gson
                ? NBSGsonInstrumentation.fromJson(gson, stringValue, type) : gson.fromJson(stringValue, type));
        String unSubscribeSharedValue = "unSubscribe";
        String unSubscribeValue = SharePreferenceUtil.getStringValue(getContext(), unSubscribeSharedValue, "");
        Type unSubscribeType = new TypeToken<List<TabBean>>() {
        }.getType();
        List<TabBean> defaultTabBeans = (List<TabBean>) (gson instanceof Gson
                ? NBSGsonInstrumentation.fromJson(gson, unSubscribeValue, unSubscribeType) : gson.fromJson(unSubscribeValue, unSubscribeType));

        // Dragging starts only on a long press, not on a plain move, so a short touch on a top tab
        // is not taken as a drag.
        RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        mRvSubscribe.setLayoutManager(new GridLayoutManager(getContext(),4));

        mSubscribedAdapter = new SubscribedAdapter(tabBeans);
        // The drag manager's wrapped adapter is set on the top grid, and the manager is attached
        // to that grid afterwards.
        RecyclerView.Adapter wrappedAdapter = dragMgr.createWrappedAdapter(mSubscribedAdapter);
        mRvSubscribe.setAdapter(wrappedAdapter);
        // Routes removals and reorders from the top grid back to onRemove() and
        // onPositionChanged().
        mSubscribedAdapter.setChangeListener(this);
        dragMgr.attachRecyclerView(mRvSubscribe);

        mRv.setLayoutManager(new GridLayoutManager(getContext(),4));
        mNotSubscribedAdapter = new NotSubscribedAdapter(defaultTabBeans);

        // Taps on the bottom grid arrive in onItemClick(), which moves the tapped tab to the top
        // grid.
        mNotSubscribedAdapter.setOnItemClick(this);
        mRv.setAdapter(mNotSubscribedAdapter);

        vLine.setBackgroundResource(R.color.color_2fbf96);
        // Nested scrolling is turned off on both grids.
        ViewCompat.setNestedScrollingEnabled(mRvSubscribe, false);
        ViewCompat.setNestedScrollingEnabled(mRv, false);
        addListeners();
        NBSFragmentSession.fragmentOnCreateViewEnd(SubscribeFragment.this.getClass().getName(), "com.dorrorel.activity.ui.articles.SubscribeFragment");
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubscribedAfterKt.changeTopBar(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each list is copied into an ArrayList because putParcelableArrayList needs one; a null
        // adapter means its key is not written.
        if (mSubscribedAdapter != null){
            ArrayList<TabBean> tabs = new ArrayList<>(mSubscribedAdapter.getItems());
            outState.putParcelableArrayList(KEY_SUBSCRIBED, tabs);
        }
        if (mNotSubscribedAdapter != null){
            ArrayList<TabBean> tabs = new ArrayList<>(mNotSubscribedAdapter.getItems());
            outState.putParcelableArrayList(KEY_NOT_SUBSCRIBED, tabs);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On restore, only the logo's visibility is refreshed, based on the bottom adapter's
        // current count.
        if (savedInstanceState != null){
            List<TabBean> subscribed = savedInstanceState.getParcelableArrayList(KEY_SUBSCRIBED);
            List<TabBean> notSubscribed = savedInstanceState.getParcelableArrayList(KEY_NOT_SUBSCRIBED);
            checkNotSubscribed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_subscribe, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close menu item goes through finish(), so the result is set before the screen
        // closes.
        if (item.getItemId() == R.id.menu_navigation_close) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void finish() {
        saveAndSetResult();
        // The flag is set after saving, so the onPause that runs during closing skips its own
        // save.
        haveSavedWhenClose = true;
        super.finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        saveAndSetResult();
        haveSavedWhenClose = true;
        // Returns false after setting the result, so the default back handling still closes the
        // screen.
        return false;
    }

    @Override
    protected void onThemeChanged() {
        // Re-reads each themed color and drawable, falling back to a fixed resource, and notifies
        // both adapters so their items are drawn again in the new theme.
        getContentView().setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        mTv.setBackgroundColor(getColor(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        mTv.setTextColor(getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
        mRv.setBackgroundColor(getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        if(null != mSubscribedAdapter) mSubscribedAdapter.notifyDataSetChanged();
        if(null != mNotSubscribedAdapter) mNotSubscribedAdapter.notifyDataSetChanged();
        mIvLogo.setImageResource(getResourcesId(getContext(), R.attr.ic_subscribe_logo, R.drawable.ic_subscribe_logo));
        mDividerTop.setBackgroundColor(getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
        mDividerBottom.setBackgroundColor(getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
    }



    @Override
    public void onRemove(TabBean tabBean, View itemView) {
        // A null tab is ignored and does not set isChanged.
        if (tabBean == null){
            return;
        }
        isChanged = true;
        // The tab is unfixed, appended to the end of the bottom grid, and saved at once; the logo
        // is then hidden because the bottom grid is no longer empty.
        tabBean.setFixed(false);
        mNotSubscribedAdapter.add(tabBean);
        save();
        checkNotSubscribed();
    }

    @Override
    public void onPositionChanged() {
        // A drag reorder only sets the flag; the new order is written by the next save().
        isChanged = true;
    }

    private void checkNotSubscribed(){
        // The logo shows when the bottom grid is empty or its adapter is not yet created.
        // INVISIBLE keeps the logo's space in the layout.
        if (mNotSubscribedAdapter == null || mNotSubscribedAdapter.getItemCount() == 0){
            mIvLogo.setVisibility(View.VISIBLE);
        } else {
            mIvLogo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the caller's result: returns null for a null Intent, otherwise the list stored under
     * KEY_SUBSCRIBED.
     */
    public static List<TabBean> getSubscribed(Intent data) {
        if (data == null) {
            return null;
        }

        return data.getParcelableArrayListExtra(KEY_SUBSCRIBED);
    }

    private void saveAndSetResult() {
        // With no edits, nothing is saved and no result is set, so the caller gets the activity's
        // default result.
        if (!isChanged) return;
        save();
        Intent data = new Intent();
        // The result holds a copy of the top grid in its current order, including drag reorders.
        data.putParcelableArrayListExtra(KEY_SUBSCRIBED, new ArrayList<>(mSubscribedAdapter.getItems()));
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    /**
     * Copies both adapters' items into new lists; a null adapter or a null or empty item list
     * gives an empty list, which Gson writes as "[]".
     */
    private void save() {
        List<TabBean> subscribed = new ArrayList<>();
        if (mSubscribedAdapter != null) {
            if (mSubscribedAdapter.getItems() != null) {
                subscribed.addAll(mSubscribedAdapter.getItems());
            }
        }
        List<TabBean> unSubscribed = new ArrayList<>();
        if (mNotSubscribedAdapter != null) {
            List<TabBean> items = mNotSubscribedAdapter.getItems();
            if (items != null && items.size() > 0) {
                unSubscribed.addAll(items);
            }
        }

        Gson gson = new Gson();
        String value;
        String sharedKey = "subscribe";
        String unSubscribeKey = "unSubscribe";
        if (gson instanceof Gson) value = NBSGsonInstrumentation.toJson(gson, subscribed);
        else value = gson.toJson(subscribed);
        SharePreferenceUtil.setValue(getContext(), sharedKey, value);
        if (gson instanceof Gson) value = NBSGsonInstrumentation.toJson(gson, unSubscribed);
        else value = gson.toJson(unSubscribed);
        SharePreferenceUtil.setValue(getContext(), unSubscribeKey, value);
    }

    /**
     * Hides the back arrow, sets the title, and shows the close icon, which closes through
     * finish() so the save-and-result path runs.
     */
    public void toolbarChange() {
        allowBack(false);
        setTitle(getString(R.string.text_my_subscription_title));
        getView().findViewById(com.dorrorel.data.R.id.iv_close).setVisibility(View.VISIBLE);
        getView().findViewById(com.dorrorel.data.R.id.iv_close).setOnClickListener(v -> finish());
    }

    private void addListeners() {
    }

    /**
     * Returns true only for request code 1028, the code used by open().
     */
    public static boolean isOK(int requestCode) {
        if (requestCode == 1028) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, TabBean item) {
        isChanged = true;
        TabBean tabBean = mNotSubscribedAdapter.remove(position);
        tabBean.setFixed(false);
        mSubscribedAdapter.add(tabBean);
        checkNotSubscribed();
        save();
    }

    @Override
    public void onResume() {
        // The NBS session calls bracket each lifecycle callback, with begin or start hooks before
        // the super call and end hooks after it.
        NBSFragmentSession.fragmentSessionResumeBegin(SubscribeFragment.this.getClass().getName(), "com.dorrorel.activity.ui.articles.SubscribeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SubscribeFragment.this.getClass().getName(), "com.dorrorel.activity.ui.articles.SubscribeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SubscribeFragment.this.getClass().getName(), "com.dorrorel.activity.ui.articles.SubscribeFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SubscribeFragment.this.getClass().getName(), "com.dorrorel.activity.ui.articles.SubscribeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SubscribeFragment.this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
