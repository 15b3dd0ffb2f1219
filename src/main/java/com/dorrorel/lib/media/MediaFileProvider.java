/*
 * Empty FileProvider subclass, giving the library a distinct provider class.
 */
package com.dorrorel.lib.media;

import androidx.core.content.FileProvider;

public class MediaFileProvider extends FileProvider {

}
