/*
 * Picks placeholder layouts and a subscription config file name from a version switch and from
 * flags kept in shared preferences. Every choice branches on isBeforeVersion, which returns false,
 * so each method takes its second branch. All preference reads and writes go through
 * SharePreferenceUtil with the context from sGetApplicationContext, so callers share one store.
 * readConfigSubscript combines the switch with the boolean saved by updateCommunityABTestChange.
 */
package com.dorrorel.core.utils.after

import com.dorrorel.basic.ui.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.view.PlaceHolders

class AfterChange {
    companion object {

        const val COMMUNITY_AB_TEST_SP_KEY = "COMMUNITY_AB_TEST_SP_KEY"
        const val COMMUNITY_AB_TEST_SP_KEY_UPDATE = "COMMUNITY_AB_TEST_SP_KEY_UPDATE"
        const val COMMUNITY_AB_TEST_SP_KEY_INIT_DB = "COMMUNITY_AB_TEST_SP_INIT_DB"
        /**
         * Stored string values; updateCommunityABTestUpdate falls back to the same "1" as
         * COMMUNITY_AB_TEST_NEW when given null.
         */
        const val COMMUNITY_AB_TEST_OLD = "0"
        const val COMMUNITY_AB_TEST_NEW = "1"

        /**
         * Builds the loading, empty and failure layout trio; only the empty and failure layouts
         * differ between the two branches.
         */
        public fun commonAfterPlaceHolders() : PlaceHolders {
            if (isBeforeVersion()) {
                return PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure)
            } else {
                return PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty_after, R.layout.basicui_layout_failure_after)
            }
        }

        public fun commonAfterPlaceHoldersLayoutFailure():Int{
            if (isBeforeVersion()) {
                return R.layout.basicui_layout_failure;
            } else {
                return R.layout.basicui_layout_failure_after;
            }
        }
        /**
         * Both branches return the same loading layout, so the switch has no effect here.
         */
        public fun commonAfterPlaceHoldersLayoutLoading():Int{
            if (isBeforeVersion()) {
                return R.layout.basicui_layout_loading;
            } else {
                return R.layout.basicui_layout_loading;
            }
        }
        public fun commonAfterPlaceHoldersLayoutEmpty():Int{
            if (isBeforeVersion()) {
                return R.layout.basicui_layout_empty;
            } else {
                return R.layout.basicui_layout_empty_after;
            }
        }
        @JvmStatic
        public fun isBeforeVersion():Boolean{
            // A constant false, so callers get the after layouts and file names.
            return false
        }

        @JvmStatic
        public fun setConfigSubscriptInitDB(dbName: String):Unit {
            SharePreferenceUtil.setValue(sGetApplicationContext(),COMMUNITY_AB_TEST_SP_KEY_INIT_DB, dbName);
        }

        @JvmStatic
        public fun isConfigSubscriptInitDB():Unit {
            val  dbName = SharePreferenceUtil.getStringValue(sGetApplicationContext(),COMMUNITY_AB_TEST_SP_KEY_INIT_DB)
            var isInit = true
            if (isBeforeVersion()) {
                isInit = dbName != "subscribes.json"
            } else {
                isInit = dbName != "subscribes_after.json"
            }

        }

        @JvmStatic
        public fun readConfigSubscript() :String{
            // The saved update flag inverts the default pick: with isBeforeVersion false, a true
            // flag yields subscribes.json and a false or unset flag yields subscribes_after.json.
            if (isConfigSubscriptUpdate()) {
                if (isBeforeVersion()) {
                    return "subscribes_after.json"
                } else {
                    return "subscribes.json"
                }
            } else {
                if (isBeforeVersion()) {
                    return "subscribes.json"
                } else {
                    return "subscribes_after.json"
                }
            }
        }

        @JvmStatic
        public fun isConfigSubscriptUpdate():Boolean{
            // Reads false when the key has never been written.
            return SharePreferenceUtil.getBooleanValue(sGetApplicationContext(),COMMUNITY_AB_TEST_SP_KEY_UPDATE,false);
        }

        @JvmStatic
        public fun updateCommunityABTestChange(getCommitABTest: Boolean):Unit{
            SharePreferenceUtil.setValue(sGetApplicationContext(),COMMUNITY_AB_TEST_SP_KEY_UPDATE,getCommitABTest);
        }

        @JvmStatic
        public fun updateCommunityABTestUpdate(getCommitABTest: String?):Unit{

            isConfigSubscriptUpdate();
            SharePreferenceUtil.setValue(sGetApplicationContext(),COMMUNITY_AB_TEST_SP_KEY,getCommitABTest ?: "1");

        }

    }

}
