/*
 * Declares the lookup of VIP levels, fetched with a caller-supplied login token.
 */
package com.weldemex.kuozhi.core.module.plugin.service;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

import java.util.List;

import rx.Observable;

public interface IPluginService {
    Observable<List<VipLevel>> getVIPLevels(String token);
}
