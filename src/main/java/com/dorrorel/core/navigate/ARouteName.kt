/*
 * Route paths and extra keys for ARouter navigation, built from group prefixes;
 * VIDEO_HOME_PERSON_CENTER becomes "/HOME_GROUP/personCenter".
 */
package com.dorrorel.core.navigate

private const val HOME_GROUP = "/HOME_GROUP"
const val VIDEO_HOME_PERSON_CENTER = HOME_GROUP + "/personCenter"

private const val FRAGMENT_CONTAINER_ACTIVITY_GROUP = "/FragmentContainerActivity"
const val BASE_ACTIVITY_FRAGMENT_CONTAINER_ACTIVITY = "$FRAGMENT_CONTAINER_ACTIVITY_GROUP/base"

const val KEY_FRAGMENT_URI = "FragmentURI"
const val KEY_FRAGMENT_BUNDLE = "FragmentBundle"
const val KEY_NAME = "name"
const val KEY_UID = "uid"
