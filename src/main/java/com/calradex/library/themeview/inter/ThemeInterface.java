package com.calradex.library.themeview.inter;

/**
 * 用于支持主题切换的接口
 *
 */
public interface ThemeInterface {

    /**
     * 将属性值设置到View中
     * 此方法会采用{@link com.calradex.library.themeview.Util#getTheme()}的返回值作为参数调用
     * {@link ThemeInterface#theme(int)}
     */
    void theme();

    /**
     * 将属性值设置到View中
     * 此方法会以不渐变的方式调用{@link ThemeInterface#theme(int, boolean)}
     *
     * @param defTheme 主题索引
     */
    void theme(int defTheme);

    /**
     * 将属性值设置到View中
     *
     * @param theme     主题索引,用于选取对应的属性值
     * @param gradually 是否需要渐变特效
     */
    void theme(int theme, boolean gradually);


    /**
     * 获取View的样式对象
     * <p>
     * 例如：{@link com.calradex.library.widget.R.styleable.ThemeTextView}
     * </p>
     *
     * @return 返回View的样式对象
     */
    int[] getStyleable();
}
