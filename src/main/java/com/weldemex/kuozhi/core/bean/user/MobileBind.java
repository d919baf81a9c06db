package com.weldemex.kuozhi.core.bean.user;

/**
 * Whether the user has a bound mobile, and how strictly the school asks for one.
 */
public class MobileBind {
    private boolean is_bind_mobile;
    private Mode mobile_bind_mode;

    public enum Mode {
        constraint, option, closed
    }

    public boolean is_bind_mobile() {
        return is_bind_mobile;
    }

    public Mode getMobile_bind_mode() {
        return mobile_bind_mode;
    }

    public boolean isForceBind() {
        return mobile_bind_mode == Mode.constraint;
    }
}
