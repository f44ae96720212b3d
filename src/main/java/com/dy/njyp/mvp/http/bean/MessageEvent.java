/*
 * Generic pair of a text type and a payload of any type T, both set through the constructor and
 * changeable later through setters.
 */
package com.dy.njyp.mvp.http.bean;

public class MessageEvent<T> {

    private String type;
    private T content;

    /**
     * No null checks: either argument may be null and is stored as given.
     */
    public MessageEvent(String type, T content) {
        this.type = type;
        this.content = content;
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public T getContent() { return content; }
    public void setContent(T content) { this.content = content; }
}
