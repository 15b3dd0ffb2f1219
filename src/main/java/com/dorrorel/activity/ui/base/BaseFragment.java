package com.dorrorel.activity.ui.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.event.BackIconVisibleEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

/**
 * Fragment counterpart of BaseActivity. It keeps disposables in a plain list and reports page
 * start and end to Umeng by simple class name.
 */
public class BaseFragment<PresenterType extends Presenter<?>> extends AbsFragment<PresenterType>
        implements ActivityHelper {

    public List<Disposable> disposables;

    /**
     * Null or empty varargs still creates the list but adds nothing to it.
     */
    public void addDisposable(Disposable... disposables) {
        if (this.disposables == null) {
            this.disposables = new ArrayList<>();
        }
        if (disposables != null && disposables.length > 0) {
            this.disposables.addAll(Arrays.asList(disposables));
        }
    }

    /**
     * Disposes in insertion order, then empties the list, so a second call does nothing more.
     */
    public void disposeAll() {
        if (disposables != null && !disposables.isEmpty()) {
            for (final Disposable d : disposables) {
                d.dispose();
            }
            disposables.clear();
        }
    }

    @Override
    public void injectorPresenter() {
        // wraps the inherited factory so presenters are created through it
        final PresenterFactory<PresenterType> presenterFactory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<PresenterType>() {
            @Override
            public PresenterType createPresenter() {
                return presenterFactory.createPresenter();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        DebugUtil.addDebugItems(this, menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is getSimpleName, so same-named fragment classes in different packages
        // count as one page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        DebugUtil.prepareDebugItems(this, menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public static int getColor(Context context, int id) {
        // Context.getColor exists from API 23 (M). Older devices use the Resources call, which
        // does not resolve against a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static int getColor(Context context, int attrId, int defId) {
        return ThemeUtil.getColor(context, attrId, defId);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ThemeUtil.getDrawable(context, id);
    }

    public static int getResourcesId(Context context, int id) {
        return ThemeUtil.getResourcesId(context, id, id);
    }

    public static int getResourcesId(Context context, int id, int resType) {
        return ThemeUtil.getResourcesId(context, id, resType);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ThemeUtil.getColorStateList(context, id);
    }

    public static Drawable getItDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId);
        }
    }

    public void setBackIconShowStatus(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // canScrollVertically(-1) is true when the list is not at the top. That flag is posted
            // as the back icon's visibility. A null view posts nothing.
            BackIconVisibleEvent.post(recyclerView.canScrollVertically(-1));
        }
    }
}
