/*
 * Header row for the personal center when a user is logged in. The constructor inflates the header
 * layout and binds its views, and setClickListener supplies the callback that the click handlers
 * and the rights-card adapter forward to. onBindView fills the profile, the optional rights-card
 * area, the counters, the wallet and the theme colors from a PersonalInfo. It also stores the
 * wallet on llWallet so the wallet click can hand it back. A LoginEmptyHeader item hides the name
 * labels and skips the card and profile section, but still runs the shared counter, wallet and
 * theme steps.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.personal.home.adapter.rightscard.RightsCardItemAdapter;
import com.dorrorel.activity.ui.user.adapter.PersonalCenterAdapter;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PersonalInfo;
import com.dorrorel.data.entity.WalletResp;

import java.util.ArrayList;
import java.util.List;

public class PersonalLoginHeader extends PersonalHolder<PersonalInfo> {

    @BindView(R.id.sdv_personal_icon)
    SimpleDraweeView sdvPersonalIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id._ll_follows)
    LinearLayout LlFollows;

    @BindView(R.id._rl)
    RelativeLayout Rl;

    @BindView(R.id.tv_follow_number)
    TextView tvFollow;
    @BindView(R.id.tv_fans_number)
    TextView tvFans;
    @BindView(R.id.tv_coin_number)
    TextView tvCoin;
    @BindView(R.id.tv_wallet_number)
    TextView tvWallet;

    @BindView(R.id.iv_badge)
    SimpleDraweeView mSdvBadge;
    @BindView(R.id.iv_badge1)
    SimpleDraweeView mSdvBadge1;
    @BindView(R.id.iv_badge2)
    SimpleDraweeView mSdvBadge2;
    @BindView(R.id.iv_badge3)
    SimpleDraweeView mSdvBadge3;
    @BindView(R.id.iv_badge4)
    SimpleDraweeView mSdvBadge4;
    @BindView(R.id.iv_badge5)
    SimpleDraweeView mSdvBadge5;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_coin)
    TextView tvCoinStr;
    @BindView(R.id.tv_fans)
    TextView tvFansStr;
    @BindView(R.id.tv_follow)
    TextView tvFollowStr;

    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.iv_ford)
    SimpleDraweeView mIvFord;
    @BindView(R.id.iv_tan_xiang)
    SimpleDraweeView mIvTanX;

    @BindView(com.dorrorel.comp.articles.R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;


    @BindView(R.id.rl_card)
    RelativeLayout mRlCard;
    @BindView(R.id.rv_card)
    RecyclerView mRvCard;
    @BindView(R.id.rl_not_open)
    RelativeLayout mRlCardUnopen;
    @BindView(R.id.rl_single_open)
    RelativeLayout mRlCardOpened;
    @BindView(R.id.sdv_not_open_bg)
    SimpleDraweeView mSdvNotOpenBg;
    @BindView(R.id.tv_desc)
    TextView mTvNotOpenDesc;
    @BindView(R.id.sdv_bg)
    SimpleDraweeView mSdvBg;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_date)
    TextView mTvCardDate;
    @BindView(R.id.view_middle)
    View vLineMiddle;
    @BindView(R.id.tv_text_mine)
    TextView tvTextMine;

    @BindView(com.dorrorel.comp.db.R.id.rl_parent)
    RelativeLayout mRlParent;

    @BindView(R.id.tv_speaking_author_flag)
    TextView tvSpeakingAuthorFlag;

    /**
     * May stay null; each click handler checks it, but the card click lambdas and the card adapter
     * use it as set at bind time.
     */
    private PersonalCenterAdapter.OnItemClickListener listener;
    /**
     * Created lazily on the first bind that reaches card status 3, then reused by later binds on
     * this holder.
     */
    private RightsCardItemAdapter mCardAdapter;

    public PersonalLoginHeader(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_personal_login_header);
        ButterKnife.bind(this, itemView);
    }

    public void setClickListener(PersonalCenterAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the name view's top edge relative to its parent in pixels, which is only meaningful
     * after layout has run.
     */
    public int getPersonalNameViewTop(){
        return tvName.getTop();
    }

    /**
     * Bound by a literal integer id, so the header layout must contain a view with exactly that id
     * or this handler never fires.
     */
    @OnClick(2131296295)
    void onOpenPersonalInfo(View view) {
        if (null != listener) {
            listener.onOpenPersonalInfo();
        }
    }

    @OnClick(R.id._ll_fans)
    void onOpenFansInfo(View view) {
        if (null != listener) {
            listener.onOpenFans();
        }
    }

    @OnClick(R.id._ll_follows)
    void onOpenFollowsInfo(View view) {
        if (null != listener) {
            listener.onOpenFollows();
        }
    }

    @OnClick(R.id._ll_coin)
    void onOpenXcarCoinsInfo(View view) {
        if (null != listener) {
            listener.onOpenXcarCoin(view);
        }
    }

    @OnClick(R.id.ll_wallet)
    void onOpenWallet(View view) {
        if (null != listener) {
            // The tag is the WalletResp stored by onBindView, so the listener gets the wallet from
            // the most recent bind.
            WalletResp wallet = (WalletResp) view.getTag();
            listener.onOpenWallet(wallet);
        }
    }

    /**
     * Exactly one of the three card presentations is meant to be shown per bind, for example
     * VISIBLE, GONE, GONE for status 1.
     */
    private void setCarVisibleStatus(int unopenedVisibility, int openedVisibility, int listVisibility) {
        mRlCardUnopen.setVisibility(unopenedVisibility);
        mRlCardOpened.setVisibility(openedVisibility);
        mRvCard.setVisibility(listVisibility);
    }

    @Override
    public void onBindView(final Context context, PersonalInfo item) {
        // LoginEmptyHeader is a PersonalInfo subtype, which is why the steps after this if/else
        // can still read counts and the wallet from it.
        if (item instanceof PersonalCenterAdapter.LoginEmptyHeader) {
            emptyData();
        } else {
            haveData();

            // The card area needs both the show flag and card data; otherwise the else branch
            // shrinks the parent and hides the card container.
            if (item.isShowCard() && item.getCarInfo() != null) {
                ViewGroup.LayoutParams params = mRlParent.getLayoutParams();
                // The parent is 186 dp tall with the card and 146 dp without it, and is always
                // screen width; the params object is edited in place.
                params.height = DimenExtensionKt.dp2px(186);
                params.width = ContextExtensionKt.getScreenWidth(context);
                mRlCard.setVisibility(View.VISIBLE);
                final PersonalInfo.PersonCard carInfo = item.getCarInfo();
                // Status 1 with at least one item shows the unopened card built from the first
                // item. Status 2 with at least one item shows the opened single card. Status 3
                // needs at least two items for the horizontal list. For example, status 3 with a
                // single item matches none of the three branches.
                if (carInfo.getCardStatus() == 1
                        && carInfo.getCardList() != null
                        && carInfo.getCardList().size() > 0) {
                    setCarVisibleStatus(View.VISIBLE, View.GONE, View.GONE);

                    final PersonalInfo.PersonCardItem singleItem = carInfo.getCardList().get(0);
                    if (!TextUtils.isEmpty(singleItem.getCardBgImg())) {
                        mSdvNotOpenBg.setImageURI(singleItem.getCardBgImg());
                    } else {
                        mSdvNotOpenBg.setImageURI("res://"+context.getPackageName()+"/2131232241");
                    }
                    mTvNotOpenDesc.setText(singleItem.getCardName());
                    if (!TextUtils.isEmpty(singleItem.getFontColor())) {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, so fontColor must be a valid color such as "#RRGGBB".
                        mTvNotOpenDesc.setTextColor(Color.parseColor(singleItem.getFontColor()));
                    }
                    // The lambda captures this bind's singleItem and carInfo, so a click reports
                    // the card shown at that time.
                    mRlCardUnopen.setOnClickListener(v -> listener.onOpenCard(singleItem.getUrl(), carInfo.getCardStatus(), singleItem.getCardName()));
                } else if (carInfo.getCardStatus() == 2
                        && carInfo.getCardList() != null
                        && carInfo.getCardList().size() > 0) {
                    setCarVisibleStatus(View.GONE, View.VISIBLE, View.GONE);
                    // The opened card takes its name, date, badge icon, background and optional
                    // text color all from the first list item.
                    mTvCardName.setText(carInfo.getCardList().get(0).getCardName());
                    mTvCardDate.setText(carInfo.getCardList().get(0).getValidtime());
                    mSdvBadge.setImageURI(carInfo.getCardList().get(0).getIcon());
                    mSdvBg.setImageURI(carInfo.getCardList().get(0).getCardBgImg());
                    if (!TextUtils.isEmpty(carInfo.getCardList().get(0).getFontColor())) {
                        mTvCardName.setTextColor(Color.parseColor(carInfo.getCardList().get(0).getFontColor()));
                    }
                    // Reads the first item again at click time from the captured carInfo, passing
                    // its URL, the status and its name.
                    mRlCardOpened.setOnClickListener(v -> listener.onOpenCard(carInfo.getCardList().get(0).getUrl(), carInfo.getCardStatus(), carInfo.getCardList().get(0).getCardName()));
                } else if (carInfo.getCardStatus() == 3
                        && carInfo.getCardList() != null
                        && carInfo.getCardList().size() > 1) {
                    setCarVisibleStatus(View.GONE, View.GONE, View.VISIBLE);
                    // The layout manager, adapter and listener are attached only once; later binds
                    // only push the new list through setData.
                    if (mCardAdapter == null) {
                        mCardAdapter = new RightsCardItemAdapter();
                        mRvCard.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                        mRvCard.setAdapter(mCardAdapter);
                        // The adapter receives the listener current at first creation; a listener
                        // set afterwards through setClickListener does not reach it.
                        mCardAdapter.setListener(listener);
                    }
                    mCardAdapter.setData(carInfo.getCardList());
                }
            } else {
                ViewGroup.LayoutParams params = mRlParent.getLayoutParams();
                params.height = DimenExtensionKt.dp2px(146);
                params.width = ContextExtensionKt.getScreenWidth(context);
                mRlCard.setVisibility(View.GONE);
            }

            // Holds the three secondary badge views; it is built on each bind of a non-empty item.
            List<SimpleDraweeView> badgeList = new ArrayList<>();
            badgeList.add(mSdvBadge1);
            badgeList.add(mSdvBadge2);
            badgeList.add(mSdvBadge3);
            sdvPersonalIcon.setImageURI(item.getIcon());
            tvName.setText(item.getUserName());
            tvLevelName.setText(item.getTitle());
        }

        // Media level 1 selects the personal self-media icon and 2 the enterprise one. Otherwise a
        // non-empty XbbLevel selects the VIP icon. With none of these the view is hidden, so it is
        // made visible first for the other cases.
        int mediaLevel = item.getMediaLevel();
        mIvVip.setVisibility(View.VISIBLE);
        if (mediaLevel == 1) {
            mIvVip.setImageResource(R.drawable.ic_self_media_personal_v20);
        } else if (mediaLevel == 2) {
            mIvVip.setImageResource(R.drawable.ic_self_media_enterprise_v20);
        } else if (!TextUtils.isEmpty(item.getXbbLevel())) {
            mIvVip.setImageResource(R.drawable.ic_vip_user);
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        // Credits is converted with String.valueOf, so a zero count shows as "0".
        tvCoin.setText(String.valueOf(item.getCredits()));

        // A null or empty fans count shows "0"; any other string is shown as given, without
        // formatting.
        if (TextUtils.isEmpty(item.getFansNum())) {
            tvFans.setText(String.valueOf(0));
        } else {
            tvFans.setText(item.getFansNum());
        }

        // The follow count follows the same rule as fans: null or empty shows "0".
        if (TextUtils.isEmpty(item.getFolowNum())) {
            tvFollow.setText(String.valueOf(0));
        } else {
            tvFollow.setText(item.getFolowNum());
        }

        WalletResp wallet = item.getWallet();
        // A missing wallet is replaced with one holding "0", so the tag set below is never null
        // after a bind.
        if (wallet == null) {
            wallet = new WalletResp();
            wallet.setMoney("0");
        }
        // An empty money string is formatted into the balance text as "0", so the label always has
        // a number.
        if (TextUtils.isEmpty(wallet.getMoney())) {
            tvWallet.setText(context.getString(R.string.text_personal_wallet_balance, "0"));
        } else {
            tvWallet.setText(context.getString(R.string.text_personal_wallet_balance, wallet.getMoney()));
        }
        // Read back by onOpenWallet when llWallet is tapped.
        llWallet.setTag(wallet);

        // Every icon, background and text color is resolved through ThemeUtil on each bind from an
        // attribute paired with a resource, so a rebind after a theme change restyles the whole
        // header.
        ivArrow.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_personal_item_arrow_right, R.drawable.ic_personal_item_arrow_right));
        ivBg.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        tvLevel.setTextColor(ThemeUtil.getColor(context, R.attr.color_button_text, R.color.black));
        tvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.black));
        tvCoin.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.black));
        tvFans.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.black));
        tvFollow.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.black));
        tvWallet.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.black));
        tvFollowStr.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.black));
        tvFansStr.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.black));
        tvCoinStr.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.black));
        tvLevelName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        tvSpeakingAuthorFlag.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        tvLevel.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_orange_msg_bubble, R.drawable.drawable_orange_msg_bubble));
        tvLevelName.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_normal_label, R.drawable.bg_normal_label));
        tvSpeakingAuthorFlag.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_text_secondary_frame, R.drawable.drawable_text_secondary_frame));
        vLineMiddle.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        tvTextMine.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.black));
    }

    /**
     * Clears the avatar with an empty URI and hides the labels as INVISIBLE rather than GONE, so
     * the header keeps its layout.
     */
    private void emptyData() {
        sdvPersonalIcon.setImageURI("");
        tvName.setVisibility(View.INVISIBLE);
        tvLevelName.setVisibility(View.INVISIBLE);
        tvSpeakingAuthorFlag.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores only the name and title labels, the two that emptyData hid and that a non-empty
     * bind fills.
     */
    private void haveData() {
        tvName.setVisibility(View.VISIBLE);
        tvLevelName.setVisibility(View.VISIBLE);
    }
}
