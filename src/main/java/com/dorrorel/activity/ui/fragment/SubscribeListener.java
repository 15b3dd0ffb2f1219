/*
 * Callback that receives the subscribed list when the subscription panel closes with animation.
 */
package com.dorrorel.activity.ui.fragment;

import com.dorrorel.activity.model.SubscribeModel;

import java.util.List;

interface SubscribeListener {
    void closeSubscribeTable(List<SubscribeModel> subscribedModels);
}
