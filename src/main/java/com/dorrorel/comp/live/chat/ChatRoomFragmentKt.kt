@file:JvmName("ChatRoomFragmentKt")

package com.dorrorel.comp.live.chat

import android.os.Bundle

/**
 * Argument key read back in onViewCreated as the room id.
 */
const val KEY_ROOM_ID = "room_id"
/**
 * @param roomId 房间ID
 */
fun chatRoomFragmentNewInstance(roomId: String): ChatRoomFragment = ChatRoomFragment().apply {
    val bundle = Bundle()
    bundle.putString(KEY_ROOM_ID, roomId)
    arguments = bundle
}
