package com.dralevia.idlequest.ads;

import lombok.Getter;

/**
 * What a requester gets back from IAds.registerRequester, and hands to showAd.
 */
@Getter
public class RequesterTicket {
    private final RewardedAdRequester requester;
    private final String placementId;
    private final String adUnitId;

    public RequesterTicket(RewardedAdRequester requester, String placementId, String adUnitId) {
        this.requester = requester;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }
}
