/*
 * Builds a HotNews of five entries through Gson and binds it into a HotNewsHolder. It then checks
 * that the ll_other container holds one child per entry past the third, in list order.
 */
package com.dorrorel.activity.ui.bbs.square.home;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.data.entity.HotNews;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The square home's hot-news card lists the entries past the third one by one under its three fixed rows. */
@RunWith(RobolectricTestRunner.class)
public class HotNewsHolderTest {

    @Test
    public void everyEntryPastTheThirdIsListed() {
        StringBuilder hot = new StringBuilder();
        // Five entries with ids 71 to 75, titles "Hot thread 1" to "Hot thread 5" and rank equal
        // to i. The comma goes only before entries after the first.
        for (int i = 1; i <= 5; i++) {
            hot.append(i > 1 ? "," : "").append("{\"_id\":").append(70 + i).append(",\"title\":\"Hot thread ").append(i)
                    .append("\",\"type\":1,\"rank\":\"").append(i).append("\",\"rankTitle\":\"\"}");
        }
        HotNews data = new Gson().fromJson("{\"type\":1,\"title\":\"More\",\"list\":[" + hot + "]}", HotNews.class);
        HotNewsHolder holder = new HotNewsHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        holder.onBindView(data, null);

        ViewGroup others = holder.itemView.findViewById(R.id.ll_other);
        // Five entries less the three fixed rows leaves two: entries 4 and 5.
        assertEquals("the fourth and fifth entries", 2, others.getChildCount());
        assertEquals("Hot thread 4", ((TextView) others.getChildAt(0).findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals("Hot thread 5", ((TextView) others.getChildAt(1).findViewById(R.id.tvSubTitle)).getText().toString());
    }
}
