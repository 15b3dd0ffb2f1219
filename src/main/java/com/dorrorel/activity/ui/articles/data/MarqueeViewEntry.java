/*
 * Declares an empty type that carries no fields or behaviour.
 */
package com.dorrorel.activity.ui.articles.data;

public class MarqueeViewEntry {
}
