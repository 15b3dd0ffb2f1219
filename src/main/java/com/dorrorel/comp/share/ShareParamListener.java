/*
 * The four strings a page supplies as what gets shared.
 */
package com.dorrorel.comp.share;

/**
 * 页面提供分享内容
 */
public interface ShareParamListener {

    String getTitle();

    String getContent();

    String getLinkUrl();

    String getImageUrl();
}
