/*
 * Turns one chat-message JSON object into a Message for Gson, copying each known field only when
 * it is present and not JSON null, so absent keys leave the Message defaults untouched. The owner,
 * user and index ids do not come from the JSON: the deserializer holds them and stamps them onto
 * every result. setIndexId lets one instance be reused with a different index.
 */
package com.dorrorel.activity.ui.user.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dorrorel.comp.db.data.Message;

import java.lang.reflect.Type;

public class MessageDeserializer implements JsonDeserializer<Message> {
    /**
     * Ids applied to every parsed Message; userId is used only for messages marked opposite.
     */
    private long ownerId;
    private long userId;
    private long indexId;

    public MessageDeserializer(long ownerId, long userId, long indexId) {
        this.ownerId = ownerId;
        this.userId = userId;
        this.indexId = indexId;
    }

    public void setIndexId(long indexId) {
        this.indexId = indexId;
    }

    @Override
    public Message deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null, JSON null, array or primitive input returns null instead of throwing.
        if (json != null && !json.isJsonNull() && json.isJsonObject()) {
            JsonObject xJsonObject = json.getAsJsonObject();
            Message _mesObject = new Message();

            JsonElement id = xJsonObject.get("detailId");
            if (id != null && !id.isJsonNull())
                _mesObject.setId(id.getAsLong());

            JsonElement message = xJsonObject.get("content");
            if (message != null && !message.isJsonNull())
                _mesObject.setMessage(message.getAsString());

            JsonElement picture = xJsonObject.get("image");
            if (picture != null && !picture.isJsonNull())
                _mesObject.setPicture(picture.getAsString());

            JsonElement millis = xJsonObject.get("timeNum");
            // timeNum is in seconds and is scaled to milliseconds, e.g. 1600000000 becomes
            // 1600000000000.
            if (millis != null && !millis.isJsonNull())
                _mesObject.setMillis(millis.getAsLong() * 1000);

            JsonElement oppo = xJsonObject.get("type");
            // Only type 2 marks the message as opposite; any other number sets false.
            if (oppo != null && !oppo.isJsonNull())
                _mesObject.setIsOpposite(oppo.getAsInt() == 2);

            JsonElement width = xJsonObject.get("width");
            if (width != null && !width.isJsonNull()) {
                // A non-numeric value such as a word makes getAsInt throw; the exception is
                // swallowed and width stays unset, as with height and is_vip below.
                try {
                    _mesObject.setWidth(width.getAsInt());
                } catch (Exception e) {
                }
            }
            JsonElement height = xJsonObject.get("height");
            if (height != null && !height.isJsonNull()) {
                try {
                    _mesObject.setHeight(height.getAsInt());
                } catch (Exception e) {
                }
            }
            JsonElement is_vip = xJsonObject.get("is_vip");
            if (is_vip != null && !is_vip.isJsonNull()) {
                try {
                    _mesObject.setIs_vip(is_vip.getAsInt());
                } catch (Exception e) {
                }
            }
            _mesObject.setOwnerId(ownerId);
            // The author id follows the opposite flag set above: opposite messages get userId, all
            // others get ownerId.
            _mesObject.setUserId(_mesObject.getIsOpposite() ? userId : ownerId);
            _mesObject.setIndexId(indexId);
            return _mesObject;
        }

        return null;
    }
}
