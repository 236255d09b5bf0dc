package com.melretec.yitijiteach.yitijiteach.http;

/**
 * An EventBus event: a type code and an optional payload.
 */
public class BaseEvent<T> {

    private final int type;
    private T t;

    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, T t) {
        this.type = type;
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public T getT() {
        return t;
    }
}
