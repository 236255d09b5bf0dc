package com.melretec.yitijiteach.yitijiteach.http;

/**
 * An EventBus event named by a tag.
 */
public class Event {

    private final String tag;

    public Event(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
