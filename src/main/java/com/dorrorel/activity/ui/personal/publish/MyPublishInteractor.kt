/*
 * Defines a member-less interface that the presenter below takes as its type argument.
 */
package com.dorrorel.activity.ui.personal.publish

interface MyPublishInteractor
