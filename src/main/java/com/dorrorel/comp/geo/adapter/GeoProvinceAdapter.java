/*
 * Builds the flattened list behind a sectioned city picker: an empty search placeholder, an
 * optional GPS locate section, an optional hot-city grid, then the remaining province sections, in
 * that order. The constructor assembles these sections and hands them to the inherited build,
 * whose result fills items, which getItem, getCount and getViewType all read. getViewType picks
 * one of four holder types by the runtime class of each entry. A single LocateItem is shared
 * between the locate section and the adapter, so the locate methods change it in place and then
 * refresh the list. Hot-city rows carry up to three cities each and get their padding at bind
 * time.
 */
package com.dorrorel.comp.geo.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.db.data.Province;
import com.dorrorel.comp.db.data.ProvinceLetter;
import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.adapter.holder.GeoCityHolder;
import com.dorrorel.comp.geo.adapter.holder.GeoHotCityHolder;
import com.dorrorel.comp.geo.adapter.holder.GeoLocateHolder;
import com.dorrorel.comp.geo.adapter.holder.GeoSearchHolder;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class GeoProvinceAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct from one another.
     */
    private static final int VIEW_SEARCH = 1;
    private static final int VIEW_HOT_CITY = 2;
    private static final int VIEW_BODY = 3;
    private static final int VIEW_LOCATE = 4;

    /**
     * Filled once from build in the constructor; every position the adapter reports is an index
     * into this list.
     */
    protected final List<Object> items = new ArrayList<>();
    /**
     * -1 marks the padding values as not yet converted; onBindViewHolder fills them from dp on its
     * first call.
     */
    private int hotCityFirstTop = -1;
    private int hotCityLastBom = -1;
    private int hotCityPaddingLeft;
    private int hotCityPaddingRight;
    /**
     * Null unless the adapter was built with isCompositionPage, in which case every locate method
     * below does nothing.
     */
    private LocateItem locateItem;

    /**
     * data must hold at least one entry, because subList starts at index 1 and subList(1, 0)
     * throws on an empty list. The first element is used only when isInit is true, as hot-city
     * data; otherwise it is skipped.
     */
    public GeoProvinceAdapter(List<ProvinceLetter> data, boolean isInit, boolean isCompositionPage) {
        List real = new ArrayList<>();
        if (isInit) {
            real.add(new HotCityData(data.get(0)));
        }

        real.addAll(data.subList(1, data.size()));

        // Inserting at index 0 puts the locate section before the hot-city section; the
        // placeholder added next goes in front of both.
        if (isCompositionPage) {
            locateItem = new LocateItem();
            // The locate section starts in the failed state until one of the locate methods
            // changes it.
            locateItem.locateFail();
            real.add(0, new LocateItemLetter(locateItem));
        }

        //自定义添加搜索条目需要占个位置
        real.add(0, new Object());
        // Whatever build returns is what getViewType classifies. The placeholder Object matches
        // none of its instanceof checks, so it becomes VIEW_SEARCH.
        items.addAll(build(real));
    }

    /**
     * Each locate method changes the shared LocateItem, the same instance the locate section
     * returns as its child, then calls notifyDataSetChanged so the locate row is rebound with the
     * new status.
     */
    public void locating(){
        if (locateItem != null){
            locateItem.locating();
            notifyDataSetChanged();
        }
    }

    public void locateFail(){
        if (locateItem != null){
            locateItem.locateFail();
            notifyDataSetChanged();
        }
    }

    public void locatePermissionClose(){
        if (locateItem != null){
            locateItem.locatePermissionClose();
            notifyDataSetChanged();
        }
    }

    /**
     * A null city is ignored: the previous state is kept and no refresh happens.
     */
    public void locateSuccess(City city){
        if (locateItem != null && city != null) {
            locateItem.locateSuccess(city);
            notifyDataSetChanged();
        }
    }


    @Override
    protected int getSectionLayoutId() {
        return R.layout.geo_layout_section;
    }

    @Override
    protected int getSectionTextId() {
        return R.id.tv_section;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_SEARCH) {
            holder = new GeoSearchHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_BODY) {
            holder = new GeoCityHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_HOT_CITY) {
            holder = new GeoHotCityHolder(parent.getContext(), parent);
        } else if (viewType == VIEW_LOCATE) {
            holder = new GeoLocateHolder(parent.getContext(), parent);
        }

        return holder;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // This block runs only once, because the -1 sentinel is replaced by 12dp, so later binds
        // skip the conversion. The top padding and the bottom padding of the last row share that
        // value.
        if (-1 == hotCityFirstTop) {
            hotCityLastBom = hotCityFirstTop = DimenExtensionKt.dp2px(12);
            hotCityPaddingLeft = DimenExtensionKt.dp2px(12);
            hotCityPaddingRight = DimenExtensionKt.dp2px(40);
        }

        int type = getItemViewType(position);
        if (type == VIEW_HOT_CITY) {
            HotCityItemData currentHotCityData = (HotCityItemData) getItem(position);
            GeoHotCityHolder realHolder = (GeoHotCityHolder) holder;
            realHolder.onBindView(context, currentHotCityData.cities);

            // Every row gets top padding, but only the grid's final row gets bottom padding; inner
            // rows use 0 at the bottom.
            if (currentHotCityData.last) {
                realHolder.setPadding(
                        hotCityPaddingLeft,
                        hotCityFirstTop,
                        hotCityPaddingRight,
                        hotCityLastBom
                );
            } else {
                realHolder.setPadding(
                        hotCityPaddingLeft,
                        hotCityFirstTop,
                        hotCityPaddingRight,
                        0);
            }

            // The listener is cast to this class's OnItemClickListener so the holder can call
            // onHotCityClick; a non-null listener of another type would throw ClassCastException
            // here.
            realHolder.setClickListener((OnItemClickListener)getItemClickListener());
        } else if (type == VIEW_BODY) {
            Province time = (Province) getItem(position);
            ((GeoCityHolder) holder).onBindView(context, time.getName());
        } else if (type == VIEW_LOCATE){
            // The checks run in this order because only locateSuccess ever sets city, and nothing
            // clears it. After a success, a later fail, permission or locating call still leaves
            // city set, and those flags must win. When no flag is set and city is null, the holder
            // is left as it was.
            LocateItem item = (LocateItem) getItem(position);
            GeoLocateHolder realHolder = (GeoLocateHolder) holder;
            if (item.isLocateFail()){
                realHolder.locateFail(context);
            }else if (item.isLocatePermissionClose()){
                realHolder.locatePermissionClose(context);
            }else if (item.isLocating()){
                realHolder.locating(context);
            }else if (item.isLocateSuccess()){
                realHolder.onBindView(context,item.city.getName());
            }
        }
    }

    @Override
    protected SectionHolder onBindSection(SectionHolder holder, SectionHeader section) {
        // The superclass binds the header text first; the text is then recolored from the theme
        // attribute, with the color resource as fallback.
        SectionHolder sectionHolder = super.onBindSection(holder, section);
        Context context = holder.itemView.getContext();
        sectionHolder.mTvSection.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        return sectionHolder;
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Any entry that is not a Province, HotCityItemData or LocateItem, such as the leading
     * placeholder, is shown with the search holder.
     */
    @Override
    public int getViewType(int location) {
        int type;
        Object item = getItem(location);
        if (item instanceof Province) {
            type = VIEW_BODY;
        } else if (item instanceof HotCityItemData) {
            type = VIEW_HOT_CITY;
        } else if (item instanceof LocateItem){
            type = VIEW_LOCATE;
        } else {
            type = VIEW_SEARCH;
        }

        return type;
    }

    /**
     * Section header that wraps the shared LocateItem so the locate row gets its own section; its
     * header text is fixed.
     */
    private static class LocateItemLetter implements SectionHeader<LocateItem> {
        private int position;
        private LocateItem locateItem;

        LocateItemLetter(LocateItem locateItem) {
            this.locateItem = locateItem;
        }

        @Override
        public List<LocateItem> getChildren() {
            // A new one-element list is built on each call around the same LocateItem instance, so
            // status changes made through the adapter show up here.
            List<LocateItem> locateItems = new ArrayList<>();
            locateItems.add(locateItem);
            return locateItems;
        }

        @Override
        public void setSectionPosition(int position) {
            this.position = position;
        }

        @Override
        public int getSectionPosition() {
            return position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.position);
            dest.writeParcelable(this.locateItem, flags);
        }

        LocateItemLetter(Parcel in) {
            this.position = in.readInt();
            this.locateItem = in.readParcelable(LocateItem.class.getClassLoader());
        }

        public static final Creator<LocateItemLetter> CREATOR = new Creator<LocateItemLetter>() {
            @Override
            public LocateItemLetter createFromParcel(Parcel source) {
                return new LocateItemLetter(source);
            }

            @Override
            public LocateItemLetter[] newArray(int size) {
                return new LocateItemLetter[size];
            }
        };

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public String text() {
            return "GPS定位";
        }
    }

    /**
     * Holds the locate status. The transition methods keep the three flags mutually exclusive,
     * while city is set only by locateSuccess and is never cleared.
     */
    public static class LocateItem implements SectionPosition{
        private City city;
        private boolean locateFail;
        private boolean locating;
        private boolean locatePermissionClose;
        private int position;

        void locateSuccess(City city){
            locateFail = false;
            locating = false;
            locatePermissionClose = false;
            this.city = city;
        }

        public boolean isLocateSuccess(){
            return city != null;
        }

        public City getCity() {
            return city;
        }

        void locateFail(){
            locateFail = true;
            locating = false;
            locatePermissionClose = false;
        }

        void locating(){
            locateFail = false;
            locating = true;
            locatePermissionClose = false;
        }

        void locatePermissionClose(){
            locateFail = false;
            locating = false;
            locatePermissionClose = true;
        }

        public boolean isLocatePermissionClose() {
            return locatePermissionClose;
        }

        boolean isLocating(){
            return locating;
        }

        public boolean isLocateFail() {
            return locateFail;
        }

        @Override
        public void setSectionPosition(int position) {
            this.position = position;
        }

        @Override
        public int getSectionPosition() {
            return position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the section position is written, so a LocateItem rebuilt from a Parcel has no
            // city and all flags false.
            dest.writeInt(this.position);
        }

        LocateItem() {
        }

        LocateItem(Parcel in) {
            this.position = in.readInt();
        }

        public static final Creator<LocateItem> CREATOR = new Creator<LocateItem>() {
            @Override
            public LocateItem createFromParcel(Parcel source) {
                return new LocateItem(source);
            }

            @Override
            public LocateItem[] newArray(int size) {
                return new LocateItem[size];
            }
        };
    }

    /**
     * One row of the hot-city grid: up to three cities, with first and last marking the grid's
     * first and final rows.
     */
    static class HotCityItemData extends SectionPositionImpl {
        City[] cities;
        public boolean first;
        boolean last;

        HotCityItemData() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass fields go first, then the rest in the order the Parcel constructor
            // reads them back.
            super.writeToParcel(dest, flags);
            dest.writeTypedArray(this.cities, flags);
            dest.writeByte(this.first ? (byte) 1 : (byte) 0);
            dest.writeByte(this.last ? (byte) 1 : (byte) 0);
        }

        HotCityItemData(Parcel in) {
            super(in);
            this.cities = in.createTypedArray(City.CREATOR);
            this.first = in.readByte() != 0;
            this.last = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HotCityItemData> CREATOR = new Creator<HotCityItemData>() {
            @Override
            public HotCityItemData createFromParcel(Parcel source) {
                return new HotCityItemData(source);
            }

            @Override
            public HotCityItemData[] newArray(int size) {
                return new HotCityItemData[size];
            }
        };
    }

    /**
     * Section header built from the first ProvinceLetter; its children are the rows of the
     * hot-city grid.
     */
    private static class HotCityData extends SectionHeaderImpl<HotCityItemData> implements Parcelable {
        private List<HotCityItemData> list;
        private boolean isHeader = true;
        private String text = "";
        private final static int COLUMN_COUNT = 3;

        HotCityData(Parcel in) {
            super(in);
            this.list = in.createTypedArrayList(HotCityItemData.CREATOR);
            this.isHeader = in.readByte() != 0;
            this.text = in.readString();
        }

        /**
         * Takes the cities of the letter's first province, which must exist, and splits them into
         * rows of COLUMN_COUNT. Example with 7 cities: i=0 opens a 3-slot row marked first, i=3
         * opens another 3-slot row, and i=6 opens a row of size 7-6=1. City 6 lands in slot 6%3=0,
         * and that row is marked last. With no cities the list stays empty and no row is flagged.
         */
        HotCityData(ProvinceLetter provinceLetter) {

            isHeader = provinceLetter.isHeader();
            text = provinceLetter.text();
            List<City> cities = provinceLetter.getProvinces().get(0).getCities();
            list = new ArrayList<>();

            int length = cities.size();

            HotCityItemData hotCityItemData = null;
            for (int i = 0; i < length; ++i) {
                if (0 == i || 0 == i % COLUMN_COUNT) {
                    City[] cityArray = new City[length - i >= COLUMN_COUNT ? COLUMN_COUNT : length - i];
                    hotCityItemData = new HotCityItemData();
                    hotCityItemData.cities = cityArray;
                    list.add(hotCityItemData);
                    if (0 == i) {
                        hotCityItemData.first = true;
                    }
                }

                // i % COLUMN_COUNT is the slot in the current row; the array size chosen above
                // keeps it in bounds for a short final row.
                hotCityItemData.cities[i % COLUMN_COUNT] = cities.get(i);
                if (i == length - 1) {
                    hotCityItemData.last = true;
                }
            }
        }

        @Override
        public List<HotCityItemData> getChildren() {
            return list;
        }

        @Override
        public boolean isHeader() {
            return isHeader;
        }

        @Override
        public String text() {
            return text;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matches the Parcel constructor: superclass fields, then rows, header flag and
            // text.
            super.writeToParcel(dest, flags);
            dest.writeTypedList(this.list);
            dest.writeByte(this.isHeader ? (byte) 1 : (byte) 0);
            dest.writeString(this.text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HotCityData> CREATOR = new Creator<HotCityData>() {
            @Override
            public HotCityData createFromParcel(Parcel source) {
                return new HotCityData(source);
            }

            @Override
            public HotCityData[] newArray(int size) {
                return new HotCityData[size];
            }
        };
    }

    /**
     * Adds a hot-city callback on top of the library's item listener; onBindViewHolder passes the
     * adapter's listener to hot-city holders as this type.
     */
    public interface OnItemClickListener<T> extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<T> {

        void onHotCityClick(City city);
    }
}
