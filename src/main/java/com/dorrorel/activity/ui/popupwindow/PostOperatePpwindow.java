/*
 * Builds and shows two full-screen popups for a post: one to pick a rating value and a reason, and
 * one to pick a reason for reporting or deleting the post. Each popup is inflated on first show
 * and kept in a field, and the show methods then reuse or rebuild it. One shared click handler
 * closes either popup on background or cancel taps. On confirm it reads the selected rows from the
 * adapters and passes them to the PostOperateListener with an OPERATE_PPW code; left-list row
 * clicks come back through processPostRateClick, which swaps the right-hand reason list.
 */
package com.dorrorel.activity.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PostRateListModel;
import com.dorrorel.activity.ui.adapter.PostRateAdapter;
import com.dorrorel.activity.ui.adapter.PostReportAdapter;
import com.dorrorel.activity.utils.UiUtils;

/**
 * Also serves as the PostRateAdapter listener, so each of the three rating adapters is given this
 * instance and can report left-list clicks back here.
 */
public class PostOperatePpwindow implements PostRateAdapter.PostRateListener {

	/**
	 * Operation codes passed as the first argument of processPpwindowClick; the rate code comes
	 * with a two-element String array, the other two with a single String.
	 */
	public static final int OPERATE_PPW_HTTP_SEND_RATE = 1;// 发送评分
	public static final int OPERATE_PPW_HTTP_SEND_REPORT = 2;// 发送举报
	public static final int OPERATE_PPW_HTTP_SEND_DELETE_THEME = 3;// 发送删除帖子

	/**
	 * Values for the type argument of initReportList and showReportList, also kept in
	 * mShowPopupType to choose the operation code on confirm.
	 */
	public static final int SHOW_POPUP_LIST_REPORT = 1;// 显示举报列表
	public static final int SHOW_POPUP_LIST_DELETE_THEME = 2;// 显示删除帖子理由列表

	private Activity mActivity;
	private PostOperateListener mPostOperateListener;
	private PopupWindow mPopupRate;
	private PopupWindow mPopupReport;
	private ListView mLvRight;
	private PostRateAdapter mRateAdapter;
	/**
	 * Alternative adapters for the right list; processPostRateClick swaps which one mLvRight
	 * shows, and mAdapterRateType records which is active so confirm reads the reason from the
	 * matching one.
	 */
	private PostRateAdapter mIncreaseAdapter;
	private PostRateAdapter mReduceAdapter;
	private PostReportAdapter mAdapterReport;

	private PopupOnClick mPopupOnClick;

	private int mAdapterRateType;// 加减积分类型
	/**
	 * Type of the report window currently built; showReportList compares it with the requested
	 * type to decide whether the existing window can be reused.
	 */
	private int mShowPopupType;

	private int mItemTextSelectColor;
	private int mItemTextNoSelectColor;
	/**
	 * Both background fields hold drawable resource ids rather than color values; they become the
	 * row backgrounds for the selected and unselected states.
	 */
	private int mItemTextSelectBackgroundColor;
	private int mItemTextNoSelectBackgroundColor;

	public PostOperatePpwindow(Activity activity,
			PostOperateListener postOperateListener) {
		mActivity = activity;
		mPostOperateListener = postOperateListener;

		// The colors are resolved once here from the activity theme, and every adapter built later
		// receives these same values.
		initResources();
	}

	/**
	 * Each themed lookup reads the theme attribute and falls back to the given resource; the
	 * unselected background is a fixed transparent drawable.
	 */
	private void initResources() {
		mItemTextSelectColor = UiUtils.getThemedResourceColor(mActivity,
				R.attr.color_ffffff, R.color.color_ffffff);
		mItemTextNoSelectColor = UiUtils.getThemedResourceColor(mActivity,
				R.attr.text_color_of_content,
				R.color.text_color_of_content_normal_white);
		mItemTextSelectBackgroundColor = UiUtils.getThemedResourceId(mActivity,
				R.attr.bg_btn_blue_normal, R.drawable.bg_btn_blue_normal);
		mItemTextNoSelectBackgroundColor = R.drawable.bg_transparent;
	}

