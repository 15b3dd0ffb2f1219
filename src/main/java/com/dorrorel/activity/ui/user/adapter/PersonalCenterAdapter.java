/*
 * Drives the personal center RecyclerView from two item lists: one shown while logged out and one
 * while logged in, chosen by the inLogin flag through getShowData. Each list holds marker objects
 * (a header, spacer lines, the KEY_SERVICE and KEY_WELFARE strings), and getViewType maps each
 * object's class or string value to a view type, which onCreateViewHolder and onBindViewHolder
 * turn into a holder. The service and welfare rows take no data from the list; they bind the
 * shared mServiceData and mWelFareData builders, which the update methods change before notifying
 * that row. In the logged-in list, index 0 is always the header slot, and friend-update rows are
 * appended after the section line or welfare row. getPersonalInfo returns null until showLoginView
 * or switchAccount sets inLogin.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.viewholder.Line10dpHolder;
import com.dorrorel.activity.ui.user.viewholder.FriendUpdateHolder;
import com.dorrorel.activity.ui.user.viewholder.PCenterFailHolder;
import com.dorrorel.activity.ui.user.viewholder.PCenterNoFriendsUpdatesHolder;
import com.dorrorel.activity.ui.user.viewholder.PersonalLoginHeader;
import com.dorrorel.activity.ui.user.viewholder.PersonalNoLoginHeader;
import com.dorrorel.activity.ui.user.viewholder.PersonalServiceHolder;
import com.dorrorel.activity.ui.user.viewholder.PersonalSysNavigationHolder;
import com.dorrorel.activity.ui.user.viewholder.PersonalWelFareHolder;
import com.dorrorel.activity.ui.user.viewholder.Section30LineHolder;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Friend;
import com.dorrorel.data.entity.PersonalInfo;
import com.dorrorel.data.entity.WalletResp;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    private static final int VIEW_NO_LOGIN_HEADER = 1;
    private static final int VIEW_LOGIN_HEADER = 2;
    private static final int VIEW_NAVIGATION = 3;
    private static final int VIEW_SECTION_LINE = 4;
    private static final int VIEW_FRIEND_UPDATE = 5;
    private static final int VIEW_NO_FRIENDS_UPDATES = 6;
    private static final int VIEW_FRIENDS_UPDATES_FAIL = 7;
    private static final int VIEW_05_LINE = 8;
    private static final int VIEW_PERSONAL_SERVICE = 9;//个人中心快捷服务模块
    private static final int VIEW_WELFARE = 10;
    /**
     * Stored as plain items in both lists; getViewType tells them apart with equals, and the
     * notify calls locate their rows with indexOf.
     */
    private static final String KEY_SERVICE = "key_service";
    private static final String KEY_WELFARE = "key_welfare";
    /**
     * Shared state bound into the service and welfare rows. Whichever update method runs first
     * creates it, so values set before the first bind are kept; while it is null the row is bound
     * without data.
     */
    private PersonalSysNavigationHolder.HolderBuilder mServiceData;
    private PersonalSysNavigationHolder.HolderBuilder mWelFareData;
    /**
     * Both lists are filled once by buildData and keep the same leading layout, so index 0 of
     * loginData always exists for the header swaps.
     */
    private List<Object> noLoginData = new ArrayList<>();
    private List<Object> loginData = new ArrayList<>();
    /**
     * Starts false; selects which list getItem, getCount and most notify indices refer to.
     */
    private boolean inLogin;

    public PersonalCenterAdapter() {
        // Must run before any other call, because setLoginData and clearLoginData replace index 0
        // of loginData rather than inserting it.
        buildData();
    }

    public void updateWelFare() {
        try {
            // indexOf gives -1 if the key is not in the shown list; any exception thrown while
            // notifying is printed and swallowed here.
            notifyItemChanged(getShowData().indexOf(KEY_WELFARE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * inLogin is cleared before the reset, so getPersonalInfo returns null during it and the
     * zeroed counts are not written to any PersonalInfo.
     */
    public void showLoginOutView() {
        inLogin = false;
        clearLoginData();
        notifyDataSetChanged();
    }

    public void showLoginView() {
        inLogin = true;
        notifyDataSetChanged();
    }

    /**
     * Same reset as logging out, but inLogin stays true, so getPersonalInfo returns the new
     * LoginEmptyHeader (itself a PersonalInfo) and the zeroed counts are stored on it.
     */
    public void switchAccount() {
        inLogin = true;
        clearLoginData();
        notifyDataSetChanged();
    }

    public void refreshPersonalData(PersonalInfo personalInfo) {
        // A null personalInfo clears the logged-in data instead of filling it.
        setLoginData(personalInfo);
        notifyDataSetChanged();
    }

    public void hideFriendsUpdatesFail() {
        // Only the first failure row found is removed, and the list is redrawn only when one was
        // found.
        int fail = -1;
        int size = loginData.size();
        for (int i = 0; i < size; i++) {
            Object data = loginData.get(i);
            if (data instanceof FriendsUpdatesFail) {
                fail = i;
                break;
            }
        }

        if (-1 != fail) {
            loginData.remove(fail);
            notifyDataSetChanged();
        }
    }

    public void refreshFriendsUpdatesFail() {
        // The failure row is added only when nothing follows the section index. Example: with no
        // section line the welfare row at index 4 is the section, so a count of 5 means the list
        // ends there and one failure row is appended.
        int section = getFriendsUpdatesSection();
        int itemCount = getCount();
        if (itemCount == section + 1) {
            loginData.add(new FriendsUpdatesFail());
            notifyDataSetChanged();
        }
    }

    public void refreshFriendsUpdates(List<Friend> friendList) {
        // A null list leaves the rows as they are; an empty list shows a single NoFriendsUpdates
        // placeholder after the section in place of friend rows.
        if (null == friendList) return;
        clearFriendsUpdates();

        if (friendList.size() == 0) {
            loginData.add(new NoFriendsUpdates());
        } else {
            loginData.addAll(friendList);
        }
        notifyDataSetChanged();
    }

    public void addMoreFriendsUpdates(List<Friend> friends) {
        if (null != friends && friends.size() != 0) {
            // The old count is the first inserted position. Example: 7 rows plus 3 friends
            // notifies the range 7 to 9.
            int size = getCount();
            loginData.addAll(friends);
            notifyItemRangeInserted(size, friends.size());
        }
    }

    /**
     * The count is saved on the logged-in PersonalInfo, then the badge of the navigation builder
     * labelled with the reply text is updated. Zero hides the badge; a non-zero count shows the
     * info's formatted string and is skipped when there is no info. Without such a builder nothing
     * is redrawn.
     */
    public void setReplyCount(int count) {
        PersonalInfo info = getPersonalInfo();
        if (null != info) {
            info.setReplyCount(count);
        }
        PersonalSysNavigationHolder.HolderBuilder build =
                getNavigationBuildByName(R.string.text_personal_receive_reply);

        if (null == build) return;

        if (count == 0) {
            build.hideMsgNumber();
        } else if (null != info) {
            build.showMsgNumber(info.getReplyCountStr());
        }

        notifyItemChanged(getShowData().indexOf(build));
    }

    /**
     * Same flow as setReplyCount, applied to the message count and the builder labelled with the
     * message text.
     */
    public void setMsgCount(int count) {
        PersonalInfo info = getPersonalInfo();
        if (null != info) {
            info.setMessageCount(count);
        }
        PersonalSysNavigationHolder.HolderBuilder build =
                getNavigationBuildByName(R.string.text_personal_msg);

        if (null == build) return;
        if (count == 0) {
            build.hideMsgNumber();
        } else if (null != info) {
            build.showMsgNumber(info.getMessageCountStr());
        }

        notifyItemChanged(getShowData().indexOf(build));
    }

    /**
     * diff may be negative; for example, a reply count of 3 with diff -1 becomes setReplyCount(2).
     * Nothing happens while logged out.
     */
    public void addReplyCount(int diff) {
        PersonalInfo info = getPersonalInfo();
        if (null == info) return;
        setReplyCount(info.getReplyCount() + diff);
    }

    public void addMsgCount(int diff) {
        PersonalInfo info = getPersonalInfo();
        if (null == info) return;
        setMsgCount(info.getMessageCount() + diff);
    }

    /**
     * Credits are always replaced and the sign state is always shown as signed, but registration
     * status is set to 1 only when hasSign is true.
     */
    public void markHasSign(int score, boolean hasSign) {
        PersonalInfo info = getPersonalInfo();
        if (null == info) return;

        info.setCredits(score);
        if (hasSign) {
            info.setRegistrationStatus(1);
        }
        setNavigationSignState(true);
    }

    public void updateXcarCoin(int score) {
        PersonalInfo info = getPersonalInfo();
        if (null == info) return;

        info.setCredits(score);
        // Position 0 is the header row, which shows the credits.
        notifyItemChanged(0);
    }

    /**
     * Service-row counters are set on the shared builder and only that row is redrawn; the same
     * pattern is used by the service and welfare update methods below.
     */
    public void onNumberUpdate(int number) {
        if (mServiceData == null) {
            mServiceData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mServiceData.onNumberUpdate(number);
        notifyItemChanged(getShowData().indexOf(KEY_SERVICE));
    }

    public void updateOrderNum(int orderCount) {
        if (mServiceData == null) {
            mServiceData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mServiceData.setOrderCount(orderCount);
        notifyItemChanged(getShowData().indexOf(KEY_SERVICE));
    }

    public void updateMissionIsShowReminderStatus(boolean status) {
        if (mWelFareData == null) {
            mWelFareData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mWelFareData.setIsShowReminder(status);
        notifyItemChanged(getShowData().indexOf(KEY_WELFARE));

    }
    public void updateMessageBadgeShowStatus(boolean status) {
        if (mServiceData == null) {
            mServiceData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mServiceData.setShowMessageBadge(status);
        notifyItemChanged(getShowData().indexOf(KEY_SERVICE));

    }

    public void isShowSevenIcon(boolean isShow) {
        if (mWelFareData == null) {
            mWelFareData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mWelFareData.setShowSevenAction(isShow);
        notifyItemChanged(getShowData().indexOf(KEY_WELFARE));
    }

    /**
     * Replaces the header at index 0, then pushes the reply count, message count and sign state
     * into the navigation builders.
     */
    private void setLoginData(PersonalInfo info) {
        if (null != info) {
            loginData.remove(0);
            loginData.add(0, info);

            setReplyCount(info.getReplyCount());
            setMsgCount(info.getMessageCount());
            setNavigationSignState(info.isRegistrationStatus());
        } else {
            clearLoginData();
        }
    }

    /**
     * The header is swapped first, so the count setters below see the empty header when logged in;
     * friend rows are cleared last, relative to the section index that remains.
     */
    private void clearLoginData() {
        loginData.remove(0);
        loginData.add(0, new LoginEmptyHeader());
        setReplyCount(0);
        setMsgCount(0);
        setNavigationSignState(false);
        onNumberUpdate(0);
        clearFriendsUpdates();
    }

    private void clearFriendsUpdates() {
        int section = getFriendsUpdatesSection();

        if (-1 != section) {
            // Keeps items up to and including the section line. For example, section 5 keeps
            // indices 0 to 5 and drops every friend row. loginData becomes a subList view of the
            // old list, and later adds and removes go through that view. With neither a section
            // line nor a welfare row nothing is removed.
            loginData = loginData.subList(0, section + 1);
        }
    }

    /**
     * LoginEmptyHeader extends PersonalInfo, so an empty logged-in header is returned as a
     * PersonalInfo rather than null.
     */
    public PersonalInfo getPersonalInfo() {
        if (!inLogin) return null;

        Object info = loginData.get(0);
        return info instanceof PersonalInfo ? (PersonalInfo) info : null;
    }

    private List<Object> getShowData() {
        return inLogin ? loginData : noLoginData;
    }

    /**
     * Scans loginData in order, whatever list is shown, and returns the first navigation builder
     * whose text resource matches any of the given ids, or null if none does.
     */
    @Deprecated
    public PersonalSysNavigationHolder.HolderBuilder getNavigationBuildByName(int... names) {
        PersonalSysNavigationHolder.HolderBuilder builder = null;

        for (int i = 0; i < loginData.size(); i++) {
            Object item = loginData.get(i);
            if (item instanceof PersonalSysNavigationHolder.HolderBuilder) {
                builder = (PersonalSysNavigationHolder.HolderBuilder) item;
                for (int name : names) {
                    if (builder.textResId() == name) {
                        return builder;
                    }
                }
            }
        }
        return null;
    }

    private void setNavigationSignState(boolean hasSign) {
        PersonalSysNavigationHolder.HolderBuilder build =
                getNavigationBuildByName(R.string.text_personal_default_sign);

        if (null == build) return;

        if (hasSign) {
            build.setIsSigned(true);
        } else {
            build.setIsSigned(false);
        }

        // The row index is looked up in the list matching inLogin, so a builder absent from that
        // list gives -1.
        if (inLogin) {
            notifyItemChanged(loginData.indexOf(build));
        } else {
            notifyItemChanged(noLoginData.indexOf(build));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                         ViewGroup parent, int viewType) {
        // A view type with no branch here, such as the -1 from getViewType, gets null.
        if (viewType == VIEW_NO_LOGIN_HEADER) {
            return new PersonalNoLoginHeader(inflater, parent);
        } else if (viewType == VIEW_NAVIGATION) {
            return new PersonalSysNavigationHolder(inflater, parent);
        } else if (viewType == VIEW_SECTION_LINE) {
            return new Section30LineHolder(parent);
        } else if (viewType == VIEW_LOGIN_HEADER) {
            return new PersonalLoginHeader(inflater, parent);
        } else if (viewType == VIEW_FRIEND_UPDATE) {
            return new FriendUpdateHolder(parent);
        } else if (viewType == VIEW_NO_FRIENDS_UPDATES) {
            return new PCenterNoFriendsUpdatesHolder(parent);
        } else if (viewType == VIEW_FRIENDS_UPDATES_FAIL) {
            return new PCenterFailHolder(parent);
        } else if (viewType == VIEW_05_LINE) {
            return new Line10dpHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_PERSONAL_SERVICE) {
            return new PersonalServiceHolder(parent);
        } else if (viewType == VIEW_WELFARE) {
            return new PersonalWelFareHolder(parent);
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The listener casts need getItemClickListener to be an OnItemClickListener from this
        // class; that interface extends the friend and failure listener types, so one object can
        // satisfy every cast below.
        int type = getViewType(position);
        if (type == VIEW_NO_LOGIN_HEADER) {
            PersonalNoLoginHeader personalNoLoginHeader = (PersonalNoLoginHeader) holder;
            personalNoLoginHeader.setClickListener((OnItemClickListener) getItemClickListener());
            personalNoLoginHeader.onBindView(context, getItem(position));
        } else if (type == VIEW_SECTION_LINE) {
            Section30LineHolder view = (Section30LineHolder) holder;
            view.onBindView(context, (Section30LineHolder.Builder) getItem(position));
        } else if (type == VIEW_NAVIGATION) {
            PersonalSysNavigationHolder view = (PersonalSysNavigationHolder) holder;
            view.onBindView(context, (PersonalSysNavigationHolder.HolderBuilder) getItem(position));
        } else if (type == VIEW_LOGIN_HEADER) {
            PersonalLoginHeader header = (PersonalLoginHeader) holder;
            header.onBindView(context, (PersonalInfo) getItem(position));
            header.setClickListener((OnItemClickListener) getItemClickListener());
        } else if (type == VIEW_FRIEND_UPDATE) {
            FriendUpdateHolder view = (FriendUpdateHolder) holder;
            view.onBindView(context, (Friend) getItem(position));
            view.setListener((FriendUpdateHolder.OnPersonalClickListener) getItemClickListener());
            // Only the final row of the shown list is flagged, so appending friends changes which
            // row counts as last.
            if (position == getCount() - 1) {
                view.showAsLastItem(true);
            } else {
                view.showAsLastItem(false);
            }
        } else if (type == VIEW_FRIENDS_UPDATES_FAIL) {
            PCenterFailHolder view = (PCenterFailHolder) holder;
            view.setListener((PCenterFailHolder.PCenterFailListener) getItemClickListener());
            view.onBindView(context, getItem(position));
        } else if (type == VIEW_PERSONAL_SERVICE) {
            PersonalServiceHolder view = (PersonalServiceHolder) holder;
            view.setListener((OnItemClickListener) getItemClickListener());
            // The list item here is only the key string; the row is filled from the shared builder
            // instead.
            if (mServiceData != null) view.setData(mServiceData);
        } else if (type == VIEW_WELFARE) {
            PersonalWelFareHolder view = (PersonalWelFareHolder) holder;
            view.setListener((OnItemClickListener) getItemClickListener());
            if (mWelFareData != null) view.setData(mWelFareData);
        } else {
            // The remaining types, the spacer line and the empty-friends row, are bound through
            // the generic RecyclerHolderBinder interface.
            RecyclerHolderBinder viewHolder = (RecyclerHolderBinder) holder;
            viewHolder.onBindView(context, getItem(position));
        }
    }

    @Override
    public Object getItem(int position) {
        return getShowData().get(position);
    }

    @Override
    public int getCount() {
        return getShowData().size();
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof Section30LineHolder.Builder) {
            return VIEW_SECTION_LINE;
        } else if (item instanceof PersonalSysNavigationHolder.HolderBuilder) {
            return VIEW_NAVIGATION;
        } else if (item instanceof NoLoginHeader) {
            return VIEW_NO_LOGIN_HEADER;
        } else if (item instanceof Friend) {
            return VIEW_FRIEND_UPDATE;
        } else if (item instanceof LoginEmptyHeader || item instanceof PersonalInfo) {
            return VIEW_LOGIN_HEADER;
        } else if (item instanceof FriendsUpdatesFail) {
            return VIEW_FRIENDS_UPDATES_FAIL;
        } else if (item instanceof NoFriendsUpdates) {
            return VIEW_NO_FRIENDS_UPDATES;
        } else if (item instanceof Line10dpHolder.Builder) {
            return VIEW_05_LINE;
        } else if (item instanceof String) {
            if (item.equals(KEY_SERVICE)) {
                return VIEW_PERSONAL_SERVICE;
            } else if (item.equals(KEY_WELFARE)) {
                return VIEW_WELFARE;
            }
            return VIEW_PERSONAL_SERVICE;
        }
        return -1;
    }

    /**
     * The same spacer builder instance appears twice in each list, so indexOf on it would find
     * only its first occurrence.
     */
    private void buildData() {
        NoLoginHeader noLoginHeader = new NoLoginHeader();
        LoginEmptyHeader loginEmptyHeader = new LoginEmptyHeader();
        Line10dpHolder.Builder line05 = new Line10dpHolder.Builder(false, false);

        noLoginData.add(noLoginHeader);
        noLoginData.add(line05);
        noLoginData.add(KEY_SERVICE);
        noLoginData.add(line05);
        noLoginData.add(KEY_WELFARE);

        loginData.add(loginEmptyHeader);
        loginData.add(line05);
        loginData.add(KEY_SERVICE);
        loginData.add(line05);
        loginData.add(KEY_WELFARE);
    }

    public void removeMallRecord() {
        // Hides the record entry on the welfare row; removePromotion below does the same for the
        // promotion entry.
        if (mWelFareData == null) {
            mWelFareData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mWelFareData.setShowRecord(false);
        notifyItemChanged(getShowData().indexOf(KEY_WELFARE));
    }

    public void removePromotion() {
        if (mWelFareData == null) {
            mWelFareData = new PersonalSysNavigationHolder.HolderBuilder();
        }
        mWelFareData.setShowPormotion(false);
        notifyItemChanged(getShowData().indexOf(KEY_WELFARE));
    }

    /**
     * Index of the first section line in loginData, else of the welfare row, or -1. Friend rows
     * follow it.
     */
    private int getFriendsUpdatesSection() {
        int section = -1;
        int size = loginData.size();
        for (int i = 0; i < size; i++) {
            Object data = loginData.get(i);
            if (data instanceof Section30LineHolder.Builder) {
                section = i;
                break;
            }
        }
        // Example: the initial loginData [header, line, KEY_SERVICE, line, KEY_WELFARE] has no
        // section line, so 4 is returned.
        return -1 != section ? section : loginData.indexOf(KEY_WELFARE);
    }

    /**
     * Data-free marker; getViewType recognises it by class. The two private marker classes below
     * work the same way.
     */
    private static class NoLoginHeader {
    }

    /**
     * Extending PersonalInfo lets getPersonalInfo and the login header's PersonalInfo cast accept
     * the empty header.
     */
    public static class LoginEmptyHeader extends PersonalInfo {
    }

    private static class FriendsUpdatesFail {
    }

    private static class NoFriendsUpdates {
    }

    /**
     * One object implementing this handles clicks from every row type, because it also extends the
     * friend-update and failure-row listener interfaces.
     */
    public interface OnItemClickListener<T> extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<T>,
            FriendUpdateHolder.OnPersonalClickListener, PCenterFailHolder.PCenterFailListener {
        void onLoginWithWeiBo(View view);

        void onLoginWithWeiXin(View view);

        void onLoginWithQQ(View view);

        void onLoginWithXcar();

        void onOpenXcarCoin(View view);

        void onOpenMyCar();

        void onOpenMyFavorite();

        void onOpenRecord();

        void onOpenMyDrafts();

        void onOpenSign();

        void onOpenPersonalInfo();

        void onOpenOrder();

        void onOpenFocusList();

        void onOpenFans();

        void onOpenFollows();

        void onOpenHistory();

        void onOpenMyMission();

        void onOpenMessage();

        void onOpenTools();

        void onOpenWallet(WalletResp resp);

        void onOpenPromotion();

        void onOpenCard(String url, int id, String name);
    }
}
