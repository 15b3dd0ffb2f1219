/*
 * Gson target for a sign-in result that adds the integral value to the fields inherited from
 * Entity; a missing key reads as 0.
 */
package com.dorrorel.comp.club.details.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

public class SignInResp extends Entity {
    @SerializedName("integral")
    private int integral;

    public int getIntegral() {
        return integral;
    }
}
