/*
 * Keeps the most recently downloaded sticker group IDs as one comma-separated string in private
 * SharedPreferences, newest first and capped at ten. A lazily created singleton registers itself
 * as a delegate of the StickerLocalPackage singleton. Finished downloads prepend an ID, removals
 * drop it, and after each change this class notifies its own delegate. getStickerGroups resolves
 * the stored IDs to StickerGroup objects held by the local package, and mergeCategoryies wraps
 * them in a category with ID -1.
 */
package org.lasque.tusdkpulse.geev2.impl.components.sticker;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.network.TuSdkDownloadItem;
import org.lasque.tusdkpulse.core.type.DownloadTaskStatus;
import org.lasque.tusdkpulse.core.utils.StringHelper;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerCategory;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerGroup;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerLocalPackage;

/**
 * 最近使用贴纸包
 */
public class StickerRecentlyLocalPackage implements StickerLocalPackage.StickerPackageDelegate {
    /** 最近使用的贴纸 ID -1 */
    public static final long RECENT_STICKER_CATID = -1;
    /** SharedPreferences key */
    private static final String SHARED_PREFERENCES_KEY = "tusdk_shared_preferences_rectent_sticker";
    /** 缓存 key */
    private static final String CACHE_KEY = "tusdk_rectent_sticker";
    /**
     * Both statics are assigned together, once, in shared(); the private constructor means every
     * caller gets an instance that already has preferences.
     */
    private static StickerRecentlyLocalPackage _ins;
    private static SharedPreferences _preference;
    private StickerRecentlyLocalPackageDelegate mDelegate;

    /**
     * 私有构造方法
     */
    private StickerRecentlyLocalPackage() {
        // Registering during construction means the singleton receives download status events from
        // the moment it exists.
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        StickerLocalPackage.shared().appenDelegate(this);
    }

    /**
     * 移除贴纸包代理
     */
    public void removeStickerPackageDelegate() {
        // After this call, downloads and removals stop updating the stored list until init
        // registers the delegate again.
        StickerLocalPackage.shared().removeDelegate(this);
    }

    /**
     * 获取单例
     */
    public static StickerRecentlyLocalPackage shared() {
        if (_ins == null) {
            _ins = new StickerRecentlyLocalPackage();
            // The preferences are assigned after the constructor runs; this works only because
            // nothing in the constructor reads them.
            _preference = TuSdkContext.context().getSharedPreferences(SHARED_PREFERENCES_KEY, Activity.MODE_PRIVATE);
        }
        return _ins;
    }

    /**
     * 设置贴纸本地包代理
     * 
     * @param delegate
     */
    public void setDelegate(StickerRecentlyLocalPackageDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 合并数据
     * 
     * @return
     */
    public StickerCategory mergeCategoryies() {
        StickerCategory category = new StickerCategory();
        category.id = RECENT_STICKER_CATID;
        category.datas = new ArrayList<>();
        category.name = TuSdkContext.getString("lsq_sticker_latest");
        // Groups keep the stored order, so the most recently downloaded group comes first.
        category.datas = getStickerGroups();
        return category;
    }

    /**
     * 获得贴纸分组列表
     * 
     * @return
     */
    public List<StickerGroup> getStickerGroups() {
        List<StickerGroup> groups = new ArrayList<>();
        String array = _preference.getString(CACHE_KEY, null);
        // A missing key gives null and a cleared list gives an empty string; both yield an empty
        // list.
        if (StringHelper.isEmpty(array)) {
            return groups;
        }
        String[] ids = array.split(",");
        for (int i = 0; i < ids.length; i++) {
            // Stored IDs whose group is no longer found locally are skipped but stay in
            // preferences. For example, "7,3" with only group 3 present returns just group 3.
            StickerGroup group = getStickerGroupById(Long.parseLong(ids[i]));
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * 根据 ID 查询贴纸组
     * 
     * @param id 贴纸组 ID
     * @return
     */
    private StickerGroup getStickerGroupById(long id) {
        // The search scans every category and group in turn and returns the first group with a
        // matching ID.
        for (StickerCategory category : StickerLocalPackage.shared().getCategories()) {
            for (StickerGroup group : category.datas) {
                if (group.groupId == id) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * 移除贴纸包 ID
     * 
     * @param id 贴纸包ID
     */
    public void removeStickerGroupId(long id) {
        String StickersString = _preference.getString(CACHE_KEY, "");
        String[] stickIds = StickersString.split(",");
        if (stickIds.length <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String sitcker : stickIds) {
            // The check compares string forms and skips empty tokens. Removing 3 from "5,3,8"
            // keeps "5" and "8".
            if (!sitcker.isEmpty() && !String.valueOf(id).equals(sitcker)) {
                sb.append(sitcker);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing comma so the stored value is "5,8" rather than "5,8,".
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPreferences.Editor editor = _preference.edit();
        editor.putString(CACHE_KEY, sb.toString());
        // commit writes synchronously, so a following getStickerGroups already sees the change.
        editor.commit();
    }

    /**
     * 添加最近使用的贴纸包 ID
     * 
     * @param id 贴纸包ID
     */
    public void appendRecentStickerGroupId(long id) {
        // 保存最多10个贴纸包ID
        String StickersString = _preference.getString(CACHE_KEY, "");
        // An ID already present is left where it is, not moved to the front. Adding 3 to "5,3"
        // keeps "5,3".
        if (Arrays.asList(StickersString.split(",")).contains(String.valueOf(id))) {
            return;
        }
        if (StringHelper.isEmpty(StickersString)) {
            StickersString = "" + id;
        } else {
            // Prepending keeps newest-first order. Adding 9 to "5,3" gives "9,5,3".
            StickersString = id + "," + StickersString;
        }
        String[] stickIds = StickersString.split(",");
        if (stickIds.length > 10) {
            // Keeping the first ten entries discards the oldest. If ten are stored and one more is
            // prepended, the last old entry is dropped.
            stickIds = Arrays.copyOf(stickIds, 10);
            StringBuilder sb = new StringBuilder();
            for (String sitcker : stickIds) {
                sb.append(sitcker);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            SharedPreferences.Editor editor = _preference.edit();
            editor.putString(CACHE_KEY, sb.toString());
            editor.commit();
        } else {
            SharedPreferences.Editor editor = _preference.edit();
            editor.putString(CACHE_KEY, StickersString);
            editor.commit();
        }
    }

    @Override
    public void onStickerPackageStatusChanged(StickerLocalPackage localPackage, TuSdkDownloadItem item,
                                              DownloadTaskStatus status) {
        if (item == null) {
            return;
        }

        // Only finished downloads and removals change the list and notify the delegate; every
        // other status is ignored.
        if (status == DownloadTaskStatus.StatusDowned) {
            appendRecentStickerGroupId(item.id);
            if (mDelegate != null){
                mDelegate.onStickerRecentlyPackageStatusChanged(this);
            }
        } else if (status == DownloadTaskStatus.StatusRemoved) {
            removeStickerGroupId(item.id);
            if (mDelegate != null){
                mDelegate.onStickerRecentlyPackageStatusChanged(this);
            }
        }
    }

    /**
     * 贴纸本地包代理
     */
    public interface StickerRecentlyLocalPackageDelegate {
        /**
         * 最近使用贴纸包状态改变
         * 
         * @param stickerRecentlyLocalPackage
         */
        public void onStickerRecentlyPackageStatusChanged(StickerRecentlyLocalPackage stickerRecentlyLocalPackage);
    }
}
