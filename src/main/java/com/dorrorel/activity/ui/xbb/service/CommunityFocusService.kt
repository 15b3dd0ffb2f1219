/*
 * Empty interface with no endpoints declared.
 */
package com.dorrorel.activity.ui.xbb.service

interface CommunityFocusService
