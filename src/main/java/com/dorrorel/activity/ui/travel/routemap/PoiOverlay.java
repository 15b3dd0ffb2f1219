/*
 * Places one custom-drawn marker per POI on an AMap and maps marker clicks back to POIs. addToMap
 * inflates a marker layout for each POI and fills in its title, day label and optional number. A
 * POI without an icon URL gets its marker at once; one with a URL gets it after Fresco loads the
 * icon, so markers can be added out of POI order. mPoiMarks and mPoiMarkIndexes grow together in
 * addMarker, and a marker's position in the first list gives its POI index in the second;
 * getPoiItem(Marker) resolves through both. zoomToSpan frames the POIs' from-points, and
 * updatePoiItems swaps the list without touching markers, so callers clear and re-add afterwards.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.routemap.entity.PoiItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class PoiOverlay {
    private AMap mAMap;
    private List<PoiItem> mPois;
    /**
     * Markers in the order they were actually added. For POIs with icon URLs this is the order
     * their images finished loading, not the POI order.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();
    /**
     * Parallel to mPoiMarks: entry k is the mPois index of marker k. Example: if POI 0 has an icon
     * and POI 1 has none, POI 1 is added first, giving [1, 0].
     */
    private ArrayList<Integer> mPoiMarkIndexes = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        mAMap = aMap;
        mPois = pois;
    }

    /**
     * Requires mPois to be non-null. hideNumber drops the number badge; otherwise the badge shows
     * the 1-based position, so the third POI shows "3".
     */
    public void addToMap(Context context, boolean hideNumber) {

        try {
            for (int i = 0; i < mPois.size(); i++) {
                // Each POI gets fresh options and a fresh view, because image callbacks for
                // earlier POIs may still use theirs after the loop has moved on.
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(mPois.get(i).getFromLatLng().getLatitude(),
                        mPois.get(i).getFromLatLng().getLongitude()));

                String iconurl = mPois.get(i).getIconurl();
                final int poiIndex = i;
                View view = View.inflate(context, R.layout.layout_route_map_custom_view, null);
                TextView titleTv = (TextView) view.findViewById(butterknife.R.id.title);
                TextView dayTv = (TextView) view.findViewById(R.id.day);
                TextView numTv = (TextView) view.findViewById(R.id.num);
                ImageView iconIv = (ImageView) view.findViewById(R.id.sv_icon);
                titleTv.setText(getTitle(i));
                // TextUtils.isEmpty is true for null as well as "", so a POI with no related days
                // gets no day label.
                dayTv.setVisibility(TextUtils.isEmpty(getRelatedDayIndexes(i)) ? View.GONE : View.VISIBLE);
                dayTv.setText(getRelatedDayIndexes(i));
                if (hideNumber) {
                    numTv.setVisibility(View.GONE);
                } else {
                    numTv.setText(i + 1 + "");
                    numTv.setVisibility(View.VISIBLE);
                }

                // POIs with an icon URL get their marker only when the download finishes or fails;
                // the others are added synchronously in the else branch.
                if (!TextUtils.isEmpty(iconurl)) {
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconurl))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    DataSource<CloseableReference<CloseableImage>> dataSource
                            = imagePipeline.fetchDecodedImage(imageRequest, context);
                    // UiThreadImmediateExecutorService runs these callbacks on the UI thread,
                    // so the view and the options are touched there.
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                            iconIv.setImageBitmap(bitmap);
                            // fromView renders the view at this moment, so the bitmap must be set
                            // on iconIv before this call.
                            markerOption.icon(BitmapDescriptorFactory.fromView(view));
                            addMarker(markerOption, poiIndex);
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            // On failure the marker is still added, with the icon view left
                            // without an image, so each POI whose fetch fails still gets a marker.
                            markerOption.icon(BitmapDescriptorFactory.fromView(view));
                            addMarker(markerOption, poiIndex);
                        }
                    }, UiThreadImmediateExecutorService.getInstance());
                } else {
                    // The icon view is hidden before the view is rendered, so a POI without a URL
                    // takes no space for an icon.
                    iconIv.setVisibility(View.GONE);
                    markerOption.icon(BitmapDescriptorFactory.fromView(view));
                    addMarker(markerOption, poiIndex);
                }
            }
        } catch (Throwable e) {
            // Any Throwable ends the whole loop, so POIs after the failing one get no marker while
            // earlier ones stay on the map.
            e.printStackTrace();
        }
    }

    private void addMarker(MarkerOptions options) {
        Marker marker = mAMap.addMarker(options);
        mPoiMarks.add(marker);
    }

    /**
     * Both lists are appended in the same call so that their positions stay aligned.
     */
    private void addMarker(MarkerOptions options, int poiIndex) {
        addMarker(options);
        mPoiMarkIndexes.add(poiIndex);
    }

    /**
     * Only the bookkeeping is cleared. The fragment removes the marker objects themselves by
     * calling aMap.clear() just before this.
     */
    public void removeFromMap() {
        mPoiMarks.clear();
        mPoiMarkIndexes.clear();
    }

    public void zoomToSpan() {
        try {
            if (mPois != null && mPois.size() > 0) {
                if (mAMap == null) {
                    return;
                }
                // A single POI cannot form a bounds area, so the camera centres on it at zoom 16
                // instead.
                if (mPois.size() == 1) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mPois.get(0).getFromLatLng().getLatitude(), mPois.get(0).getFromLatLng().getLongitude()), 16f));
                } else {
                    LatLngBounds bounds = getLatLngBounds();
                    // 30 is the padding kept between the bounds and the edge of the map.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the smallest box around every POI's from-point; to-points are not included.
     */
    private LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < mPois.size(); i++) {
            b.include(new LatLng(mPois.get(i).getFromLatLng().getLatitude(), mPois.get(i).getFromLatLng().getLongitude()));
        }
        return b.build();
    }

    private MarkerOptions getMarkerOptions(int index) {
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(mPois.get(index).getFromLatLng().getLatitude(), mPois.get(index).getFromLatLng().getLongitude()))
                .title(getTitle(index))
                .snippet(getSnippet(index))
                .icon(getBitmapDescriptor(index));
        return options;
    }

    protected String getTitle(int index) {
        return mPois.get(index).getName();
    }

    protected String getIconUrl(int index) {
        return mPois.get(index).getIconurl();
    }

    protected String getRelatedDayIndexes(int index) {
        return mPois.get(index).getRelatedDayIndexes();
    }

    protected String getSnippet(int index) {
        return mPois.get(index).getIconurl();
    }

    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return null;
    }

    /**
     * Returns the marker's position in mPoiMarks, not its POI index, matched by coordinates. Two
     * markers at the same coordinates both resolve to the first one; no match gives -1.
     */
    public int getPoiIndex(Marker marker) {
        for (int i = 0; i < mPoiMarks.size(); i++) {
            if (mPoiMarks.get(i).getPosition().equals(marker.getPosition())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Out-of-range indexes, including -1, return null instead of throwing.
     */
    public PoiItem getPoiItem(int index) {
        if (index < 0 || index >= mPois.size()) {
            return null;
        }
        return mPois.get(index);
    }

    /**
     * Replaces the list reference only. Existing markers and mPoiMarkIndexes keep the old ordering
     * until addToMap runs again.
     */
    public void updatePoiItems(List<PoiItem> poiItems) {
        mPois = poiItems;
    }

    public PoiItem getPoiItem(Marker marker) {
        int index = getPoiIndex(marker);
        // The marker's list position is translated through mPoiMarkIndexes; for example, marker 0
        // with stored index 1 yields the second POI.
        if (index < 0 || mPois == null || mPois.size() <= 0)
            return null;
        else
            return getPoiItem(mPoiMarkIndexes.get(index));
    }
}
