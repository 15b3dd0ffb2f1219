/*
 * Shows a checkable list of series passed in through the fragment arguments, and returns the same
 * list with its toggled flags as the activity result when OK is tapped. The adapter and the
 * fragment share one list instance. Tapping a row flips that model's isChecked and redraws, so ok
 * sends the edited objects back, while back finishes without setting a result.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.EventDetailModel.SeriesModel;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EventDetailSeriesFragment extends BaseFragment {

    /**
     * One key serves both the incoming arguments and the outgoing result extras.
     */
    public static final String KEY_DATA = "data";

    @InjectView(R.id.list_view)
    ListView mListView;

    ArrayList<SeriesModel> models;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_event_detail_series, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here. A missing list leaves models null, and the adapter
        // then shows zero rows.
        models = getArguments().getParcelableArrayList(KEY_DATA);
        mListView.setAdapter(new Adapter(models));
    }

    @OnClick(R.id.layout_back)
    public void back(){
        // No result is set, so the caller gets the activity's default result rather than the
        // edited list.
        getActivity().finish();
    }

    @OnClick(R.id.text_ok)
    public void ok(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // This is the same list the adapter mutates, so any toggles made on screen are included.
        bundle.putParcelableArrayList(KEY_DATA, models);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class Adapter extends BaseAdapter{

        List<SeriesModel> models;

        Adapter(List<SeriesModel> models){
            this.models = models;
        }

        @Override
        public int getCount() {
            // This null guard pairs with the argument lookup that may return null.
            return models==null?0:models.size();
        }

        @Override
        public SeriesModel getItem(int position) {
            // Not guarded, since the list view only asks for positions below getCount().
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;

            // A recycled row reuses the holder stored in its tag, which avoids a new inflate and
            // new view lookups.
            if (convertView==null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_event_detail_choice, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            final SeriesModel model = getItem(position);
            holder.mTextName.setText(model.getSerName());
            holder.mCheckbox.setChecked(model.isChecked);

            // The listener is replaced on every bind so that it captures this position's model and
            // not the one the recycled row showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // The model's flag is flipped rather than the checkbox itself, and
                    // notifyDataSetChanged rebinds the rows so setChecked shows the new state.
                    model.isChecked = !model.isChecked;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder extends BaseViewHolder{

            @InjectView(R.id.checkbox)
            CheckBox mCheckbox;

            @InjectView(R.id.text_name)
            TextView mTextName;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
