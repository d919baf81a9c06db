/*
 * Carries only whether the school has VIP turned on; Lombok adds accessors.
 */
package com.weldemex.kuozhi.core.bean.setting;

import lombok.Data;

@Data
public class VIPSetting {
    private boolean enabled;
}
