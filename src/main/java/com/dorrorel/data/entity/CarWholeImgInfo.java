package com.dorrorel.data.entity;

/**
 * One entry of the "img_list" of a CarWholeInfo reply. No caller reads its fields, so none are
 * parsed.
 */
public class CarWholeImgInfo {
}
