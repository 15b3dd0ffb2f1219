package com.dorrorel.data.entity;

/**
 * Base of the response entities. Converters parse the "data" part of a status/msg/data envelope
 * into the subclass and then copy the envelope's status and msg onto it, so both fields are
 * transient and never read from or written to JSON themselves.
 */
public class Entity {

    /**
     * Envelope status; 1 means success.
     */
    protected transient int status;

    /**
     * Envelope msg.
     */
    protected transient String message;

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
