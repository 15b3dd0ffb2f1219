/*
 * Turns a search-result JSON string into an ordered list of titled sections of rows for a
 * composite search screen, where each row is itself a SearchCompositeModel whose type constant
 * says which group of fields is filled. The outer analyse parses the root object and hands each
 * sub-object to an inner parser: SubBrandModel or Series for the car part, then News and Post.
 * Each inner parser builds its row models and may end its list with a TYPE_MORE row. The outer
 * analyse wraps each non-empty list in a CustomPair and appends it to mCustomPair in a fixed
 * order.
 */
package com.dorrorel.activity.model;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance plays one of two roles: the parse result, whose mCustomPair holds the sections, or
 * a single row, which only uses the fields of its type plus type, hasMoreType and line_inmy_below.
 */
public class SearchCompositeModel extends BaseModel<SearchCompositeModel> {

    /**
     * Filled only by NewsModel.analyse on TYPE_NEWS rows; absent keys become -1 for ints and ""
     * for strings.
     */
    public String newsDesc;
    public String newsLink;
    public int newsId;
    public String webLink;
    public String newsTitle;
    public int newsCreateTime;
    public String newsCategory;

    /**
     * Filled by Series.analyse on TYPE_SERIES and TYPE_BRAND rows; TYPE_PIC rows copy only
     * seriesId, seriesName, price, priceType and dropPrice.
     */
    public String seriesImage;
    public String seriesName;
    public int seriesId;
    public String guidePrice;
    public String price;
    /**
     * Matches the Series sale-state constants 1 to 5, or -1 when the key is absent; both
     * price-text helpers switch on it.
     */
    public int priceType;
    public String dropPrice;

    /**
     * Filled only by PostModel.analyse on TYPE_POST rows, with the same -1 and "" defaults.
     */
    public String postTitle;
    public String postDesc;
    public String author;
    public int postCreateTime;
    public String postLink;
    public int postId;
    public int replyNum;

    /**
     * Set only on TYPE_MORE rows to tell which list they close: 1 after news, 2 after posts, 3
     * after a picture row, 0 after a sub-brand's series.
     */
    public int hasMoreType;
    /**
     * Holds one of the TYPE_ constants; rows never given a type keep 0, which matches no constant.
     */
    private int type;

    public final static int TYPE_BRAND = 1;
    public final static int TYPE_NEWS = 2;
    public final static int TYPE_POST = 3;
    public final static int TYPE_MORE = 4;
    public final static int TYPE_SPACE = 5;
    public final static int TYPE_SERIES = 6;
    public final static int TYPE_PIC = 7;
    /**
     * Set on the row that ends a section: the TYPE_MORE row when one is added, otherwise the last
     * item. The news, post, sub-brand and picture lists set it; rows of the series section do not.
     */
    public boolean line_inmy_below = false;
    /**
     * Read from the root object by analyse; 2 selects the sub-brand layout, any other value,
     * including the -1 default, the series layout.
     */
    private int resultType;
    /**
     * Set only on TYPE_PIC rows, where it holds every image of the series, not only those shown.
     */
    public List<Series.ImageModel> imageModels;

    /**
     * The lower-case t differs from the getter's name; callers must use this spelling.
     */
    public void setHasMoretype(int hasMoreType) {
        this.hasMoreType = hasMoreType;
    }

