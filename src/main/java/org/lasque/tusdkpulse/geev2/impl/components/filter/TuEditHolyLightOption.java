/*
 * Makes the option build TuEditHolyLightFragment with that fragment's layout by default, and
 * fragment() casts the built instance back to that type.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 圣光编辑组件选项
 */
public class TuEditHolyLightOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditHolyLightFragment.class;
    }


    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditHolyLightFragment.getLayoutId();
    }


    /**
     * 滤镜编辑组件
     */
    public TuEditHolyLightFragment fragment()
    {
        return (TuEditHolyLightFragment)fragmentInstance();
    }
}
