package com.dorrorel.activity.ui;

import com.dorrorel.activity.weibo.ShareActivity;

/**
 * Hosts TopicFragment (opened through ActivityHelper with its class name and the topic id); the
 * topic is shared through this activity.
 */
public class TopicActivity extends ShareActivity {
}
