package com.dy.njyp.mvp.http;

import java.io.Serializable;

/**
 * The envelope of every API reply: whether the call succeeded, the server's message, and the data.
 */
public class BaseResponse<T> implements Serializable {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
