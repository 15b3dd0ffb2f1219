/*
 * Bundle keys, the verification request and result codes, editor types, extension-info kinds and
 * source codes shared by the travel editor.
 */
package com.dorrorel.activity.ui.travel.editor

class TravelEditorConstant {
    companion object {
        val KEY_DATA = "key_data"
        val KEY_SOURCE = "key_source"
        val KEY_FLOOR_ID = "key_floor_id"
        val KEY_DRAFT = "key_draft"
        val KEY_VERIFY_CODE = "verify_code"

        /**
         * The request and result codes for user verification are separate values, so the caller
         * can tell which request the returning result belongs to.
         */
        val VERIFY_USER_REQUEST_CODE = 51501
        val VERIFY_USER_RESULT_CODE = 51502

        /**
         * Editor types use the 101xx range and sources the 201xx range, so a type value cannot be
         * mistaken for a source value.
         */
        val TYPE_CRETE_NEW = 10101

        val TYPE_EDIT_AGAIN = 10102

        val EXTEND_INFO_FORUM = 1
        val EXTEND_INFO_TOPIC = 2
        val EXTEND_INFO_SERIES = 3

        //游记来源
        val SOURCE_CRETE_NEW = 20101
        val SOURCE_DRAFT = 20102
        val SOURCE_ADD_FLOOR = 20103
        val SOURCE_EDIT_AGAIN = 20104
        val SOURCE_FLOOR_EDIT_AGAIN = 20105
    }
}
