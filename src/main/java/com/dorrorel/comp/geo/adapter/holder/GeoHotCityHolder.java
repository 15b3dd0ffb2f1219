/*
 * Lays out up to three hot cities in one row and reports a tapped city to a listener. onBindView
 * writes each city's name into a text view and stores the City itself as that view's tag.
 * onHotCityClick is wired to all three views through ButterKnife; it reads the tag back and passes
 * it to the listener set with setClickListener. ButterKnife.bind runs in the constructor, so the
 * fields are set before any bind or click uses them.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.geo.R2;
import com.dorrorel.comp.geo.adapter.GeoProvinceAdapter;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class GeoHotCityHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<City[]> {
    @BindView(R2.id.rl_rootLayout) LinearLayout rootLayout;
    @BindView(R2.id.tv_1) TextView textView1;
    @BindView(R2.id.tv_2) TextView textView2;
    @BindView(R2.id.tv_3) TextView textView3;

    /**
     * Stays null until setClickListener is called, and clicks are ignored until then.
     */
    GeoProvinceAdapter.OnItemClickListener listener;

    public GeoHotCityHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.geo_hot_city_holder, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R2.id.tv_1, R2.id.tv_2, R2.id.tv_3})
    public void onHotCityClick(View view){
        // When ClickUtilsKt.click() returns false, the click is dropped before the listener sees
        // it.
        if (!ClickUtilsKt.click()) return;
        if (listener != null) listener.onHotCityClick((City) view.getTag());
    }

    @Override
    public void onBindView(Context context, City[] data) {
        // Unused slots are made INVISIBLE, not GONE, so the filled views keep their column
        // positions. For example, two cities fill slots one and two and leave slot three blank but
        // still taking space. Any length other than 1 or 2 takes the last branch, which reads
        // indexes 0 to 2, so such arrays need at least three cities; any beyond three are ignored.
        if (data.length == 1) {
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.INVISIBLE);
            textView3.setVisibility(View.INVISIBLE);
            textView1.setText(data[0].getName());
            textView1.setTag(data[0]);
        } else if (data.length == 2) {
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.INVISIBLE);
            textView1.setText(data[0].getName());
            textView2.setText(data[1].getName());
            textView1.setTag(data[0]);
            textView2.setTag(data[1]);
        } else {
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.VISIBLE);
            textView1.setText(data[0].getName());
            textView2.setText(data[1].getName());
            textView3.setText(data[2].getName());
            textView1.setTag(data[0]);
            textView2.setTag(data[1]);
            textView3.setTag(data[2]);
        }
    }

    public void setPadding(int left, int top, int right, int bottom){
        rootLayout.setPadding(left,top,right,bottom);
    }

    public void setClickListener(GeoProvinceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
