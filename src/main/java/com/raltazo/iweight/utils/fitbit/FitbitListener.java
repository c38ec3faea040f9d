package com.raltazo.iweight.utils.fitbit;

import com.raltazo.iweight.utils.fitbit.entity.FitbitToken;

/**
 * Fitbit 授权结果，均在主线程回调。
 */
public interface FitbitListener {

    /** 用授权码换到了 token */
    void onGetToken(FitbitToken token);

    /** token 过期后已用 refresh token 换了新的（已保存） */
    default void onRefreshToken(FitbitToken token) {
    }

    /** 注销授权的结果 */
    void onRevokeToken(boolean isRevoke);

    /** 授权失败，或 token 过期且无法刷新：需重新授权 */
    void onTokenExpired();
}
