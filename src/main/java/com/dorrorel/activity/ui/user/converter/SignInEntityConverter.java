/*
 * After the base unzip converter builds the SignInEntity, this converter parses the same body
 * again. It adds one Status for each value in data.statusList and derives the current year and
 * month from the server time.
 */
package com.dorrorel.activity.ui.user.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.SignInEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Map;

public class SignInEntityConverter extends UnzipConverter<SignInEntity> {
    @Override
    public SignInEntity convert(Type type, String s) throws IOException {
        SignInEntity entity = super.convert(type, s);

        JsonParser parser         = new JsonParser();
        // A missing data or statusList object makes this line throw.
        JsonObject statusListJson = parser.parse(s).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("statusList");

        for (Map.Entry<String, JsonElement> element : statusListJson.entrySet()) {
            int status = element.getValue().getAsInt();
            entity.addStatus(new SignInEntity.Status(status));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(entity.getServerTime() * 1000L);
        entity.setCurrentYear(calendar.get(Calendar.YEAR));
        // Calendar months start at 0, so adding 1 stores 1 to 12; the date uses the device's
        // default time zone.
        entity.setCurrentMonth(calendar.get(Calendar.MONTH) + 1);
        return entity;
    }
}
