/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrorel.activity.ui.adapter;

public class AlbumListTimeLineAdapter {}
