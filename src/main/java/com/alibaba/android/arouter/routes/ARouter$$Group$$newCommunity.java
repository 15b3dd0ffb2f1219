/*
 * Fills the newCommunity route table: one loadInto call puts 31 entries into the caller's map.
 * Each entry ties a path key to a RouteMeta that names an Activity class to open. The map belongs
 * to the caller and is only written here; nothing is read back or kept in fields. Every entry
 * shares the same route type, null parameter map, priority and extra value. Entries differ only in
 * key, stored path text and target class, and since every key is distinct, no put overwrites
 * another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.newcommunity.publish.activity.ActivityCoreActivity;
import com.dorrorel.comp.newcommunity.publish.activity.ActivityDetailActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CommentActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CommentDetailActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CreatorRightsActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CreatorTaskActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CreatotAddHjActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CreatotHjActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CreatotNorthActivity;
import com.dorrorel.comp.newcommunity.publish.activity.CreatotPlanActivity;
import com.dorrorel.comp.newcommunity.publish.activity.DataCenterActivity;
import com.dorrorel.comp.newcommunity.publish.activity.IWalletActivity;
import com.dorrorel.comp.newcommunity.publish.activity.MessageHfActivity;
import com.dorrorel.comp.newcommunity.publish.activity.NewMessageContListActivity;
import com.dorrorel.comp.newcommunity.publish.activity.NewMessageGuanZActivity;
import com.dorrorel.comp.newcommunity.publish.activity.NewMessagePinlActivity;
import com.dorrorel.comp.newcommunity.publish.activity.NewMessageRewardZActivity;
import com.dorrorel.comp.newcommunity.publish.activity.NewMessageZanActivity;
import com.dorrorel.comp.newcommunity.publish.activity.OtherMessageActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalCreatotActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingBlackListActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingCollectActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingPrivacyActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingPrivacyZtActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalSettingUniversalActivity;
import com.dorrorel.comp.newcommunity.publish.activity.PersonalTaskActivity;
import com.dorrorel.comp.newcommunity.publish.activity.SubjectDetailActivity;
import com.dorrorel.comp.newcommunity.publish.activity.UserContactActivity;
import com.dorrorel.comp.newcommunity.publish.collection.CollectionDetailActivity;
import com.dorrorel.comp.newcommunity.publish.collection.CreateCollectionActivity;

import java.util.Map;

/**
 * Has no fields, so one instance can fill any number of maps, and each call adds the same 31
 * entries.
 */
