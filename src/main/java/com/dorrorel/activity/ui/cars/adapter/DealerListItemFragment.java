/*
 * Shows a dealer list, taken from the fragment arguments, in a RecyclerView and forwards each row
 * action to the parent fragment when the parent implements ItemClickListener. Each update posts a
 * MultiStateLayoutChangeEvent on the default EventBus: 0 when the list has rows, 3 when it is null
 * or empty. Calling a dealer runs in steps that share mDealer: dialDialog stores the dealer, may
 * show a user agreement dialog first, and onAgreeClick or showPhoneDialog then opens the phone
 * dialog. Confirming the call comes back to onConfirmPhoneClick. The NBS calls wrap each lifecycle
 * method for tracing.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DealerListItemFragment extends BaseFragment implements DealerListItemAdapter.DealerClickListener, PhoneUtil.OnCallPhoneClickListener, UseCarHomeFragment.UserCarListener, UserAgreementListener {
    private static final String KEY_DATA = "key_data";
    private static final String KEY_ID = "key_id";
    private static final String KEY_TYPE = "key_type";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv)
    RecyclerView mRv;
    //经销商
    private List<Dealer> mDealerList;
    private DealerListItemAdapter mAdapter;
    private int mType;
    private  Dealer mDealer;
    private long mSeriesId;

    /**
     * The list must really be an ArrayList, or the cast throws ClassCastException; a null list
     * passes the cast. Keeping the data in the arguments bundle lets it survive when the system
     * recreates the fragment.
     */
    public static DealerListItemFragment newInstance(List<Dealer> dealerList, int type,long seriesId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_DATA, (ArrayList<? extends Parcelable>) dealerList);
        args.putInt(KEY_TYPE, type);
        args.putLong(KEY_ID, seriesId);
        DealerListItemFragment fragment = new DealerListItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults (type 0, series id 0, list null), so
        // setUp then calls update(null) and the empty state 3 is posted.
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
            mDealerList = bundle.getParcelableArrayList(KEY_DATA);
            mSeriesId = bundle.getLong(KEY_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_dealer_item, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment");
        return contentView;
    }


    private void setUp() {
        // Runs from onCreateView after setContentView, so mRv must already be assigned; the layout
        // manager is set before update attaches any adapter.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        update(mDealerList);
    }


    /**
     * The first non-empty list creates the adapter and attaches it, and later lists go to
     * adapter.update. A null or empty list leaves the adapter and its old rows untouched and only
     * posts state 3. mRv must be bound, so calls made before onCreateView reach a null view when
     * they create the adapter.
     */
    public void update(List<Dealer> dealerList) {
        if (dealerList != null && !dealerList.isEmpty()) {
            // 0：有数据
            EventBus.getDefault().post(new CarSeriesDealersChannelFragment.MultiStateLayoutChangeEvent(0));
            if (mAdapter == null) {
                mAdapter = new DealerListItemAdapter(dealerList, mType);
                mAdapter.setOnItemClick(this);
                mRv.setAdapter(mAdapter);
            } else {
                mAdapter.update(dealerList);
            }
        } else {
            // 3：无数据
            EventBus.getDefault().post(new CarSeriesDealersChannelFragment.MultiStateLayoutChangeEvent(3));
        }
    }

    @Override
    public void dialDialog(View view, Dealer dealer) {
        // A null result from ClickUtilsKt.click ends the call before mDealer changes.
        if (ClickUtilsKt.click(view) == null) return;
        // Stored before the checks so that onAgreeClick, which gets no dealer, and
        // onConfirmPhoneClick can use it later; it is also stored when the dealer is null or not
        // authed.
        mDealer=dealer;
        if (dealer != null) {
            // 只处理已认证的经销商
            if (dealer.isAuthed()) {
                //如果是隐藏电话，需要先弹免责声明弹窗
                if (dealer.isHidden()) {
                    //需要免责声明
                    boolean showUserAgreementDialog = UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager());
                    // A false result means no agreement dialog was shown, so the phone dialog
                    // opens at once; on true the flow waits for onAgreeClick.
                    if (!showUserAgreementDialog){
                        //直接弹窗
                        showPhoneDialog();
                    }
                }else {
                    showPhoneDialog();
                }
            }
        }
    }


    @Override
    public void askPrice(Dealer dealer) {
        // Both tracking events fire even when the parent fragment does not implement
        // ItemClickListener.
        AppUtil.clickEvent("7xundijia", "经销商列表");
        TrackCommonUtilsKt.trackAppClickWithId(null,"car_series_im_dealer_click",mSeriesId);
        if ((getParentFragment() instanceof ItemClickListener)) {
            ((ItemClickListener) getParentFragment()).onAskPriceClick(dealer);
        }
    }

    @Override
    public void onSpecialCarClick(Dealer dealer) {
        if ((getParentFragment() instanceof ItemClickListener)) {
            ((ItemClickListener) getParentFragment()).onSpecialCarClick(dealer);
        }
    }


    @Override
    public void onItemClick(SmartRecyclerAdapter sender, View view, int position, Dealer dealer) {
        // Forwards only when the inherited click() returns true; note the listener takes its
        // arguments in a different order (sender, dealer, position, view).
        if (click()) {
            if ((getParentFragment() instanceof ItemClickListener)) {
                ((ItemClickListener) getParentFragment()).onItemClick(sender, dealer, position, view);
            }
        }
    }

    /**
     * 拨打电话确认回调
     */
    @Override
    public void onConfirmPhoneClick() {
        if (mDealer!=null){
            // Records the call with the stored dealer's phone and id, this fragment's series id
            // and a fixed 0L.
            ExposeUtil.collectCallPhone(mDealer.getTelephone(),mDealer.getId(),mSeriesId,0L);
        }
    }

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    @Override
    public void onAgreeClick() {
        // Called from the agreement dialog; it relies on mDealer set earlier by dialDialog.
        showPhoneDialog();
    }

    private void showPhoneDialog(){
        if (mDealer!=null){
            // Passing this as the listener routes the confirm button back to onConfirmPhoneClick.
            PhoneUtil.showPhoneDialog(getActivity(), mDealer.getExt(), mDealer.getTelephone(), "7dianhua", "经销商列表", this);
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin call comes before super and the end call after it, so the trace covers the
        // superclass work.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * If the parent fragment does not implement this, row clicks, ask price and special car clicks
     * are dropped.
     */
    public interface ItemClickListener {
        void onItemClick(SmartRecyclerAdapter sender, Dealer t, int position, View itemView);

        void onAskPriceClick(Dealer dealer);

        void onSpecialCarClick(Dealer dealer);
    }
}