    public int getHasMoreType() {
        return this.hasMoreType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * Picks the label shown before the price: priceType 2 gets the pre-sale label, 1, 3, 4 and 5
     * get the regular one, and any other value, such as -1, leaves the view's text as it was.
     */
    public void setPricePreText(TextView tv) {
        switch (priceType) {
            case 1://在售
                tv.setText(tv.getResources().getText(R.string.text_search_series_price));
                break;
            case 2://预售
                tv.setText(tv.getResources().getText(R.string.text_search_series_pre_price));
                break;
            case 3://停售
                tv.setText(tv.getResources().getText(R.string.text_search_series_price));
                break;
            case 4://没上市
                tv.setText(tv.getResources().getText(R.string.text_search_series_price));
                break;
            case 5://即将
                tv.setText(tv.getResources().getText(R.string.text_search_series_price));
                break;
            default:
                break;
        }
    }

    /**
     * Sets text, enabled state and visibility of the price button from priceType: 1 and 2 show the
     * ask-lowest-price text, 3 and 5 the listing text, 4 hides the view. Any other value changes
     * nothing, so a reused view keeps its previous state.
     */
    public void setAskPriceButtonText(TextView tv) {
        switch (priceType) {
            case 1://在售
                tv.setText(tv.getResources().getText(R.string.text_car_ask_lowest_price));
                tv.setEnabled(true);
                tv.setVisibility(View.VISIBLE);
                break;
            case 2://预售
                tv.setText(tv.getResources().getText(R.string.text_car_ask_lowest_price));
                tv.setEnabled(true);
                tv.setVisibility(View.VISIBLE);
                break;
            case 3://停售
                tv.setText(tv.getResources().getText(R.string.text_lowest_price_listing));
                tv.setEnabled(true);
                tv.setVisibility(View.VISIBLE);
                break;
            case 4://没上市
                // Only visibility changes here; the text and enabled state stay as they were.
                tv.setVisibility(View.GONE);
                break;
            case 5://即将
                tv.setText(tv.getResources().getText(R.string.text_lowest_price_listing));
                tv.setEnabled(true);
                tv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Expects the raw response as a String; null returns null and any other type fails the cast.
     * Sections are appended in this order: sub-brands or series, then pictures, then news, then
     * posts, and a part that yields no rows adds no section, except the series section, which is
     * added whenever seriesList has an entry. For example, a response with resultType 1, one
     * series with two images and three news items gives three sections: series, pictures and news.
     */
    @Override
    public SearchCompositeModel analyse(Object data) throws JSONException {
        if (data == null) return null;
        // Builds a JSONObject from the string through the NetworkBench instrumentation wrapper;
        // malformed text throws JSONException.
        JSONObject rootObject = NBSJSONObjectInstrumentation.init((String) data);
        // Stored before any Series is built, since Series.analyse branches on resultType.
        resultType = rootObject.optInt(KEY_SERIES_RESULT_TYPE,-1);
        // Highlighted once and reused in the picture, news and post titles; it reads the search
        // activity's static mSearchContent at parse time.
        String mSearchContent = formatKeyWord(SearchActivity.mSearchContent);
        // For 2, each sub-brand becomes its own section titled with its name; otherwise only the
        // series list is read.
        if(resultType == 2){
            JSONArray subBrandArray = rootObject.optJSONArray(KEY_SERIES_SUBBRAND_LIST);
            int brandSize = subBrandArray == null ? 0 : subBrandArray.length();
            if (brandSize > 0) {//品牌
                for (int i = 0; i < brandSize; i++) {
                    // A null entry makes SubBrandModel.analyse return null, so the next line would
                    // then throw.
                    SubBrandModel subBrandModel = new SubBrandModel().analyse(subBrandArray.optJSONObject(i));
                    String sectionTitle = subBrandModel.getSubBrandName();
                    List<SearchCompositeModel> sectionRows = subBrandModel.getCompositeModels();
                    CustomPair<String, List<SearchCompositeModel>> section = new CustomPair<>(sectionTitle, sectionRows);
                    mCustomPair.add(section);
                }
            }
        }else {
            JSONArray seriesArray = rootObject.optJSONArray(KEY_SERIES_SERIES_LIST);
            int seriesSize = seriesArray == null ? 0 : seriesArray.length();
            if (seriesSize > 0) { //车系
                // Only the first element of seriesList is parsed; any further entries are ignored.
                Series series = new Series().analyse(seriesArray.optJSONObject(0));
                List<SearchCompositeModel> sectionRows = series.getSeries();
                // The series section has an empty title; it is added even when the series went
                // down the brand path and its row list is empty.
                CustomPair<String, List<SearchCompositeModel>> section = new CustomPair<>("", sectionRows);
                mCustomPair.add(section);
                // getImageModels is non-empty only when resultType was 1 and the series had an
                // imageList; then the TYPE_PIC row, plus a TYPE_MORE row when there are more than
                // three images, forms a second section.
                if(series.getImageModels().size() > 0){
                    String sectionTitle = MyApplication.getContext().getString(R.string.text_search_composite_pic_title, mSearchContent);
                    List<SearchCompositeModel> picRows = series.getCompositeModels();
                    CustomPair<String, List<SearchCompositeModel>> picSection = new CustomPair<>(sectionTitle, picRows);
                    mCustomPair.add(picSection);
                }
            }
        }
        // Added after the car sections whatever resultType is; a missing or non-object "news"
        // value is skipped.
        JSONObject newsJobject = rootObject.optJSONObject(KEY_SERIES_NEWS);
        if (newsJobject != null) {
            News news = new News().analyse(newsJobject);
            // getNewsModels never returns null, so an empty or missing newsList simply adds no
            // section.
            if (news.getNewsModels().size() > 0) {
                String sectionTitle = MyApplication.getContext().getString(R.string.text_search_composite_news_title, mSearchContent);
                List<SearchCompositeModel> sectionRows = news.getNewsModels();
                CustomPair<String, List<SearchCompositeModel>> section = new CustomPair<>(sectionTitle, sectionRows);
                mCustomPair.add(section);
            }
        }
        JSONObject postJobject = rootObject.optJSONObject(KEY_SERIES_POST);//论坛
        if (postJobject != null) {
            Post post = new Post().analyse(postJobject);
            if (post.getPostModels().size() > 0) {
                String sectionTitle = MyApplication.getContext().getString(R.string.text_search_composite_post_title, mSearchContent);
                List<SearchCompositeModel> sectionRows = post.getPostModels();
                CustomPair<String, List<SearchCompositeModel>> section = new CustomPair<>(sectionTitle, sectionRows);
                mCustomPair.add(section);
            }
        }
        // mCustomPair is never cleared, so calling analyse twice on one instance appends a second
        // set of sections.
        return this;
    }

    /**
     * Wraps the keyword in HTML colour markup, with one colour for theme value 2 and another for
     * every other theme.
     */
    private String formatKeyWord(String keyWord) {
        String color;
        if (ThemeUtil.getInstance(MyApplication.getContext()).getTheme()
                == 2) {
            color = "#f02b2b";
        } else {
            color = "#ff4b4b";
        }
        keyWord = UiUtils.addColorToTextByHtml(keyWord, color);
        return keyWord;
    }

    /**
     * Parses the "news" object into TYPE_NEWS rows, optionally ending with a TYPE_MORE row whose
     * hasMoreType is 1.
     */
    class News extends BaseModel<News> {

        public final static String KEY_NEWS_HAS_MORE_NEWS = "hasMoreNews";
        public final static String KEY_NEWS_LIST = "newsList";
        private int hasMoreNews;
        private List<SearchCompositeModel> searchCompositeModels;

        public int getHasMoreNews() {
            return hasMoreNews;
        }

        /**
         * Creates the list on first call so callers can test size without a null check.
         */
        public List<SearchCompositeModel> getNewsModels() {
            if (searchCompositeModels == null) {
                searchCompositeModels = new ArrayList<>();
            }
            return searchCompositeModels;
        }

        @Override
        public News analyse(Object object) throws JSONException {
            if (object == null) return null;
            JSONObject jSeries = (JSONObject) object;
            // Only the value 1 adds a "more" row; 0, -1 or any other value is treated as no more.
            hasMoreNews = jSeries.optInt(KEY_NEWS_HAS_MORE_NEWS, -1);
            JSONArray jNSeries = jSeries.optJSONArray(KEY_NEWS_LIST);
            int size = jNSeries == null ? 0 : jNSeries.length();
            if (size > 0) {
                // A fresh list is made only when newsList has entries; otherwise the field stays
                // null until getNewsModels fills it.
                searchCompositeModels = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // getJSONObject throws JSONException if an entry is not a JSON object,
                    // aborting the whole parse.
                    NewsModel newsModel = new NewsModel().analyse(jNSeries.getJSONObject(i));
                    searchCompositeModels.add(newsModel.getSearchCompositeModel());
                }
            }
            // With hasMoreNews 1 but no news items the list is still null, so the "more" row is
            // built but not added, and the news section is then skipped as empty.
            if (hasMoreNews == 1) {
                SearchCompositeModel searchCompositeModel = new SearchCompositeModel();
                searchCompositeModel.setType(SearchCompositeModel.TYPE_MORE);
                searchCompositeModel.setHasMoretype(1);
                if (searchCompositeModels != null) {
                    searchCompositeModels.add(searchCompositeModel);
                }
                searchCompositeModel.line_inmy_below = true;
            } else if (size > 0 && searchCompositeModels.size() > 0) {
                searchCompositeModels.get(searchCompositeModels.size() - 1).line_inmy_below = true;
            }
            return this;
        }

        /**
         * Maps one news JSON object to a new TYPE_NEWS row; getSearchCompositeModel returns null
         * until analyse has run.
         */
        public class NewsModel extends BaseModel<NewsModel> {
            public final static String KEY_NEWS_DESC = "newsDesc";
            public final static String KEY_NEWS_LINK = "newsLink";
            public final static String KEY_NEWS_ID = "newsId";
            public final static String KEY_NEWS_WEB_LINK = "webLink";
            public final static String KEY_NEWS_TITLE = "newsTitle";
            public final static String KEY_NEWS_TIME = "newsCreateTime";
            public final static String KEY_NEWS_NEWSCATEGORY = "newsCategory";
            private SearchCompositeModel compositeModel;

            public SearchCompositeModel getSearchCompositeModel() {
                return compositeModel;
            }

            @Override
            public NewsModel analyse(Object object) throws JSONException {
                if (object == null) return null;
                compositeModel = new SearchCompositeModel();
                JSONObject jobject = (JSONObject) object;
                compositeModel.newsId = jobject.optInt(KEY_NEWS_ID, -1);
                compositeModel.newsCreateTime = jobject.optInt(KEY_NEWS_TIME, -1);
                compositeModel.newsDesc = jobject.optString(KEY_NEWS_DESC, "");
                compositeModel.newsLink = jobject.optString(KEY_NEWS_LINK, "");
                compositeModel.webLink = jobject.optString(KEY_NEWS_WEB_LINK, "");
                compositeModel.newsTitle = jobject.optString(KEY_NEWS_TITLE, "");
                compositeModel.newsCategory = jobject.optString(KEY_NEWS_NEWSCATEGORY, "");
                compositeModel.setType(SearchCompositeModel.TYPE_NEWS);
                return this;
            }
        }
    }


    /**
     * Parses one sub-brand into its name, id and a list of series rows, optionally ending with a
     * TYPE_MORE row whose hasMoreType is 0.
     */
    public class SubBrandModel extends BaseModel<SubBrandModel> {
        public final static String KEY_SUBBRAND_SERIES_LIST = "seriesList";
        public final static String KEY_SUBBRAND_NAME = "subBrandName";
        public final static String KEY_SUBBRAND_ID = "pbid";
        public final static String KEY_HAS_MORE_SERIES = "hasMoreSeries";

        private String subBrandName;
        private int pbid;
        private int hasMoreNews;
        /**
         * Initialised eagerly, so getCompositeModels never returns null even when seriesList is
         * empty.
         */
        private List<SearchCompositeModel> compositeModels = new ArrayList<>();

        public List<SearchCompositeModel> getCompositeModels() {
            return compositeModels;
        }

        public String getSubBrandName() {
            return subBrandName;
        }

        public int getPbid() {
            return pbid;
        }

        public int getHasMoreNews() {
            return hasMoreNews;
        }

        @Override
        public SubBrandModel analyse(Object object) throws JSONException {
            if (object == null) return null;
            JSONObject jsonObject = (JSONObject) object;
            subBrandName = jsonObject.optString(KEY_SUBBRAND_NAME, "");
            pbid = jsonObject.optInt(KEY_SUBBRAND_ID, -1);
            // Despite the field name, this holds the hasMoreSeries flag.
            hasMoreNews = jsonObject.optInt(KEY_HAS_MORE_SERIES,-1);
            // Unlike the other lists this uses getJSONArray, so a missing or non-array seriesList
            // throws JSONException.
            JSONArray jsonSeriesList = jsonObject.getJSONArray(KEY_SUBBRAND_SERIES_LIST);
            int length = jsonSeriesList == null ? 0 : jsonSeriesList.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject seriesObject = jsonSeriesList.optJSONObject(i);
                    // A fresh Series per entry; only its single row is kept, whether it took the
                    // series or the brand path.
                    Series series = new Series().analyse(seriesObject);
                    compositeModels.add(series.getSearchCompositeModel());
                }
            }
            // 1 appends a "more" row that ends the section; otherwise the last series row does.
            if (hasMoreNews == 1) {
                SearchCompositeModel searchCompositeModel = new SearchCompositeModel();
                searchCompositeModel.setType(SearchCompositeModel.TYPE_MORE);
                searchCompositeModel.setHasMoretype(0);
                compositeModels.add(searchCompositeModel);
                searchCompositeModel.line_inmy_below = true;
            } else if (length > 0 && compositeModels.size() > 0) {
                compositeModels.get(compositeModels.size() - 1).line_inmy_below = true;
            }
            return this;
        }
    }

