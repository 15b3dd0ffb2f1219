/*
 * Copies every draft from the DraftManager in the deprecated package into the current models by
 * saving each PublishPostModel, then marks the migration complete through DeprecatedDraftUtil; the
 * load result is always null.
 */
package com.dorrorel.activity.loader;

import android.content.Context;

import com.dorrorel.activity.db.deprecated.DraftManager;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.utils.DeprecatedDraftUtil;

import java.util.ArrayList;

public class DeprecatedDraftLoader extends BaseAsyncLoader {

    public DeprecatedDraftLoader(Context context) {
        super(context);
    }

    @Override
    protected void onReleaseResources(Object data) {

    }

    @Override
    public Object loadInBackground() {
        DraftManager manager = new DraftManager();
        ArrayList<PublishPostModel> draftModels = manager.queryByClause(null, null);
        for (PublishPostModel model : draftModels) {
            model.save();
        }
        // The completion flag is set only after every draft has been saved; an exception while
        // saving skips it.
        DeprecatedDraftUtil.getInstace(getContext()).setComplete();
        return null;
    }
}
