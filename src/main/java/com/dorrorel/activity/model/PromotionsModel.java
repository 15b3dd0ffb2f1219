/*
 * One class serves both as a list container and as a list item for promotion news entries. analyse
 * on the container parses a JSON array string and fills promotionsModels with fresh
 * PromotionsModel items, each carrying an id, a title, two links and a creation time. addAll
 * appends another parsed container's items to this one, so successive results can be merged.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsModel extends BaseModel<PromotionsModel> {
    public static final String KEY_NEWS_ID = "newsId";
    public static final String KEY_NEWS_TITLE = "newsTitle";
    public static final String KEY_NEWS_LINK = "newsLink";
    public static final String KEY_NEWS_TIME = "newsCreateTime";
    public static final String KEY_NEWS_WEB_LINK = "webLink";
    private List<PromotionsModel> promotionsModels;
    private int newsId;
    private String newsTitle;

    /**
     * The list is created lazily, so this getter never returns null and addAll can rely on it.
     */
    public List<PromotionsModel> getPromotionsModels() {
        if (null == promotionsModels) {
            promotionsModels = new ArrayList<PromotionsModel>();
        }
        return promotionsModels;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public int getNewsCreateTime() {
        return newsCreateTime;
    }

    public String getWebLink() {
        return webLink;
    }

    private String newsLink;
    private int newsCreateTime;
    private String webLink;

    /**
     * result must be non-null; its own list is created lazily, so a result that parsed an empty
     * array adds nothing.
     */
    public void addAll(PromotionsModel result) {
        getPromotionsModels().addAll(result.getPromotionsModels());
    }

    @Override
    public PromotionsModel analyse(Object result) throws JSONException {
        if (null == result) {
            return null;
        }
        JSONArray jarr = NBSJSONArrayInstrumentation.init(String.valueOf(result));
        // The length comes from the inherited length helper, and the loop runs only for a positive
        // count.
        int arrleng = length(jarr);
        // An empty array leaves the existing list untouched, while a non-empty array replaces it
        // wholesale rather than appending.
        if (arrleng > 0) {
            promotionsModels = new ArrayList<PromotionsModel>();
            PromotionsModel item = null;
            JSONObject o = null;
            for (int i = 0; i < arrleng; i++) {
                item = new PromotionsModel();
                o = jarr.optJSONObject(i);
                // Missing numbers become -1 and missing strings become empty; for example,
                // {"newsId":7} gives id 7, creation time -1 and an empty title and links.
                item.newsId = o.optInt(KEY_NEWS_ID, -1);
                item.newsCreateTime = o.optInt(KEY_NEWS_TIME, -1);
                item.newsTitle = o.optString(KEY_NEWS_TITLE, "");
                item.newsLink = o.optString(KEY_NEWS_LINK, "");
                item.webLink = o.optString(KEY_NEWS_WEB_LINK, "");
                promotionsModels.add(item);
            }
        }
        return this;
    }

}
