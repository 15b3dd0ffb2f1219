/*
 * Keeps the tool list shown to the user: a fixed set of default tools always comes first, followed
 * by the dynamic tools the user subscribed to. Subscribed ids are held in memory in subscription
 * order and mirrored to SharedPreferences as a dash-joined string. That string is loaded once when
 * the singleton is built and rewritten after every subscribe call. Lookups turn an id into a
 * ToolsModel by scanning the dynamic tool table.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ToolsModel;
import com.dorrorel.activity.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolsUtil {
    private static final String PRE_NAME = "tools";
    private static final String PRE_KEY = "tools_key";
    /**
     * Each row holds an id, a title and an icon attribute. These tools are always listed and are
     * never stored as subscriptions.
     */
    private static final Object[][] DEFAULT_TOOLS = new Object[][] {
            {IDS.ID_RECOMMEND, "今日推荐", R.attr.ic_recommend},
            {IDS.ID_NOTIFICATION, "系统通知", R.attr.ic_notification},
            {IDS.ID_REPLY, "收到的回复", R.attr.ic_reply},
            {IDS.ID_MESSAGE, "私信", R.attr.ic_message}, {IDS.ID_DRAFT, "草稿", R.attr.ic_draft},
            {IDS.ID_COLLECTION, "我的收藏", R.attr.ic_collection},
            {IDS.ID_SIGN, "未签到", R.attr.ic_unsigned},
            {IDS.ID_SHOP, "积分商城", R.attr.ic_shop},
            {IDS.ID_MISSION, "任务专区", R.attr.mission_ic_go}
    };
    /**
     * Each entry: id, title, icon attr, url, click event, subscribe event.
     */
    public static final Object[][] DYNAMIC_TOOLS = new Object[][] {
            {IDS.ID_LOTTERY, "摇号查询", R.attr.ic_lottery, "http://a.carsite.example/tool/yaohao/?zoneclick=101904&fromType=app","yaohaochaxun", "dingyueyaohaochaxun"},
            {IDS.ID_BREAK_RULES, "违章查询", R.attr.ic_break_rules, "http://a.carsite.example/tool/weizhang/?zoneclick=101903&fromType=app", "weizhangchaxun", "dingyueweizhangchaxun"},
            {IDS.ID_EXEMPTION, "免检计算", R.attr.ic_exemption, "http://a.carsite.example/tool/check/?zoneclick=101905&fromType=app", "mianjianjisuan", "dingyuemianjianjisuan"},
            {IDS.ID_SIMPLE_CAL, "购车计算", R.attr.ic_simple_cal, "", "gouchejisuan", "dingyuegouchejisuan"},
            {IDS.ID_LOAN_CAL, "贷款计算", R.attr.ic_loan_cal, "", "daikuanjisuan", "dingyuedaikuanjisuan"},
            {IDS.ID_MAINTAIN, "保养查询", R.attr.ic_maintain, "http://a.carsite.example/tool/baoyang/?zoneclick=102034&fromType=app", "baoyangchaxun", "dingyuebaoyangchaxun"},
            {IDS.ID_INSURANCE, "车险计算", R.attr.ic_car_insurance, "http://a.carsite.example/tool/insurance/?zoneclick=102033&fromType=app", "chexianjisuan", "dingyuechexianjisuan"},
            {IDS.ID_RENT_CAR, "宝驾租车", R.attr.ic_baojia_rent, "http://m.baojia.com/?utm_source=aika&client_source=aikaqiche&utm_campaign=hezuo", "baojiazuche", "dingyuebaojiazuche"},
            {IDS.ID_CHARGING_PILE,"充电桩", R.attr.charging_pile_tool_ic, "","chongdianzhuang", "dingyuechongdianzhuang"}
    };

    /**
     * Ids 0 to 9 belong to the default tools and 101 upwards to the dynamic tools. ID_ADD_TOOLS
     * sits inside the dynamic range but is filtered out when saving.
     */
    public static class IDS {
        public static final int ID_RECOMMEND = 0;
        public static final int ID_NOTIFICATION = 1;
        public static final int ID_REPLY = 2;
        public static final int ID_MESSAGE = 3;
        public static final int ID_DRAFT = 4;
        public static final int ID_COLLECTION = 5;
        public static final int ID_SIGN = 6;
        public static final int ID_SURPRISE = 7;
        public static final int ID_SHOP = 8;
        public static final int ID_MISSION = 9;

        public static final int ID_ADD_TOOLS = 107;

        public static final int ID_LOTTERY = 101;
        public static final int ID_BREAK_RULES = 102;
        public static final int ID_EXEMPTION = 103;
        public static final int ID_SIMPLE_CAL = 104;
        public static final int ID_LOAN_CAL = 105;
        public static final int ID_MAINTAIN = 106;
        public static final int ID_INSURANCE = 108;
        public static final int ID_RENT_CAR = 109;
        public static final int ID_CHARGING_PILE = 110;

    }

    private SharedPreferences mPreferences;
    /**
     * In-memory copy of the persisted ids; subscribed and getSubscribedTools read only this list,
     * not the preferences.
     */
    private List<Integer> mSubscribeIds = new ArrayList<>();

    /**
     * Runs once through Holder, so stored ids are loaded before any caller can query them.
     */
    private ToolsUtil() {
        parseStringToIds();
    }

    public static ToolsUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The defaults are marked true and carry no url. Each subscribed id is then resolved through
     * findToolsModelForId, which yields null for an id absent from DYNAMIC_TOOLS, and that null is
     * added as is.
     */
    public List<ToolsModel> getSubscribedTools() {
        List<ToolsModel> models = new ArrayList<>();
        for (Object[] o : DEFAULT_TOOLS) {
            ToolsModel toolsModel = new ToolsModel((Integer) o[0], (String) o[1], (Integer) o[2],
                    null, true);
            models.add(toolsModel);
        }

        ToolsModel toolsModel;
        for (int i : mSubscribeIds) {
            toolsModel = findToolsModelForId(i);
            models.add(toolsModel);
        }
        return models;
    }


    /**
     * Adding an id already present or removing an absent one leaves the list unchanged, yet the
     * string is still written. The index is looked up first so that the int overload of remove is
     * called, because remove(id) would treat id as a position.
     */
    public void subscribe(int id, boolean isSubscribe) {
        createPreferencesIfNotExists();
        if (isSubscribe && !mSubscribeIds.contains(id)) {
            mSubscribeIds.add(id);
        } else if (!isSubscribe) {
            int index = mSubscribeIds.indexOf(id);
            if (index != -1) {
                mSubscribeIds.remove(index);
            }
        }
        String ids = parseIdsToString();
        mPreferences.edit().putString(PRE_KEY, ids).apply();
    }

    public boolean subscribed(int id) {
        return mSubscribeIds.contains(id);
    }

    /**
     * Returns null when no row has the id. Rows with fewer than five or six entries leave the
     * click or subscribe event unset.
     */
    private ToolsModel findToolsModelForId(int toolsId) {
        ToolsModel toolsModel = null;
        for (Object[] o : DYNAMIC_TOOLS) {
            int id = (int) o[0];
            if(id == toolsId) {
                toolsModel = new ToolsModel(id, (String) o[1], (Integer) o[2], (String) o[3], false);
                if(o.length >= 5) {
                    toolsModel.setUmengClick(String.valueOf(o[4]));
                }
                if(o.length >= 6) {
                    toolsModel.setUmengSubscribed(String.valueOf(o[5]));
                }
                break;
            }
        }

        return toolsModel;
    }

    /**
     * For ids [101, 107, 104] this yields "101-104".
     */
    private String parseIdsToString() {
        int size = mSubscribeIds.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            Integer id = mSubscribeIds.get(i);
            // the "add tools" entry is never persisted
            if (id != IDS.ID_ADD_TOOLS) {
                if (builder.length() > 0) {
                    builder.append("-");
                }
                builder.append(id);
            }
        }
        return builder.toString();
    }


    /**
     * Reverses parseIdsToString, so "101-104" becomes [101, 104]. A missing or empty value leaves
     * the list empty, and a non-numeric part throws NumberFormatException.
     */
    private void parseStringToIds() {
        if (mSubscribeIds.size() > 0) {
            mSubscribeIds.clear();
        }
        createPreferencesIfNotExists();
        String ids = mPreferences.getString(PRE_KEY, null);
        if (!TextUtil.isEmpty(ids)) {
            String[] array = ids.split("-");
            for (String id : array) {
                mSubscribeIds.add(Integer.parseInt(id));
            }
        }
    }

    /**
     * Opens the preferences lazily with the application context; both the constructor and
     * subscribe call this before touching mPreferences.
     */
    private void createPreferencesIfNotExists() {
        if (mPreferences == null) {
            mPreferences = MyApplication.getContext()
                    .getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
    }

    private static class Holder {
        public static final ToolsUtil INSTANCE = new ToolsUtil();
    }
}
