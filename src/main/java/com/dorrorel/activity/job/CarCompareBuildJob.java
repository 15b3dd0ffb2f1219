/*
 * Rebuilds the difference sections of a car comparison model and hands the result to a listener on
 * the main thread. Each job makes its own private EventBus and registers itself, so onRun and
 * shouldReRunOnThrowable post only to this instance. Its onEventMainThread handlers call the
 * listener once and then unregister.
 */
package com.dorrorel.activity.job;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.request.analyst.CarCompareResultAnalyst;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarCompareBuildJob extends BaseJob {

    @NonNull
    private final CarCompareDisplayModel mSource;
    @NonNull
    private final CarCompareBuildJob.Listener mListener;
    @NonNull
    private final EventBus mEventBus;

    public CarCompareBuildJob(@NonNull CarCompareDisplayModel source,
                              @NonNull CarCompareBuildJob.Listener listener) {
        mSource = source;
        mListener = listener;

        mEventBus = new EventBus();
        mEventBus.register(this);
    }

    @Override
    public void onRun() throws Throwable {
        List<List<SectionPosition>> sourceDifference = mSource.getTheDifference();
        // A LinkedHashMap keeps the original section order; three sections become the keys "0",
        // "1" and "2", in that order.
        Map<String,List<SectionPosition>> sourceMap = new LinkedHashMap<>();
        int size = sourceDifference.size();
        for (int i = 0; i < size; ++i) {
            sourceMap.put(String.valueOf(i), sourceDifference.get(i));
        }
        Map<String,List<SectionPosition>> newMap = CarCompareResultAnalyst.buildTheDifference(sourceMap);
        // The same model object is updated in place and then posted, so the listener receives the
        // instance passed to the constructor.
        mSource.setTheDifference(newMap);

        mEventBus.post(mSource);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Wraps the failure in a VolleyError so the error handler reaches the listener, and
        // returns false for every throwable.
        mEventBus.post(new VolleyError(throwable));
        return false;
    }

    public void onEventMainThread(CarCompareDisplayModel data) {
        mListener.onComplete(data);
        mEventBus.unregister(this);
    }

    public void onEventMainThread(VolleyError error) {
        mListener.onError(error);
        mEventBus.unregister(this);
    }

    public interface Listener {
        void onComplete(CarCompareDisplayModel data);
        void onError(VolleyError error);
    }
}