    /**
     * Parses one series object into a row; when resultType is 1 it also builds the picture rows.
     * Rows land in either series or compositeModels depending on that branch, so callers pick the
     * list that matches the layout.
     */
    public class Series extends BaseModel<Series> {
        private List<SearchCompositeModel> compositeModels = new ArrayList<>();
        private SearchCompositeModel searchCompositeModel;
        private List<SearchCompositeModel> series = new ArrayList<>();//车系
        /**
         * Stays null until an imageList with entries is parsed; getImageModels creates an empty
         * list on demand.
         */
        private List<ImageModel> images;

        public SearchCompositeModel getSearchCompositeModel() {
            return searchCompositeModel;
        }

        public List<SearchCompositeModel> getCompositeModels() {
            return compositeModels;
        }

        public List<SearchCompositeModel> getSeries() {
            return series;
        }

        public List<ImageModel> getImageModels() {
            if(images == null){
                images = new ArrayList<>();
            }
            return images;
        }

        /**
         * Names for the priceType values 1 to 5 switched on by the price-text helpers.
         */
        public static final int IN_SALE = 1;
        public static final int PRE_SALE = 2;
        public static final int NO_SALE = 3;
        public static final int CHINAL_NO_SALE_OR_STOP_SALE = 4;
        public static final int WILL_SALE = 5;

