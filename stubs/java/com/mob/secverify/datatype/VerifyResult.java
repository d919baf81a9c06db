/*
 * Stand-in for the Mob SecVerify SDK's com.mob.secverify.datatype.VerifyResult: the tokens the
 * authorisation page hands back, which the app's server checks.
 */
package com.mob.secverify.datatype;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class VerifyResult {
    private String opToken;
    private String token;
    private String operator;

    public String toJSONString() {
        Map<String, String> json = new LinkedHashMap<>();
        json.put("opToken", opToken);
        json.put("token", token);
        json.put("operator", operator);
        return new JSONObject(json).toString();
    }
}
