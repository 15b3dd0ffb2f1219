/*
 * Searches the local car_search table for brands and series that match a keyword, on a loader
 * background thread. A fuzzy LIKE query runs first. When it finds nothing, the keyword is matched
 * against the series names to query again by series id, or, failing that, against the brand names
 * to query by brand. The four list setters supply parallel name and array lists that must be set
 * before a search that finds nothing directly, and each result row becomes a SearchDbModel
 * carrying only name and pname.
 */
package com.dorrorel.activity.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.activity.model.SearchDbModel;
import com.dorrorel.activity.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCarLoader extends BaseAsyncLoader<List<SearchDbModel>> {

    /**
     * Entry i of seriesData matches seriesDatas.get(i) and entry i of brandData matches
     * brandDatas.get(i); element 1 of each array holds the value used for the fallback query.
     */
    private String keyWord;
    private List<String> brandData;
    private List<String[]> brandDatas;
    private List<String> seriesData;
    private List<String[]> seriesDatas;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setBrand(List<String> data) {
        brandData = data;
    }

    public void setBrands(List<String[]> datas) {
        brandDatas = datas;
    }

    public void setSerie(List<String> data) {
        seriesData = data;
    }

    public void setSeries(List<String[]> datas) {
        seriesDatas = datas;
    }

    public SearchCarLoader(Context context) {
        super(context);
    }

    @Override
    protected void onReleaseResources(List<SearchDbModel> data) {

    }

    @Override
    public List<SearchDbModel> loadInBackground() {
        return getDataFromDB(keyWord);
    }

    /**
     * 模糊查询
     *
     * @param keyword 模糊查询关键字
     */
    public static Cursor queryAll(String keyword) {
        // The same keyword is wrapped in % and bound to all four placeholders, so "golf" becomes
        // "%golf%" and matches any row whose pname, name_all, name_breviary or name contains it;
        // distinct drops repeated name and pname pairs.
        String sql = "select distinct name,pname from car_search"
                + " where " + "pname like ? or " + "name_all like ? or " + "name_breviary like ? or " + "name like ? "
                + "order by _id";
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String[] args = {"%" + keyword + "%", "%" + keyword + "%",
                "%" + keyword + "%", "%" + keyword + "%"};
        Cursor cursor = (db instanceof SQLiteDatabase) ?
                NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args) :
                db.rawQuery(sql, args);
        return cursor;
    }

    /**
     * 传入关键字的查询语句
     */
    public static Cursor getDataByBrandName(String name) {
        // name is placed into the IN clause unchanged, so it must already be a quoted,
        // comma-separated list like the one getSearchSentence builds; empty or null input returns
        // null instead of a cursor.
        if (!TextUtils.isEmpty(name)) {
            SQLiteDatabase db = ActiveAndroid.getDatabase();
            String sql = "select distinct name_all,name_breviary,name,series_id,pname "
                    + " from car_search where bname in (" + name + ")"
                    + "order by _id";
            Cursor cursor = (db instanceof SQLiteDatabase) ?
                    NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null) :
                    db.rawQuery(sql, null);
            return cursor;
        }
        return null;
    }

    /**
     * 查数据库
     */
    private List<SearchDbModel> getDataFromDB(String search) {

        List<SearchDbModel> datas = new ArrayList<>();

        // An empty keyword returns an empty list without touching the database.
        if (TextUtil.isEmpty(search))
            return datas;

        //开始查询本地数据库
        Cursor cursor = queryAll(search);

        // The fallbacks run only when the direct query returned no rows.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            String seriesId = "";
            for (int i = 0; i < seriesData.size(); i++) {
                // The keyword is lower-cased and stripped of all whitespace, and the first series
                // name it contains wins, e.g. "Golf 7" becomes "golf7", which contains "golf";
                // that series' id is then searched with the same fuzzy query.
                if (search.toLowerCase().replaceAll("\\s*", "")
                        .contains(seriesData.get(i).toLowerCase())) {
                    seriesId = seriesDatas.get(i)[1];
                    break;
                }
            }
            if (!seriesId.equalsIgnoreCase("")) {
                Cursor seriesCursor = queryAll(seriesId);
                cursor = seriesCursor;
            } else {
                List<String> realStrs = new ArrayList<>();
                // Unlike the series step, every brand contained in the keyword is collected, and
                // all their keys go into one IN query.
                for (int i = 0; i < brandData.size(); i++) {
                    if (search.toLowerCase().replaceAll("\\s*", "")
                            .contains(brandData.get(i).toLowerCase())) {
                        realStrs.add(brandDatas.get(i)[1]);
                    }
                }
                //根据汉字去查系列（品牌）
                if (realStrs.size() > 0) {
                    Cursor seriesCursor = getDataByBrandName(getSearchSentence(realStrs));
                    cursor = seriesCursor;
                }
            }
        }
        // Only the name and pname columns are read, which both query shapes select.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SearchDbModel sdm = new SearchDbModel();
                String sn = cursor.getString(cursor.getColumnIndex("name"));
                String pn = cursor.getString(cursor.getColumnIndex("pname"));
                sdm.setName(sn);
                sdm.setSearchName(pn);
                datas.add(sdm);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * Splits each entry on "_" and wraps every part in single quotes, joined by commas, e.g.
     * ["a_b", "c"] becomes "'a','b','c'"; an empty list gives an empty string.
     */
    public static String getSearchSentence(List<String> searchArrays) {
        StringBuffer sb = new StringBuffer();
        List<String> realStrs = new ArrayList<>();
        for (int i = 0; i < searchArrays.size(); i++) {
            if (searchArrays.get(i).contains("_")) {
                String[] strs = searchArrays.get(i).split("_");
                for (int a = 0; a < strs.length; a++) {
                    realStrs.add(strs[a]);
                }
            } else {
                realStrs.add(searchArrays.get(i));
            }
        }
        for (int i = 0; i < realStrs.size(); i++) {
            if (realStrs.size() == 1) {
                sb.append("'" + realStrs.get(0) + "'");
            } else if (realStrs.size() > 1) {
                if (i == realStrs.size() - 1) {
                    sb.append("'" + realStrs.get(i) + "'");
                } else {
                    sb.append("'" + realStrs.get(i) + "',");
                }
            }
        }
        return sb.toString();
    }
}
