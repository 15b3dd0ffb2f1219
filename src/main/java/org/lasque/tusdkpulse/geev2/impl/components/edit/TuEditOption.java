/*
 * Configures the edit component: which tools appear and in what order, plus one lazily created
 * option for each tool. Each tool option is created on first access with temp saving turned off
 * and then reused, so changes made to it before launch reach that tool's child fragment.
 * fragment() builds the editor and gives it this option and the module list.
 */
package org.lasque.tusdkpulse.geev2.impl.components.edit;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdkpulse.core.utils.image.RatioType;
import org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditApertureOption;
import org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditWipeAndFilterOption;
import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;
import org.lasque.tusdkpulse.modules.components.edit.TuEditActionType;

/**
 * 编辑组件配置选项
 */
public class TuEditOption extends TuImageResultOption {
    /**
     * Stays null until getModules first runs; after that, the same list object is returned and
     * changed in place.
     */
    private List<TuEditActionType> mModules = null;
    /**
     * 裁剪编辑参数组
     */
    private TuEditCuterOption mEditCuterOption;

    /**
     * 涂抹滤镜编辑参数组
     */
    private TuEditWipeAndFilterOption mEditWipeAndFilterOption;

    /**
     * 虚化编辑参数组
     */
    private TuEditApertureOption mEditApertureOption;

    /**
     * 图片旋转参数组
     */
    private TuEditTurnFragmentOption mEditTurnOption;

    /**
     * 组件默认类型
     */
    @Override
    protected Class<?> getDefaultComponentClazz() {
        return TuEditFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditFragment.getLayoutId();
    }

    public List<TuEditActionType> getModules() {
        // The default order is crop, rotate, smudge filter, then aperture; the first entry is the
        // tool the editor opens with.
        if (mModules == null) {
            mModules = new ArrayList<>();
            mModules.add(TuEditActionType.TypeCuter);
            mModules.add(TuEditActionType.TypeTurn);
            mModules.add(TuEditActionType.TypeWipeFilter);
            mModules.add(TuEditActionType.TypeAperture);
        }
        return mModules;
    }

    /**
     * 禁用使用某个功能
     *
     * @param module 编辑功能
     */
    public void disableModule(TuEditActionType module) {
        // A null module is ignored; removing a type that is absent leaves the list unchanged.
        if (module == null) return;

        this.getModules().remove(module);
    }

    /**
     * 裁剪编辑参数组
     */
    public TuEditCuterOption editCuterOption() {
        if (mEditCuterOption == null) {
            mEditCuterOption = new TuEditCuterOption();
            // The crop option starts with the given ratio type and the default ratio list.
            mEditCuterOption.setRatioType(31);
            mEditCuterOption.setRatioTypeList(RatioType.defaultRatioTypes);
            mEditCuterOption.setSaveToTemp(false);
        }
        return mEditCuterOption;
    }

    /**
     * 涂抹滤镜编辑参数组
     */
    public TuEditWipeAndFilterOption editWipeAndFilterOption() {
        // Later calls return this same instance, so settings made on it before launch are kept.
        if (mEditWipeAndFilterOption == null) {
            mEditWipeAndFilterOption = new TuEditWipeAndFilterOption();
            mEditWipeAndFilterOption.setSaveToTemp(false);
        }
        return mEditWipeAndFilterOption;
    }

    /**
     * 虚化编辑参数组
     */
    public TuEditApertureOption editApertureOption() {
        if (mEditApertureOption == null) {
            mEditApertureOption = new TuEditApertureOption();
            mEditApertureOption.setSaveToTemp(false);
        }
        return mEditApertureOption;
    }

    /**
     * 图片旋转参数组
     */
    public TuEditTurnFragmentOption editTurnFragmentOption() {
        if (mEditTurnOption == null) {
            mEditTurnOption = new TuEditTurnFragmentOption();
            mEditTurnOption.setSaveToTemp(false);
        }
        return mEditTurnOption;
    }

    /**
     * 获取默认组件
     */
    public TuEditFragment fragment() {
        TuEditFragment fragment = (TuEditFragment) this.fragmentInstance();

        // Passes the list from getModules, so tools disabled beforehand are left out of the
        // editor's bar.
        fragment.setModules(this.getModules());
        fragment.setEditOption(this);

        return fragment;
    }

}
