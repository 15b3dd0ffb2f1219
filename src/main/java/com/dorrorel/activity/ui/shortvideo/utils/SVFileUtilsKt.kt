@file:JvmName("SVFileUtilsKt")

package com.dorrorel.activity.ui.shortvideo.utils

import com.dorrorel.configuration.sGetApplicationContext

/**
 * 视频存储路径
 */
 internal val VIDEO_STORAGE_DIR = sGetApplicationContext().externalCacheDir.toString() + "/Xcar/.nomedia" +"/shortvideo/editor/"

/**
 * 音乐文件夹
 */
val MUSIC_FOLDER_PATH  =VIDEO_STORAGE_DIR + "music/"

/**
 * 动图文件夹
 */
 val  GIF_STICKER_FOLDER_PATH =  VIDEO_STORAGE_DIR + "gifSticker/"