        public final static String KEY_SERIES_ID = "seriesId";
        public final static String KEY_SERIES_NAME = "seriesName";
        public final static String KEY_SERIES_IMAGE = "seriesImage";
        public final static String KEY_SERIE_PRICEL = "guidePrice";
        public final static String KEY_SERIES_PRICE_TYPE = "priceType";
        public final static String KEY_SERIES_DROP_PRICE = "dropPrice";
        public final static String KEY_SERIES_PRICE = "price";
        public final static String KEY_SERIE_IMAGE_LIST = "imageList";

        /**
         * Returns null for a null object; the object must be a JSONObject.
         */
        @Override
        public Series analyse(Object object) throws JSONException {
            if (object == null) return null;
            JSONObject jseries = (JSONObject) object;
            this.searchCompositeModel = new SearchCompositeModel();
            this.searchCompositeModel.seriesId = jseries.optInt(KEY_SERIES_ID, -1);
            this.searchCompositeModel.seriesName = jseries.optString(KEY_SERIES_NAME, "");
            this.searchCompositeModel.guidePrice = jseries.optString(KEY_SERIE_PRICEL, "");
            this.searchCompositeModel.price = jseries.optString(KEY_SERIES_PRICE, "");
            this.searchCompositeModel.priceType = jseries.optInt(KEY_SERIES_PRICE_TYPE, -1);
            this.searchCompositeModel.dropPrice = jseries.optString(KEY_SERIES_DROP_PRICE, "");
            // With resultType 1 the row is TYPE_SERIES in the series list and images are parsed;
            // any other value makes it TYPE_BRAND in compositeModels, with no image or picture
            // rows.
            if(resultType == 1){
                this.searchCompositeModel.setType(SearchCompositeModel.TYPE_SERIES);
                this.searchCompositeModel.seriesImage = jseries.optString(KEY_SERIES_IMAGE, "");
                series.add(this.searchCompositeModel);
                JSONArray jsonimages = jseries.optJSONArray(KEY_SERIE_IMAGE_LIST);
                int size = jsonimages == null ? 0 : jsonimages.length();
                // Images are parsed only when imageList has entries, so a series without pictures
                // adds nothing to compositeModels.
                if (size > 0) {
                    images = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        ImageModel imageModel = new ImageModel().analyse(jsonimages.optJSONObject(i));
                        images.add(imageModel);
                    }
                    // The picture row is a second model that repeats the series identity and price
                    // fields, without seriesImage or guidePrice, and carries the full image list.
                    SearchCompositeModel s_compositeModel = new SearchCompositeModel();
                    s_compositeModel.imageModels = images;
                    s_compositeModel.seriesId = jseries.optInt(KEY_SERIES_ID, -1);
                    s_compositeModel.seriesName = jseries.optString(KEY_SERIES_NAME, "");
                    s_compositeModel.price = jseries.optString(KEY_SERIES_PRICE, "");
                    s_compositeModel.priceType = jseries.optInt(KEY_SERIES_PRICE_TYPE, -1);
                    s_compositeModel.dropPrice = jseries.optString(KEY_SERIES_DROP_PRICE, "");
                    s_compositeModel.setType(SearchCompositeModel.TYPE_PIC);
                    compositeModels.add(s_compositeModel);
                    // More than three images add a TYPE_MORE row with hasMoreType 3 that ends the
                    // section: five images give a picture row and a "more" row, while two give
                    // only the picture row, which then carries the end flag.
                    if(images != null && images.size() > 3){
                        SearchCompositeModel searchCompositeModel_t = new SearchCompositeModel();
                        searchCompositeModel_t.setType(SearchCompositeModel.TYPE_MORE);
                        searchCompositeModel_t.setHasMoretype(3);
                        compositeModels.add(searchCompositeModel_t);
                        searchCompositeModel_t.line_inmy_below = true;
                    }else s_compositeModel.line_inmy_below = true;
                }
            }else {
                this.searchCompositeModel.setType(SearchCompositeModel.TYPE_BRAND);
                compositeModels.add(this.searchCompositeModel);
            }
            return this;
        }

