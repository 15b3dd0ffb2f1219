/*
 * Parses an ArticlesModel in the same way as BoolAnalyst, and also offers custom deserializers for
 * the focus, article and spread-info model classes through its GsonDeserializer map.
 */
package com.dorrorel.activity.request.analyst;

import com.dorrorel.activity.model.ArticleFocusModel;
import com.dorrorel.activity.model.ArticleModel;
import com.dorrorel.activity.model.ArticlesModel;
import com.dorrorel.activity.model.SpreadInfoModel;
import com.dorrorel.activity.model.inter.GsonDeserializer;

import java.util.HashMap;
import java.util.Map;

public class ArticleAnalyst extends BoolAnalyst<ArticlesModel> implements GsonDeserializer {


    public ArticleAnalyst(Class<ArticlesModel> p_clazz) {
        super(p_clazz);
    }

    @Override
    public Map getDeserializers() {

        // Keys are model classes and values are ArticlesModel's nested deserializers. A new map is
        // built on each call.
        Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

        map.put(ArticleFocusModel.class, (ArticlesModel.ArticleFocusModelDeserializer) new ArticlesModel.ArticleFocusModelDeserializer());
        map.put(ArticleModel.class, (ArticlesModel.ArticleModelDeserializer) new ArticlesModel.ArticleModelDeserializer());
        map.put(SpreadInfoModel.class, (ArticlesModel.ArticleSpreadInfoDeserializer) new ArticlesModel.ArticleSpreadInfoDeserializer());

        return map;
    }
}
