/*
 * Subclasses FileProvider with no added members, so it keeps all of FileProvider's behaviour
 * unchanged.
 */
package com.dorrorel.activity.util;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