public class ARouter$$Group$$newCommunity implements IRouteGroup {
  /**
   * Writes into the given map in place and returns nothing; a null map fails with
   * NullPointerException at the first put. Entries the map already holds under other keys are
   * kept, while any entry already stored under one of these keys is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments in order are route type, target class, the path kept inside the RouteMeta, its
    // group name, and a parameter-type map. The map is null here, so no typed extras are declared.
    // Priority is -1 and the extra value is -2147483648, which is Integer.MIN_VALUE. The map key
    // uses the mixed-case /newCommunity/ prefix, while the stored path and group are lower case.
    // Map lookups compare strings exactly, so both forms must be kept as written.
    atlas.put("/newCommunity/activity_code", RouteMeta.build(RouteType.ACTIVITY, ActivityCoreActivity.class, "/newcommunity/activity_code", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/activity_detail", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/newcommunity/activity_detail", "newcommunity", null, -1, -2147483648));
    // Keys are listed in ascending string order. collection_detail falls between activity_detail
    // and comment even though its class lives in the collection package rather than the activity
    // package.
    atlas.put("/newCommunity/collection_detail", RouteMeta.build(RouteType.ACTIVITY, CollectionDetailActivity.class, "/newcommunity/collection_detail", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/comment", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/newcommunity/comment", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/comment_detail", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/newcommunity/comment_detail", "newcommunity", null, -1, -2147483648));
    // Key text is not derived from the class name: contacts opens UserContactActivity, so callers
    // must use the key exactly as written here.
    atlas.put("/newCommunity/contacts", RouteMeta.build(RouteType.ACTIVITY, UserContactActivity.class, "/newcommunity/contacts", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/create_collection", RouteMeta.build(RouteType.ACTIVITY, CreateCollectionActivity.class, "/newcommunity/create_collection", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/creator_rights", RouteMeta.build(RouteType.ACTIVITY, CreatorRightsActivity.class, "/newcommunity/creator_rights", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/data_center", RouteMeta.build(RouteType.ACTIVITY, DataCenterActivity.class, "/newcommunity/data_center", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/i_wallet", RouteMeta.build(RouteType.ACTIVITY, IWalletActivity.class, "/newcommunity/i_wallet", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/messaeg_other", RouteMeta.build(RouteType.ACTIVITY, OtherMessageActivity.class, "/newcommunity/messaeg_other", "newcommunity", null, -1, -2147483648));
    // personal_creator_task sorts before personal_creatot because r precedes t. It opens
    // CreatorTaskActivity; PersonalTaskActivity is reached through the separate personal_task key.
    atlas.put("/newCommunity/personal_creator_task", RouteMeta.build(RouteType.ACTIVITY, CreatorTaskActivity.class, "/newcommunity/personal_creator_task", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_creatot", RouteMeta.build(RouteType.ACTIVITY, PersonalCreatotActivity.class, "/newcommunity/personal_creatot", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_creatot_add_hj", RouteMeta.build(RouteType.ACTIVITY, CreatotAddHjActivity.class, "/newcommunity/personal_creatot_add_hj", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_creatot_hj", RouteMeta.build(RouteType.ACTIVITY, CreatotHjActivity.class, "/newcommunity/personal_creatot_hj", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_creatot_north", RouteMeta.build(RouteType.ACTIVITY, CreatotNorthActivity.class, "/newcommunity/personal_creatot_north", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_creatot_plan", RouteMeta.build(RouteType.ACTIVITY, CreatotPlanActivity.class, "/newcommunity/personal_creatot_plan", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_message_hf", RouteMeta.build(RouteType.ACTIVITY, MessageHfActivity.class, "/newcommunity/personal_message_hf", "newcommunity", null, -1, -2147483648));
    // Six keys share the personal_setting prefix, and each maps to its own Activity class.
    // Removing the base key leaves the five suffixed keys untouched, because a map key is never
    // matched by prefix.
    atlas.put("/newCommunity/personal_setting", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingActivity.class, "/newcommunity/personal_setting", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_setting_black_list", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingBlackListActivity.class, "/newcommunity/personal_setting_black_list", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_setting_collect", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingCollectActivity.class, "/newcommunity/personal_setting_collect", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_setting_privacy", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingPrivacyActivity.class, "/newcommunity/personal_setting_privacy", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_setting_privacy_zt", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingPrivacyZtActivity.class, "/newcommunity/personal_setting_privacy_zt", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_setting_universal", RouteMeta.build(RouteType.ACTIVITY, PersonalSettingUniversalActivity.class, "/newcommunity/personal_setting_universal", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/personal_task", RouteMeta.build(RouteType.ACTIVITY, PersonalTaskActivity.class, "/newcommunity/personal_task", "newcommunity", null, -1, -2147483648));
    // The five publish_message keys open the NewMessage Activity classes. publish_message_reward
    // maps to NewMessageRewardZActivity, whose name carries a Z that the key does not.
    atlas.put("/newCommunity/publish_message_cont_list", RouteMeta.build(RouteType.ACTIVITY, NewMessageContListActivity.class, "/newcommunity/publish_message_cont_list", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/publish_message_guanz", RouteMeta.build(RouteType.ACTIVITY, NewMessageGuanZActivity.class, "/newcommunity/publish_message_guanz", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/publish_message_pinl", RouteMeta.build(RouteType.ACTIVITY, NewMessagePinlActivity.class, "/newcommunity/publish_message_pinl", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/publish_message_reward", RouteMeta.build(RouteType.ACTIVITY, NewMessageRewardZActivity.class, "/newcommunity/publish_message_reward", "newcommunity", null, -1, -2147483648));
    atlas.put("/newCommunity/publish_message_zan", RouteMeta.build(RouteType.ACTIVITY, NewMessageZanActivity.class, "/newcommunity/publish_message_zan", "newcommunity", null, -1, -2147483648));
    // This is the last put. After it, the map holds these 31 keys plus whatever it already held
    // under other keys.
    atlas.put("/newCommunity/subject_detail", RouteMeta.build(RouteType.ACTIVITY, SubjectDetailActivity.class, "/newcommunity/subject_detail", "newcommunity", null, -1, -2147483648));
  }
}
