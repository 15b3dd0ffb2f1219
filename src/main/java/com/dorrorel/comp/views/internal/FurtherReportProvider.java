package com.dorrorel.comp.views.internal;

/**
 * 提供举报理由列表，返回 null 时使用默认理由
 */
public interface FurtherReportProvider {

    String[] provideItems();
}