	/**
	 * 初始化评分listView
	 * 
	 * @param response 评分数据
	 */
	private View initRateListView(PostRateListModel response) {
		// The handler is shared with the report popup, so whichever popup is built first creates
		// it.
		if (mPopupOnClick == null) {
			mPopupOnClick = new PopupOnClick();
		}

		View mViewPopup = mActivity.getLayoutInflater().inflate(
				R.layout.popupwindow_post_rate, null);

		RelativeLayout rlBackground = (RelativeLayout) mViewPopup
				.findViewById(R.id.post_rate_layout_background);
		// The background layer fills the whole window, so a tap anywhere outside the content
		// closes the popup.
		rlBackground.setOnClickListener(mPopupOnClick);

		ListView lvLeft = mViewPopup.findViewById(R.id.lv_rate_left);
		mLvRight = mViewPopup.findViewById(R.id.lv_rate_right);

		View btnConfirm = mViewPopup
				.findViewById(R.id.btn_confirm_rate_post_detail);
		View btnCancel = mViewPopup
				.findViewById(R.id.btn_cancel_rate_post_detail);

		btnConfirm.setOnClickListener(mPopupOnClick);
		btnCancel.setOnClickListener(mPopupOnClick);

		TextView tvMessage = (TextView) mViewPopup
				.findViewById(R.id.popupwindow_post_rate_layout_message);
		// The message is the name label, then the moderator label and value followed by two
		// spaces, then the personal label and value; with moderator 5 and personal 10 both numbers
		// appear, while a moderator value of -1 drops the middle part.
		StringBuilder sbMessage = new StringBuilder();
		sbMessage.append(mActivity.getString(R.string.text_post_score_name));

		// ModeratorRice - moderator rice , >=0 means show moderator rice, <0 means not show
		if(response.getModeratorRice()>=0){
			sbMessage.append(mActivity.getResources().getString(
					R.string.text_post_score_moderator));
			sbMessage.append(response.getModeratorRice());
			sbMessage.append("  ");
		}
		sbMessage.append(mActivity.getResources().getString(
				R.string.text_post_score_personer));
		sbMessage.append(response.getPersonerRice());

		if(sbMessage.length()>0){
			tvMessage.setText(sbMessage);
		}else{
			tvMessage.setText("");
		}

		mRateAdapter = new PostRateAdapter(mActivity,
				R.layout.item_popup_post_list, response.getRateList(), this);
		// All three adapters get rate type 1 and the same colors; they differ only in data: the
		// response's rate values on the left, and the increase or reduce reason arrays on the
		// right.
		mRateAdapter.setmAdapterRateType(1);
		mRateAdapter.setmItemTextSelectColor(mItemTextSelectColor);
		mRateAdapter.setmItemTextNoSelectColor(mItemTextNoSelectColor);
		mRateAdapter.setmItemTextSelectBackgroundColor(mItemTextSelectBackgroundColor);
		mRateAdapter.setmItemTextNoSelectBackgroundColor(mItemTextNoSelectBackgroundColor);

		mIncreaseAdapter = new PostRateAdapter(mActivity,
				R.layout.item_popup_post_list, mActivity.getResources()
						.getStringArray(R.array.texts_rate_list_increase), this);
		mIncreaseAdapter.setmAdapterRateType(1);
		mIncreaseAdapter.setmItemTextSelectColor(mItemTextSelectColor);
		mIncreaseAdapter.setmItemTextNoSelectColor(mItemTextNoSelectColor);
		mIncreaseAdapter.setmItemTextSelectBackgroundColor(mItemTextSelectBackgroundColor);
		mIncreaseAdapter.setmItemTextNoSelectBackgroundColor(mItemTextNoSelectBackgroundColor);

		mReduceAdapter = new PostRateAdapter(mActivity,
				R.layout.item_popup_post_list, mActivity.getResources()
						.getStringArray(
								R.array.texts_rate_detete_theme_list_recude),
				this);
		mReduceAdapter.setmAdapterRateType(1);
		mReduceAdapter.setmItemTextSelectColor(mItemTextSelectColor);
		mReduceAdapter.setmItemTextNoSelectColor(mItemTextNoSelectColor);
		mReduceAdapter.setmItemTextSelectBackgroundColor(mItemTextSelectBackgroundColor);
		mReduceAdapter.setmItemTextNoSelectBackgroundColor(mItemTextNoSelectBackgroundColor);

		lvLeft.setAdapter(mRateAdapter);
		mLvRight.setAdapter(mIncreaseAdapter);

		// The left list scrolls to its selected row, while the right list starts at the top of the
		// increase reasons, matching the mAdapterRateType of 1 that confirm relies on.
		lvLeft.setSelection(mRateAdapter.getSelectedPos());
		mAdapterRateType = 1;
		mLvRight.setSelection(0);

		// 实例化一个PopupWindow对象
		mPopupRate = new PopupWindow(mViewPopup, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupRate.setContentView(mViewPopup);
		// A background drawable is set together with outside touchability so touches outside the
		// window and the back key can close it; the empty BitmapDrawable itself draws nothing.
		mPopupRate.setBackgroundDrawable(new BitmapDrawable(mActivity
				.getResources()));

		mPopupRate.setOutsideTouchable(true);

		return mViewPopup;
	}

	/**
	 * The first call builds the popup from the response. Later calls reuse the window and rebuild
	 * only the message line, so the rate values and reason lists from the first response stay in
	 * place. A visible popup is only updated; a hidden one is shown centered.
	 */
	public void showRateList(PostRateListModel response) {
		// 第一次创建，否则更新弹框数据
		View view;
		if (mPopupRate == null) {
			view = initRateListView(response);
		} else {
			view = mPopupRate.getContentView();
			TextView tvMessage = (TextView) view
					.findViewById(R.id.popupwindow_post_rate_layout_message);
			StringBuilder sbMessage = new StringBuilder();
			sbMessage.append(mActivity.getString(R.string.text_post_score_name));
			// ModeratorRice - moderator rice , >=0 means show moderator rice, <0 means not show
			if(response.getModeratorRice()>=0){
				sbMessage.append(mActivity.getResources().getString(
			    		R.string.text_post_score_moderator));
				sbMessage.append(response.getModeratorRice());
				sbMessage.append("  ");
			}
			sbMessage.append(mActivity.getResources().getString(R.string.text_post_score_personer));
			sbMessage.append(response.getPersonerRice());
						
			if(sbMessage.length()>0){
				tvMessage.setText(sbMessage);
			}else{
				tvMessage.setText("");
			}

			if (mPopupRate.isShowing()) {
				mPopupRate.update();
				return;
			}
		}

		// Reached after first creation and when a hidden popup is reused; the content view only
		// serves as the anchor for showAtLocation.
		mPopupRate.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * 初始化举报/删除帖子理由列表
	 * 
	 * @param type 列表类型
	 */
	public View initReportList(int type) {
		// Stored before building so that both confirm and showReportList see the type of the
		// current window.
		mShowPopupType = type;

		if (mPopupOnClick == null) {
			mPopupOnClick = new PopupOnClick();
		}

		View mViewPopup = mActivity.getLayoutInflater().inflate(
				R.layout.popupwindow_post_report, null);
		RelativeLayout rlBackground = (RelativeLayout) mViewPopup
				.findViewById(R.id.post_report_layout_background);
		rlBackground.setOnClickListener(mPopupOnClick);

		TextView tvTitle = (TextView) mViewPopup
				.findViewById(R.id.post_report_tv_left);
		ListView lvReport = (ListView) mViewPopup
				.findViewById(R.id.post_report_lv);

		View btnConfirm = mViewPopup.findViewById(R.id.post_report_btn_confirm);
		View btnCancel = mViewPopup.findViewById(R.id.post_report_btn_cancel);

		btnConfirm.setOnClickListener(mPopupOnClick);
		btnCancel.setOnClickListener(mPopupOnClick);

		// Starts as the report reasons, so a type other than the two known ones still shows the
		// report list under the layout's own title.
		String[] strData = mActivity.getResources().getStringArray(
				R.array.texts_report_list_recude);

		switch (type) {
		case SHOW_POPUP_LIST_REPORT:
			tvTitle.setText(mActivity.getResources().getString(
					R.string.text_title_post_report));
			strData = mActivity.getResources().getStringArray(
					R.array.texts_report_list_recude);
			break;
		case SHOW_POPUP_LIST_DELETE_THEME:
			tvTitle.setText(mActivity.getResources().getString(
					R.string.text_post_admin_delete_theme_title));
			strData = mActivity.getResources().getStringArray(
					R.array.texts_rate_detete_theme_list_recude);
			break;
		default:
			break;
		}

		// A new adapter is made each time the window is rebuilt, so a selection does not carry
		// over between the report and delete lists.
		mAdapterReport = new PostReportAdapter(mActivity,
				R.layout.item_popup_post_list, strData);
		mAdapterReport.setmItemTextSelectColor(mItemTextSelectColor);
		mAdapterReport.setmItemTextNoSelectColor(mItemTextNoSelectColor);
		mAdapterReport.setmItemTextSelectBackgroundColor(mItemTextSelectBackgroundColor);
		mAdapterReport.setmItemTextNoSelectBackgroundColor(mItemTextNoSelectBackgroundColor);
		
		lvReport.setAdapter(mAdapterReport);
		lvReport.setSelection(mAdapterReport.getSelectedPosition());

		// 实例化一个PopupWindow对象
		mPopupReport = new PopupWindow(mViewPopup, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupReport.setContentView(mViewPopup);
		mPopupReport.setBackgroundDrawable(new BitmapDrawable(mActivity
				.getResources()));

		mPopupReport.setOutsideTouchable(true);

		return mViewPopup;
	}

	/**
	 * 显示举报/删除帖子理由列表
	 * 
	 * @param type 列表类型
	 */
	public void showReportList(int type) {
		// The window is rebuilt when none exists or the requested type differs from the one built.
		// For the same type, a visible window is only updated, and a hidden one is shown again
		// with its earlier selection.
		View view;
		// 第一次创建，否则刷新弹框
		if (mPopupReport == null || mShowPopupType != type) {
			// A visible window of the other type is closed first so it does not stay on screen
			// under the new one.
			if (mPopupReport != null && mPopupReport.isShowing()) {
				mPopupReport.dismiss();
			}
			view = initReportList(type);
		} else {
			if (mPopupReport.isShowing()) {
				mPopupReport.update();
				return;
			}
			view = mPopupReport.getContentView();
		}

		mPopupReport.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * 处理评分listView点击 1-加积分 , 2-减积 分
	 */
	@Override
	public void processPostRateClick(int type) {
		// Type 1 shows the increase reasons and 2 the reduce reasons; any other value leaves the
		// right list as it is. Confirm reads each adapter's own selected position, not the list's
		// scroll position.
		switch (type) {
		case 1:
			mAdapterRateType = 1;
			mLvRight.setAdapter(mIncreaseAdapter);
			mLvRight.setSelection(0);
			break;
		case 2:
			mAdapterRateType = 2;
			mLvRight.setAdapter(mReduceAdapter);
			mLvRight.setSelection(0);
			break;
		default:
			break;
		}
	}

	class PopupOnClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Reports the click to the NBS event tracing library before any handling.
			NBSEventTrace.onClickEvent(view);
			
			switch (view.getId()) {
			case R.id.post_rate_layout_background:
				if (mPopupRate != null && mPopupRate.isShowing()) {
					mPopupRate.dismiss();
				}
				break;
			case R.id.btn_cancel_rate_post_detail:
				if (mPopupRate != null && mPopupRate.isShowing()) {
					mPopupRate.dismiss();
				}
				break;
			case R.id.btn_confirm_rate_post_detail:
				// The rate is the left adapter's selected row and the reason comes from whichever
				// right adapter mAdapterRateType names; the reason stays null only if that type is
				// neither 1 nor 2.
				String rate = (String) mRateAdapter.getItem(mRateAdapter
						.getSelectedPos());
				String reason = null;

				if (mAdapterRateType == 1) { // 加积分理由
					reason = (String) mIncreaseAdapter.getItem(mIncreaseAdapter
							.getSelectedPos());
				} else if (mAdapterRateType == 2) {// 减积分理由
					reason = (String) mReduceAdapter.getItem(mReduceAdapter
							.getSelectedPos());
				}

				String[] strData = new String[] { rate, reason };

				// The listener is called before the popup closes; with no listener, confirm only
				// closes the popup.
				if (mPostOperateListener != null) {
					mPostOperateListener.processPpwindowClick(
							OPERATE_PPW_HTTP_SEND_RATE, strData);
				}

				if (mPopupRate != null && mPopupRate.isShowing()) {
					mPopupRate.dismiss();
				}
				break;
			case R.id.post_report_layout_background:
				if (mPopupReport != null && mPopupReport.isShowing()) {
					mPopupReport.dismiss();
				}
				break;
			case R.id.post_report_btn_cancel:
				if (mPopupReport != null && mPopupReport.isShowing()) {
					mPopupReport.dismiss();
				}
				break;
			case R.id.post_report_btn_confirm:
				// Both list types send the selected reason string; only the operation code taken
				// from mShowPopupType differs, and an unknown type sends nothing but still closes
				// the popup.
				String strReason = (String) mAdapterReport
						.getItem(mAdapterReport.getSelectedPosition());
				if (mPostOperateListener != null) {
					switch (mShowPopupType) {
					case SHOW_POPUP_LIST_REPORT:
						mPostOperateListener.processPpwindowClick(
								OPERATE_PPW_HTTP_SEND_REPORT, strReason);
						break;
					case SHOW_POPUP_LIST_DELETE_THEME:
						mPostOperateListener.processPpwindowClick(
								OPERATE_PPW_HTTP_SEND_DELETE_THEME, strReason);
						break;
					default:
						break;
					}

				}

				if (mPopupReport != null && mPopupReport.isShowing()) {
					mPopupReport.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Receives confirmed choices: an operation code plus either a String array of rate and reason
	 * or a single reason String.
	 */
	public interface PostOperateListener {
		void processPpwindowClick(int operateStatue, Object object);
	}
}
