/*
 * A VIP level's id, name and seq; Lombok @Data writes the accessors.
 */
package com.weldemex.kuozhi.core.bean.plugin;

import lombok.Data;

@Data
public class VipLevel {
    private int id;
    private String name;
    private int seq;
}