        /**
         * Holds one picture's id, type, thumbnail URL and large URL, with -1 and "" when keys are
         * absent.
         */
        public class ImageModel extends BaseModel<ImageModel> {
            private int imageId;
            private String imageUrl;
            private int imageType;
            private String bigUrl;
            public static final String KEY_IMAGE_ID = "imageId";
            public static final String KEY_IMAGE_URL = "imageUrl";
            public static final String KEY_IMAGE_TYPE = "imageType";
            public static final String KEY_IMAGE_BIG_URL = "bigImageUrl";

            @Override
            public ImageModel analyse(Object object) throws JSONException {
                if (object == null) return null;
                JSONObject jimage = (JSONObject) object;
                imageId = jimage.optInt(KEY_IMAGE_ID, -1);
                imageUrl = jimage.optString(KEY_IMAGE_URL, "");
                imageType = jimage.optInt(KEY_IMAGE_TYPE, -1);
                bigUrl = jimage.optString(KEY_IMAGE_BIG_URL, "");
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getBigUrl() {
                return bigUrl;
            }
        }

    }

    /**
     * Ordered list of sections, each pairing a title with its rows; filled only by analyse and
     * returned as the live list by getCustomPair.
     */
    private List<CustomPair<String, List<SearchCompositeModel>>> mCustomPair = new ArrayList<>();

