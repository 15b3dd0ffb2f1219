/*
 * Shows a fixed list of regions paired with calling codes and reports the entry the user taps.
 * onViewCreated builds the list and hands it to a SelectAreaAdapter on the bound RecyclerView,
 * with the fragment itself registered as the item click listener. onItemClick posts a
 * PhoneLoginEvent.SelectAreaEvent carrying the chosen entry on the default EventBus and closes the
 * fragment, so the result leaves only through that event. The toolbar's home item closes the
 * fragment without posting anything. The remaining lifecycle overrides place instrumentation
 * session calls around the superclass calls.
 */
package com.dorrorel.comp.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.account.adapter.SelectAreaAdapter;
import com.dorrorel.comp.account.data.SelectAreaEntity;
import com.dorrorel.comp.account.event.PhoneLoginEvent;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountSelectAreaFragment extends AbsFragment
        implements OnItemClickListener<SelectAreaEntity> {

    /**
     * Display names paired with calling codes, each pair becoming one SelectAreaEntity. The
     * declaration order here has no effect on row order, which the adds in onViewCreated set.
     */
    private static final String US_NAME = "美国";
    private static final int US_CODE = 1;

    private static final String CN_NAME = "中国";
    private static final int CN_CODE = 86;

    private static final String VN_NAME = "越南";
    private static final int VN_CODE = 84;

    private static final String ID_NAME = "印度尼西亚";
    private static final int ID_CODE = 62;

    private static final String JP_NAME = "日本";
    private static final int JP_CODE = 81;

    private static final String TW_NAME = "台湾";
    private static final int TW_CODE = 886;

    private static final String MO_NAME = "澳门";
    private static final int MO_CODE = 853;

    private static final String KR_NAME = "韩国";
    private static final int KR_CODE = 82;

    private static final String MY_NAME = "马来西亚";
    private static final int MY_CODE = 60;

    private static final String IN_NAME = "印度";
    private static final int IN_CODE = 91;

    private static final String NZ_NAME = "新西兰";
    private static final int NZ_CODE = 64;

    private static final String FR_NAME = "法国";
    private static final int FR_CODE = 33;

    private static final String IT_NAME = "意大利";
    private static final int IT_CODE = 39;

    private static final String TH_NAME = "泰国";
    private static final int TH_CODE = 66;

    private static final String CA_NAME = "加拿大";
    /**
     * CA_CODE equals US_CODE, both 1, so two rows carry the same code. A receiver that looks only
     * at the code cannot tell which of those two rows was tapped.
     */
    private static final int CA_CODE = 1;

    private static final String DE_NAME = "德国";
    private static final int DE_CODE = 49;

    private static final String RU_NAME = "俄罗斯";
    private static final int RU_CODE = 7;

    private static final String ES_NAME = "西班牙";
    private static final int ES_CODE = 34;

    private static final String AU_NAME = "澳大利亚";
    private static final int AU_CODE = 61;

    private static final String UK_NAME = "英国";
    private static final int UK_CODE = 44;

    private static final String SA_NAME = "沙特阿拉伯";
    private static final int SA_CODE = 966;

    private static final String HK_NAME = "香港";
    private static final int HK_CODE = 852;

    private static final String SG_NAME = "新加坡";
    private static final int SG_CODE = 65;

    public NBSTraceUnit _nbs_trace;

    /**
     * Assigned by AccountSelectAreaFragment_ViewBinding and nulled by its unbind. onViewCreated
     * dereferences it, so the binding must have run by then.
     */
    @BindView(R2.id.rv)
    RecyclerView mRv;

    /**
     * Created anew on every onViewCreated, so recreating the view builds a new list and a new
     * adapter.
     */
    private SelectAreaAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass's work falls inside the traced
        // span, and the end marker follows it. The later overrides mostly use the same begin,
        // super, end order.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.comp.account.AccountSelectAreaFragment", container);
        View view = setContentView(R.layout.fragment_select_area, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.comp.account.AccountSelectAreaFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without this the fragment is not offered options menu selections, so the home item
        // checked in onOptionsItemSelected would not arrive here.
        setHasOptionsMenu(true);

        setTitle(getString(R.string.account_select_area));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        // Row order is the order of these adds: 23 entries, with CN first and AU last. Zero-based
        // position 4 is the US entry with code 1, and position 6 is CA, also with code 1.
        final List<SelectAreaEntity> dataList = new ArrayList<>();
        dataList.add(new SelectAreaEntity(CN_CODE, CN_NAME));
        dataList.add(new SelectAreaEntity(HK_CODE, HK_NAME));
        dataList.add(new SelectAreaEntity(TW_CODE, TW_NAME));
        dataList.add(new SelectAreaEntity(MO_CODE, MO_NAME));
        dataList.add(new SelectAreaEntity(US_CODE, US_NAME));
        dataList.add(new SelectAreaEntity(JP_CODE, JP_NAME));
        dataList.add(new SelectAreaEntity(CA_CODE, CA_NAME));
        dataList.add(new SelectAreaEntity(SG_CODE, SG_NAME));
        dataList.add(new SelectAreaEntity(UK_CODE, UK_NAME));
        dataList.add(new SelectAreaEntity(KR_CODE, KR_NAME));
        dataList.add(new SelectAreaEntity(DE_CODE, DE_NAME));
        dataList.add(new SelectAreaEntity(MY_CODE, MY_NAME));
        dataList.add(new SelectAreaEntity(RU_CODE, RU_NAME));
        dataList.add(new SelectAreaEntity(IN_CODE, IN_NAME));
        dataList.add(new SelectAreaEntity(FR_CODE, FR_NAME));
        dataList.add(new SelectAreaEntity(NZ_CODE, NZ_NAME));
        dataList.add(new SelectAreaEntity(VN_CODE, VN_NAME));
        dataList.add(new SelectAreaEntity(IT_CODE, IT_NAME));
        dataList.add(new SelectAreaEntity(TH_CODE, TH_NAME));
        dataList.add(new SelectAreaEntity(SA_CODE, SA_NAME));
        dataList.add(new SelectAreaEntity(ID_CODE, ID_NAME));
        dataList.add(new SelectAreaEntity(ES_CODE, ES_NAME));
        dataList.add(new SelectAreaEntity(AU_CODE, AU_NAME));
        mAdapter = new SelectAreaAdapter(dataList);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        // Registering the fragment routes taps to onItemClick below, where object is the entity at
        // the tapped position.
        mAdapter.setOnItemClick(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes the screen without posting a SelectAreaEvent, so a subscriber waiting for a
        // selection receives nothing when the user backs out.
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The exit call appears on both return paths so that every enter at the top is closed
            // before returning.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Other menu items go to the superclass, and its result is returned after the exit call.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int position, SelectAreaEntity object) {
        // The posted entity is the one the adapter passed in, so it is exactly one of the pairs
        // above. For example, tapping the third row posts code 886 with TW_NAME.
        EventBus.getDefault().post(new PhoneLoginEvent.SelectAreaEvent(object));
        // finish comes after the post, so the event has already been handed to EventBus before the
        // fragment closes.
        finish();
    }

    @Override
    public void onPause() {
        // Unlike the other overrides, the session is paused before super.onPause, and there is no
        // end marker after it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.comp.account.AccountSelectAreaFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.comp.account.AccountSelectAreaFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.comp.account.AccountSelectAreaFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.comp.account.AccountSelectAreaFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to instrumentation before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
