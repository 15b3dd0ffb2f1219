/*
 * Shows a list of section headers in a slide-in screen and lets the user jump to one. open() packs
 * the list and the current selection into arguments and starts a SlideActivity that names this
 * class. onCreate() reads them back, and setup() builds the adapter and scrolls to the selection.
 * Tapping a row posts that header through SectionResult and closes the screen; the close item in
 * the options menu also closes it. Outside portrait the screen finishes in onCreate() before
 * reading anything.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.pub.util.SectionResult;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.view.CompatCheckBox;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionDrawerFragment extends BaseFragment {
  private static final String KEY_SELECTED = "selected";
  private static final String KEY_DATA = "data";
  public NBSTraceUnit _nbs_trace;
  @BindView(R.id.rv)
  RecyclerView mRv;
  private List<SectionHeader> mData;
  private SectionHeader mSelected;

  /**
   * The list is copied into an ArrayList because the bundle stores that type. selected may be
   * null, and then the first row is shown as chosen.
   */
  public static void open(ContextHelper helper, List<SectionHeader> data, SectionHeader selected) {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
    bundle.putParcelable(KEY_SELECTED, selected);

    SlideActivity.open(helper, SectionDrawerFragment.class.getName(), bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracingInFragment(getClass().getName());

    super.onCreate(savedInstanceState);

    // Outside portrait the screen ends right away; the create-end tracing call is repeated here
    // because the early return skips the one at the end.
    if (!UIExtensionKt.isPortrait()) {
      finish(4);
      NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
      return;
    }

    // Needed so that onCreateOptionsMenu() is called and the close item appears.
    setHasOptionsMenu(true);

    Bundle bundle = getArguments();
    // Both values come only from the arguments that open() fills.
    if (null != getArguments()) {
      mData = bundle.getParcelableArrayList(KEY_DATA);
      mSelected = bundle.getParcelable(KEY_SELECTED);
    }
    NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.SectionDrawerFragment", container);
    View view = setContentView(com.dorrorel.activity.R.layout.fragment_section_drawer, inflater, container);

    setup();

    NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SectionDrawerFragment");
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
    // The close item ends the screen; each return path calls the exit tracing hook.
    if (item.getItemId() == com.dorrorel.activity.R.id.menu_navigation_close) {
      close();
      NBSActionInstrumentation.onOptionsItemSelectedExit();
      return true;
    }

    boolean handled = super.onOptionsItemSelected(item);
    NBSActionInstrumentation.onOptionsItemSelectedExit();
    return handled;
  }

  private void setup() {
    setTitle(com.dorrorel.activity.R.string.text_index);

    mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    SectionAdapter adapter = new SectionAdapter();
    // Tapping a row hands its header to SectionResult.post() and then closes the screen.
    adapter.setOnItemClick(new OnItemClickListener<SectionHeader>() {
      @Override
      public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SectionHeader data) {
        SectionResult.post(data);
        close();
      }
    });
    mRv.setAdapter(adapter);

    // indexOf() compares with equals(), as onBindViewHolder() does; a selection not in the list
    // leaves the list at the top.
    if (null != mSelected) {
      int position = mData.indexOf(mSelected);
      if (position != -1) {
        mRv.scrollToPosition(position);
      }
    }
  }

  /**
   * Only a SlideActivity host is closed; any other host is left as it is.
   */
  private void close() {
    FragmentActivity activity = getActivity();
    if (activity instanceof SlideActivity) {
      ((SlideActivity) activity).close();
    }
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
    super.onPause();
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.SectionDrawerFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SectionDrawerFragment");
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.pub.SectionDrawerFragment",this);
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SectionDrawerFragment");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Holds the name text and the check box of one row.
   */
  private class SectionHolder extends RecyclerView.ViewHolder {
    CompatCheckBox mCcb;
    TextView mTvName;

    SectionHolder(View itemView) {
      super(itemView);
      mTvName = itemView.findViewById(com.dorrorel.data.R.id.tv_name);
      mCcb = itemView.findViewById(com.dorrorel.activity.R.id.ccb);
    }
  }

  /**
   * Rows come straight from mData, so getCount() and getItem() follow that list.
   */
  private class SectionAdapter extends SmartRecyclerAdapter<SectionHeader, SectionHolder> {
    @Override
    protected SectionHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
      return new SectionHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_section_drawer, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, SectionHolder holder, int position) {
      SectionHeader item = getItem(position);

      holder.mTvName.setText(item.text());
      // With no selection the first row is marked; otherwise the row equal to mSelected is marked.
      // For example, with mSelected null and three rows, only row 0 gets the blue text and the
      // visible check.
      boolean isChecked = mSelected == null ? position == 0 : item.equals(mSelected);
      if (isChecked) {
        holder.mTvName.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_blue_selector, com.dorrorel.activity.R.color.color_text_blue_selector));
        holder.mCcb.setChecked(true);
        holder.mCcb.setVisibility(View.VISIBLE);
      } else {
        holder.mTvName.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        holder.mCcb.setChecked(false);
        // INVISIBLE rather than GONE keeps the check box's space, so unchecked names line up with
        // the checked one.
        holder.mCcb.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public SectionHeader getItem(int position) {
      return mData.get(position);
    }

    @Override
    public int getCount() {
      return mData.size();
    }
  }
}