    public List<CustomPair<String, List<SearchCompositeModel>>> getCustomPair() {
        return mCustomPair;
    }

    /**
     * Keys read from the root response object.
     */
    public final static String KEY_SERIES_RESULT_TYPE = "resultType";
    public final static String KEY_SERIES_SUBBRAND_LIST = "subBrandList";
    public final static String KEY_SERIES_SERIES_LIST = "seriesList";
    public final static String KEY_SERIES_NEWS = "news";
    public final static String KEY_SERIES_POST = "post";
    /**
     * Parses the "post" object into TYPE_POST rows, optionally ending with a TYPE_MORE row whose
     * hasMoreType is 2; it mirrors News, including the null list when postList is empty.
     */
    class Post extends BaseModel<Post>{

        public final static String KEY_NEWS_HAS_MORE_POST = "hasMorePost";
        public final static String KEY_POST_LIST = "postList";
        private int hasMoreNews;
        private List<SearchCompositeModel> compositeModels;

        public int getHasMoreNews() {
            return hasMoreNews;
        }

        public List<SearchCompositeModel> getPostModels() {
            if(compositeModels == null){
                compositeModels = new ArrayList<>();
            }
            return compositeModels;
        }
        @Override
        public Post analyse(Object object) throws JSONException {
            if (object == null) return null;
            JSONObject jPost = (JSONObject) object;
            // Holds the hasMorePost flag despite the field name; only 1 adds a "more" row.
            hasMoreNews = jPost.optInt(KEY_NEWS_HAS_MORE_POST,-1);
            JSONArray jNSeries = jPost.optJSONArray(KEY_POST_LIST);
            int size = jNSeries == null ? 0 : jNSeries.length();
            if(size>0){
                compositeModels = new ArrayList<>();
                for (int i=0;i<size;i++){
                    PostModel postModel = new PostModel().analyse(jNSeries.getJSONObject(i));
                    compositeModels.add(postModel.getCompositeModel());
                }
            }
            if(hasMoreNews == 1){
                SearchCompositeModel searchCompositeModel = new SearchCompositeModel();
                searchCompositeModel.setType(SearchCompositeModel.TYPE_MORE);
                searchCompositeModel.setHasMoretype(2);
                // The flag is set before adding, but with no post items the row is dropped because
                // the list is still null.
                searchCompositeModel.line_inmy_below = true;
                if(compositeModels != null)
                    compositeModels.add(searchCompositeModel);
            }else if (size>0 && compositeModels.size() > 0){
                compositeModels.get(compositeModels.size() - 1).line_inmy_below = true;
            }
            return this;
        }

