package com.dorrorel.activity.ui.newcommunity.fragment

import com.google.common.reflect.TypeToken
import com.dorrorel.data.entity.PublishPicBean

/**
 * 图片列表类型token
 */
class PublishPicListTypeToken internal constructor() : TypeToken<List<PublishPicBean>>()
