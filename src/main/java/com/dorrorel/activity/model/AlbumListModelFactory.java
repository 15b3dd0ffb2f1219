package com.dorrorel.activity.model;

import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.utils.data.DuplicateObjectUtil;

import java.util.Map;

/**
 * Keeps state across successive pages: the duplicate history, the item total of earlier pages and the
 * last section group index.
 */
public class AlbumListModelFactory implements NetResultFactory {

    private int mPreDataSize = 0;

    private int mLastSectionIndex = 0;

    private DuplicateObjectUtil mDuplicateUtil = new DuplicateObjectUtil();

    public int getLastSectionIndex() {
        return mLastSectionIndex;
    }

    public void resetDuplicateUtil() {
        mDuplicateUtil.reset();
    }

    @Override
    public NetResult analysisResult(byte[] result, Map<String, String> responseHeader) throws Exception {
        AlbumListModel resultModel = new AlbumListModel();
        resultModel.analysisResult(result, responseHeader);

        // Duplicates are removed before group indexes are assigned, so the indexes follow the
        // final list positions.
        mDuplicateUtil.removeDuplicateObjects(resultModel.newsList);

        if (resultModel.isTimeLineData()) {
            // Assign every item to its timeline section group.
            boolean inListBottom = false;
            AlbumListModel.AlbumModelBase mark = null;
            for (int i = 0; resultModel.newsList != null && i < resultModel.newsList.size(); i++) {
                AlbumListModel.AlbumModelBase model = resultModel.newsList.get(i);
                if (model instanceof AlbumListModel.Section) {
                    mark = model;
                    // The index is offset by the item total of earlier pages. If earlier pages had 20
                    // entries, a Section at position 3 gets 23.
                    model.setSectionGroupIndex(mPreDataSize + i);
                    inListBottom = true;
                } else {
                    if (mark != null) {
                        model.setSectionGroupIndex(mark.getSectionGroupIndex());
                    } else {
                        // Items that come before this page's first Section continue the last group
                        // from the previous page.
                        model.setSectionGroupIndex(mLastSectionIndex);
                    }
                    // Only the first item after each Section shows the top line.
                    if (inListBottom) {
                        inListBottom = false;
                        model.setShowTopLine(true);
                    } else {
                        model.setShowTopLine(false);
                    }
                }
            }
            // Both values are kept for the next page. A null list resets both to 0; an empty list
            // resets the last section index to 0.
            mPreDataSize = resultModel.newsList == null ? 0 : mPreDataSize + resultModel.newsList.size();
            mLastSectionIndex = resultModel.newsList == null || resultModel.newsList.size() == 0 ? 0 : resultModel.newsList.get(resultModel.newsList.size() - 1).getSectionGroupIndex();
        }

        return resultModel;
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return new AlbumListModel().whichRequest();
    }
}
