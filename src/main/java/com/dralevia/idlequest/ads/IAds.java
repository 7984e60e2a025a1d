/*
 * Platform ad service: registering a rewarded-ad requester yields the ticket later passed to
 * showAd.
 */
package com.dralevia.idlequest.ads;

import com.dralevia.idlequest.platform.LauncherInjectable;

public interface IAds<T> extends LauncherInjectable<T> {
    RequesterTicket registerRequester(RewardedAdRequester requester, String placementId, String adUnitId);
    void showAd(RequesterTicket ticket);
}
