/*
 * Gathers the post editor's shared constants as companion-object properties: string keys,
 * verification codes, and type, extend-info and source codes. Callers read them by class name, and
 * private setters stop outside code from reassigning them.
 */
package com.dorrorel.activity.ui.editor

class EditorConstant {
    companion object {
        var KEY_DATA = "key_data"
            private set

        var KEY_FLOOR_ID = "key_floor_id"
            private set

        var KEY_SOURCE = "key_source"
            private set

        var KEY_DRAFT = "key_draft"
            private set
        var KEY_VERIFY_CODE = "verify_code"
            private set
        /**
         * The verification request and result codes differ by one, 51501 versus 51502, so each
         * comparison matches only its own value.
         */
        var VERIFY_USER_REQUEST_CODE = 51501
            private set
        var VERIFY_USER_RESULT_CODE = 51502
            private set


        /**
         * 新增帖子
         */
        var TYPE_CRETE_NEW = 10101
            private set
        /**
         * 编辑再创帖子
         */
        var TYPE_EDIT_AGAIN = 10102
            private set

        /**
         * 扩展字段类型
         * 汽车圈
         */
        var EXTEND_INFO_FORUM: Int = 1
            private set
        /**
         * 汽车圈话题
         */
        var EXTEND_INFO_TOPIC: Int = 2
            private set
        /**
         * 车系
         */
        var EXTEND_INFO_SERIES: Int = 3
            private set

        /**
         * 创建帖子
         */
        var SOURCE_CRETE_NEW = 20101
            /**
             * Source codes run from 20101 to 20105 while type codes use 10101 and 10102, so the
             * two groups never share a value.
             */
            private set
        /**
         * 继续编辑草稿
         */
        var SOURCE_DRAFT = 20102
            private set
        /**
         * 添加回复楼层
         */
        var SOURCE_ADD_FLOOR = 20103
            private set
        /**
         * 编辑再创
         */
        var SOURCE_EDIT_AGAIN = 20104
            private set
        /**
         * 编辑已发布已审核的楼层
         */
        var SOURCE_FLOOR_EDIT_AGAIN = 20105
            private set
    }
}
