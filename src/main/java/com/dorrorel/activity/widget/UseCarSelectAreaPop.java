/*
 * Shows a full-screen popup that lists areas in an 8-column grid and reports the tapped one to the
 * caller. The constructor does all the work: it inflates the layout, sets the window options,
 * loads the area list from AreaUtil and wires BreakRulesAreaAdapter clicks to the caller's
 * OnClickCityListener. The close button dismisses the popup, while the listener only receives the
 * chosen item's Province and ProvinceId.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.usecar.AreaUtil;
import com.dorrorel.activity.ui.usecar.Entity.AreaModel;
import com.dorrorel.activity.ui.usecar.adapter.BreakRulesAreaAdapter;

import java.util.List;

/**
 * 选择省市弹框
 */
public class UseCarSelectAreaPop extends PopupWindow {
    private BreakRulesAreaAdapter mAdapter;

    private List<AreaModel> mAreaModels;

    private View popupView;

    public UseCarSelectAreaPop(Context context, final OnClickCityListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置PopupWindow的View
        popupView = inflater.inflate(R.layout.pop_break_rules_area_layout, null);
        this.setContentView(popupView);

        // 设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置允许在外点击消失
        this.setFocusable(true);

        // Color.TRANSPARENT is 0, so the sum is the ARGB value 0xb0000000, a black backdrop with
        // alpha 0xb0 that dims the screen behind the grid.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT+0xb0000000));//设置PopupWindow背景色

        popupView.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Any failure here is only printed, so mAreaModels stays null and is handed to the adapter
        // as it is.
        try {
            mAreaModels = AreaUtil.getAreaData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new BreakRulesAreaAdapter(mAreaModels);
        mAdapter.setAdapterClickListener(new BreakRulesAreaAdapter.AdapterClickListener() {
            @Override
            public void OnAreaItemClickListener(AreaModel model) {
                // With a null listener, item taps are ignored and the popup stays open; the tap
                // itself never dismisses it.
                if (null != listener){
                    listener.onClickCity(model.Province,model.ProvinceId);
                }
            }
        });
        ((RecyclerView)popupView.findViewById(R.id.rl_area)).setLayoutManager(new GridLayoutManager(context, 8));
        ((RecyclerView)popupView.findViewById(R.id.rl_area)).setAdapter(mAdapter);

        setOutsideTouchable(false);

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Receives the area's Province as city and its ProvinceId as code.
     */
    public interface OnClickCityListener{
        public void onClickCity(String city,String code);
    }
}
