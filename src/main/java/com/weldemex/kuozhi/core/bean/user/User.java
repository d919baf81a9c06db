/*
 * Holds a user's public profile and an optional VIP record. The membership checks compare the VIP
 * deadline, converted from seconds to milliseconds, with the device clock.
 */
package com.weldemex.kuozhi.core.bean.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {
    public int id;
    public String nickname;
    public String signature;
    public String avatar;
    public String mobile;
    public Vip vip;

    /**
     * A member whose deadline is still ahead.
     */
    public boolean isVIP() {
        return vip != null && vip.getDeadlineWithMillisecond() > System.currentTimeMillis();
    }

    /**
     * A member whose deadline has passed.
     */
    public boolean isVIPExpired() {
        // With vip null both checks are false. Otherwise, at any one instant exactly one of them
        // is true, and the deadline instant itself counts as expired.
        return vip != null && vip.getDeadlineWithMillisecond() <= System.currentTimeMillis();
    }

    @Data
    public static class Vip implements Serializable {
        public int levelId;
        public String name;
        /**
         * Seconds since the epoch.
         */
        public long deadline;

        public long getDeadlineWithMillisecond() {
            return deadline * 1000;
        }
    }
}
