package com.weldemex.kuozhi.core.bean.user;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;

import java.io.Serializable;

/**
 * A login's answer: the user and the token, or the server's error.
 */
public class UserResult implements Serializable {
    public User user;
    public String token;
    public ErrorResult.Error error;
}
