package com.weldemex.kuozhi.core.bean.event;

/**
 * An EventBus message: its type tells the receivers what happened, its body carries the data.
 */
public class MessageEvent<T> {
    /**
     * A user logged in; posted by UserHelper.executeLoginAction.
     */
    public static final int LOGIN_SUCCESS = 3;
    /**
     * The server refused the login token.
     */
    public static final int CREDENTIAL_EXPIRED = 401;

    private final int type;
    private T body;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(T body, int type) {
        this.body = body;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public T getMessageBody() {
        return body;
    }
}