        /**
         * Maps one post JSON object to a new TYPE_POST row; getCompositeModel returns null until
         * analyse has run.
         */
        public class PostModel extends BaseModel<PostModel>{
            private SearchCompositeModel compositeModel;
            public SearchCompositeModel getCompositeModel() {
                return compositeModel;
            }

            public final static String KEY_POST_ID = "postId";
            public final static String KEY_POST_TIME = "postCreateTime";
            public final static String KEY_POST_REPLY_NUM = "replyNum";
            public final static String KEY_POST_DESC = "postDesc";
            public final static String KEY_POST_TITLE = "postTitle";
            public final static String KEY_POST_LINK = "postLink";
            public final static String KEY_POST_AUTHOR = "author";

            @Override
            public PostModel analyse(Object object) throws JSONException {
                if (object == null) return null;
                JSONObject jobject = (JSONObject) object;
                compositeModel = new SearchCompositeModel();
                compositeModel.postId = jobject.optInt(KEY_POST_ID,-1);
                compositeModel.postCreateTime = jobject.optInt(KEY_POST_TIME,-1);
                compositeModel.replyNum = jobject.optInt(KEY_POST_REPLY_NUM,-1);
                compositeModel.postTitle = jobject.optString(KEY_POST_TITLE,"");
                compositeModel.postDesc = jobject.optString(KEY_POST_DESC,"");
                compositeModel.postLink = jobject.optString(KEY_POST_LINK,"");
                compositeModel.author = jobject.optString(KEY_POST_AUTHOR,"");
                compositeModel.setType(SearchCompositeModel.TYPE_POST);
                return this;
            }
        }
    }
}
