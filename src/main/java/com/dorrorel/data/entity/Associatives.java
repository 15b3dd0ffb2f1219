/*
 * Wraps the JSON array under the key associatives as a list of Associative entries.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Associatives extends Entity {

    @SerializedName("associatives")
    private List<Associative> list;

    public void setList(List<Associative> list) {
        this.list = list;
    }

    public List<Associative> getList() {
        return list;
    }

}
