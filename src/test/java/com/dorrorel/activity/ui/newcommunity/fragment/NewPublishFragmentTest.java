package com.dorrorel.activity.ui.newcommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.newcommunity.activity.NewPublishActivity;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DraftDao;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.data.entity.PublishPicBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 49: a new picture note saved to the draft box is stored locally and opens again for editing. */
@RunWith(RobolectricTestRunner.class)
public class NewPublishFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    private static NewPublishActivity open(Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPublishActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(NewPublishActivity.class, intent).setup().get();
    }

    @Test
    public void savedDraftIsStoredAndReopensForEditing() throws Exception {
        ArrayList<PublishPicBean> pictures = new ArrayList<>();
        pictures.add(new PublishPicBean("/sdcard/DCIM/road.jpg", "road.jpg", 600, 800));
        Bundle data = new Bundle();
        data.putParcelableArrayList("selectImages", pictures);
        data.putString("type", "1");
        NewPublishActivity writing = open(data);
        CommunityServer.idleFor(200);

        ((EditText) writing.findViewById(R.id.et_title)).setText("Mountain pass");
        ((EditText) writing.findViewById(R.id.et_content)).setText("Snow chains needed above 2000 m");
        writing.findViewById(R.id.ll_draft).performClick();
        CommunityServer.idleFor(200);
        assertTrue("the page closes once saved", writing.isFinishing());

        List<Draft> drafts = new DaoMaster(AppSQLiteOpenHelper.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase())
                .newSession().getDraftDao().queryBuilder().where(DraftDao.Properties.NewCommunityTitle.eq("Mountain pass")).list();
        assertEquals(1, drafts.size());
        Draft saved = drafts.get(0);
        assertEquals("Snow chains needed above 2000 m", saved.getNewCommunityContent());
        assertEquals(777L, saved.getUserId());
        assertTrue(saved.getNewCommunityPics().contains("road.jpg"));

        // The draft box opens it again by its unique id.
        Bundle edit = new Bundle();
        edit.putBoolean("isEdit", true);
        edit.putLong("uniqueId", saved.getUniqueId());
        edit.putString("type", "1");
        NewPublishActivity editing = open(edit);
        CommunityServer.idleFor(200);
        assertEquals("Mountain pass", ((EditText) editing.findViewById(R.id.et_title)).getText().toString());
    }
}
