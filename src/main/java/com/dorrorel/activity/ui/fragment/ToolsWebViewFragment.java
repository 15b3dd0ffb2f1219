package com.dorrorel.activity.ui.fragment;

import com.dorrorel.activity.rentalcar.RentCarFragment;

/**
 * A web tool of the older personal center's grid: the tool's page ("_url") under its name
 * ("_title"), shown as the rental tool's page is.
 */
public class ToolsWebViewFragment extends RentCarFragment {
}
