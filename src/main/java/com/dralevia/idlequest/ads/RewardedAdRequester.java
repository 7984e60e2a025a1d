/*
 * Callbacks a rewarded-ad requester receives, each naming the placement it concerns.
 */
package com.dralevia.idlequest.ads;

public interface RewardedAdRequester {
    void adReady(String placementId);
    void adUnavailable(String placementId);
    void failedToShow(String placementId);
    void rewardGranted(String placementId, RequesterTicket requesterTicket);
    void rewardedAdClosed(String placementId);
}
