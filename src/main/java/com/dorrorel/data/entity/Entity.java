package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the response entities: the status and msg of the server's reply, read with the rest of
 * the body (a service that answers a bare Entity gets just these two).
 */
public class Entity {

    /**
     * Envelope status; 1 means success.
     */
    @SerializedName("status")
    protected int status;

    /**
     * Envelope msg.
     */
    @SerializedName("msg")
    protected String message;

    public Entity() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only status 1 counts as success.
     */
    public boolean isSuccess() {
        return status == 1;
    }
}
