/*
 * Holds fixed data for the tool entries: an int code for each tool, web addresses that tool
 * entries open, and two parallel arrays of display titles and drawable icons. The arrays list
 * tools in the same order as the ToolType codes, so code n sits at index n - 1. For example,
 * PARKING = 14 is at index 13 of both arrays. The host-based addresses are built once, when the
 * class loads.
 */
package com.dorrorel.activity.util;

import com.dorrorel.activity.API;
import com.dorrorel.activity.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToolsUtil {

    /**
     * SOURCE retention keeps the annotation out of the compiled class, but the int constants stay.
     * They run from 1 to 14 without gaps, so subtracting one turns a code into an array index.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolType {
        int SHOP = 1;
        int CUT = 2;
        int FORUM = 3;
        int FAVORITE = 4;
        int TOOL = 5;
        int COMPARE = 6;
        int BUY_CAR_CALCULATOR = 7;
        int LOAN_CALCULATOR = 8;
        int INSURANCE_CALCULATOR = 9;
        int ILLEGAL_INQUIRY = 10;
        int YH_INQUIRY = 11;
        int MAINTENANCE_INQUIRY = 12;
        int MJ_INQUIRY = 13;
        int PARKING = 14;
    }

    public static final String CITY_CHARGING = "https://www.charge-partner.example/resource/h5/pile/index.html?p=carportal"; // 城市充电
    public static final String HIGH_SPEED_CHARGING = "https://www.charge-partner.example/resource/h5/pile/highway.html?p=carportal"; // 高速充电
    public static final String ENERGY_CHARGING_GUIDANCE = "http://a.carportal.example/Charge.html"; // 新能源充电指南
    public static final String ENERGY_POLICY = "https://m-api.carportal.example/static/policy-subsidy/policy-subsidy.html"; // 政策补贴
    public static final String PARKING_URL = "http://pay.parking-partner.example/parking/h5/index.html";

    /**
     * Static fields initialize from top to bottom, so this field must stay above the URLs that
     * concatenate it. If it moved below them, they would read it as null and begin with the text
     * null.
     */
    private static String HTTPS_HOST = API.HTTPS_HOST;
    public static final String CUT_PRICE_URL = HTTPS_HOST + "sale/?fromType=a";
    public static final String SHOP_TEST = HTTPS_HOST + "mall/";
    public static final String SHOP_ORDER_URL = HTTPS_HOST + "buy"+ "/orderlist/";

    /**
     * 网页类工具拼接参数为
     * ?zoneclick=1019xx
     * &fromType=xxx
     */
    private static String HOST = HTTPS_HOST;

    /**
     * Each web tool address carries its own zoneclick code and fromType=app, following the
     * parameter pattern described above.
     */
    public static final String ILLEGAL_URL = HOST + "tool/weizhang/?zoneclick=101903&fromType=app";
    public static final String YH_URL = HOST + "tool/yaohao/?zoneclick=101904&fromType=app";
    public static final String MAINTAIN_URL = HOST + "tool/baoyang/?zoneclick=102034&fromType=app";
    public static final String EXEMPTION_URL = HOST + "tool/check/?zoneclick=101905&fromType=app";

    /**
     * Must keep the same length and order as RECOMMEND_ICON and ToolType. Adding a tool means
     * adding to all three in step, or titles and icons will pair with the wrong codes.
     */
    public static String[] RECOMMEND_TITLE = {
            "商城",
            "降价",
            "论坛大全",
            "我的收藏",
            "工具箱",
            "车型对比",
            "购车计算",
            "贷款计算",
            "车险计算",
            "违章查询",
            "摇号查询",
            "保养查询",
            "免检查询",
            "预约停车"
    };

    /**
     * Icon i belongs to title i in RECOMMEND_TITLE and to ToolType code i + 1.
     */
    public static int[] RECOMMEND_ICON = {
            R.drawable.ic_gogo_shop,
            R.drawable.ic_article_header_cut,
            R.drawable.ic_article_header_forum,
            R.drawable.ic_article_header_favorite,
            R.drawable.ic_article_header_tool,
            R.drawable.ic_article_header_car_compare,
            R.drawable.ic_article_header_buy_car_calculator,
            R.drawable.ic_article_header_loan_calculator,
            R.drawable.ic_article_header_insurance_calculator,
            R.drawable.ic_article_header_illegal,
            R.drawable.ic_article_header_yh_inquiry,
            R.drawable.ic_article_header_maintenance_inquiries,
            R.drawable.ic_article_header_mj_inquiry,
            R.drawable.ic_article_header_parking
    };
}
