/*
 * Loads the current user's posts for either the publishing view or the draft view, attaches each
 * post's images, and trims the list to 30 entries, deleting the extra posts and their images from
 * the database. In publishing mode each post is also given state 1 and written back through
 * DraftManager before trimming.
 */
package com.dorrorel.activity.loader;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.utils.DraftManager;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftLoader extends BaseAsyncLoader<List<PublishPostModel>> {
    public static final int ACTION_PUBLISHING = 1;
    public static final int ACTION_DRAFT = 2;
    /**
     * Defaults to the draft view; any value other than ACTION_PUBLISHING is treated as draft.
     */
    private int mAction = ACTION_DRAFT;

    public DraftLoader(Context context) {
        super(context);
    }

    @Override
    protected void onReleaseResources(List<PublishPostModel> data) {

    }

    public void setAction(int action) {
        mAction = action;
    }

    @Override
    public List<PublishPostModel> loadInBackground() {
        UserModel model = new UserModel();
        LoginUtil util = LoginUtil.getInstance(getContext());
        model.setUid(util.getUid());
        model.setCookie(util.getCookie());
        model.setName(util.getUname());
        model.setBbsAuth(util.getBbsAuth());
        model.setIconUrl(util.getIcon());
        List<PublishPostModel> result = PublishPostModel.getAll(
                LoginUtil.getInstance(getContext()).getUid(),
                mAction == ACTION_PUBLISHING ? 2 : 1);
        for (PublishPostModel postModel : result) {
            List<ImageModel> readList = ImageModel.getAll(postModel.getUniqueId());
            postModel.setImageModels(new ArrayList<ImageModel>(readList));
            if (mAction == ACTION_PUBLISHING) {
                postModel.setState(1);
                DraftManager.writeToDatabase(postModel);
            }
        }
        ActiveAndroid.beginTransaction();
        try {
            // Posts are dropped from the end of the list in the order getAll returned them, so
            // with 35 posts the last 5 are removed along with their image rows and the remaining
            // 30 are returned. The deletes share one transaction, so a failure rolls back all of
            // them.
            while (result.size() > 30) {
                PublishPostModel remove = result.remove(result.size() - 1);
                new Delete()
                        .from(ImageModel.class)
                        .where("unique_id_post=?",
                                remove.getUniqueId()).execute();
                remove.delete();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return result;
    }

}
