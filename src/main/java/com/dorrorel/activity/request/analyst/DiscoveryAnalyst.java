/*
 * Unwraps a discovery response and then fills the model's items list, a flat mix of wrappers,
 * section headers and post models for display. The first call that returns a model also adds the
 * focus carousel, hot topics, daily recommendations and the featured-content header. Later calls
 * add only posts. The two filters and the prepared flag are instance state shared across pages,
 * and analyse is synchronized so concurrent calls do not interleave on it.
 */
package com.dorrorel.activity.request.analyst;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryHotModel;
import com.dorrorel.activity.model.DiscoveryModel;
import com.dorrorel.activity.model.DiscoveryPostModel;
import com.dorrorel.activity.model.DiscoveryRecommendModel;
import com.dorrorel.activity.model.DiscoverySectionModel;
import com.dorrorel.activity.model.inter.GsonDeserializer;
import com.dorrorel.activity.utils.data.DuplicateFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DiscoveryAnalyst extends UnwrapAnalyst<DiscoveryModel> implements GsonDeserializer {

    /**
     * Posts and recommendations whose ids these filters contain are left out of items.
     */
    private final DuplicateFilter mPostFilter = new DuplicateFilter();
    private final DuplicateFilter mRecommendFilter = new DuplicateFilter();

    private boolean prepared;

    public DiscoveryAnalyst(Class<DiscoveryModel> p_clazz) {
        super(p_clazz);
    }

    @Override
    public Map getTypeAdapters() {
        return null;
    }

    @Override
    public Map getDeserializers() {

        Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

        map.put(DiscoveryPostModel.class, (DiscoveryPostModel.DiscoveryPostDeserializer) new DiscoveryPostModel.DiscoveryPostDeserializer());

        return map;
    }

    @Override
    public synchronized DiscoveryModel analyse(Gson gson, String data) throws JSONException, JsonParseException {

        DiscoveryModel model = super.analyse(gson, data);

        if (model != null) {

            // Each call gets a new list, so a page's model holds only its own rows.
            List<Object> items = new ArrayList<>();
            model.setItems(items);

            //先完成一些简单的预处理
            if (!prepared) {

                //轮播图
                if (model.getFocus() != null && model.getFocus().size() > 0) {

                    // The whole focus list becomes a single Wrapper item rather than one item per
                    // entry.
                    items.add(new DiscoveryModel.Wrapper(1, model.getFocus()));
                }

                //热门话题
                List<DiscoveryHotModel> hotModels = model.getHot();
                if (hotModels != null && hotModels.size() > 0) {

                    DiscoverySectionModel sectionModel = new DiscoverySectionModel(R.attr.discovery_ic_hot, "热门话题");
                    items.add(sectionModel);

                    for (int i = 0; i < hotModels.size(); i++) {

                        DiscoveryHotModel hotModel = hotModels.get(i);
                        // The index is 1-based: the first hot topic gets 1.
                        hotModel.setIndex(i + 1);

                    }

                    // After their section header, the hot models are added one item each.
                    items.addAll(hotModels);
                }

                //每日推荐
                List<DiscoveryRecommendModel> recommendModels = model.getRecommend();

                if (recommendModels != null && recommendModels.size() > 0) {

                    List<DiscoveryRecommendModel> models = new ArrayList<>();

                    for (DiscoveryRecommendModel recommendModel : recommendModels) {

                        if (mRecommendFilter.contains(recommendModel.getId())) continue;
                        models.add(recommendModel);
                    }

                    // The recommend section and its header are added only if at least one
                    // recommendation passes the filter.
                    if (models.size() > 0) {

                        DiscoverySectionModel sectionModel = new DiscoverySectionModel(R.attr.discovery_ic_activity, "每日推荐");
                        items.add(sectionModel);

                        items.add(new DiscoveryModel.Wrapper(2, models));
                    }
                }

                //内容精选
                DiscoverySectionModel sectionModel = new DiscoverySectionModel(R.attr.discovery_ic_post, "内容精选");

                items.add(sectionModel);

                // Set only when a model was parsed. A null model leaves it false, so the next call
                // builds the header sections again.
                prepared = true;
            }

            //帖子列表
            List<DiscoveryPostModel> postModels = model.getPosts();

            // Null posts count as an empty list.
            int size = postModels == null ? 0 : postModels.size();

            for (int i = 0; i < size; i++) {

                DiscoveryPostModel postModel = postModels.get(i);

                if (mPostFilter.contains(postModel.getId())) continue;

                items.add(postModel);

            }
        }

        return model;
    }
}
