/*
 * A shown ad grants its reward, closes and is ready again at once; tickets not registered here, or
 * null, are ignored.
 */
package com.dralevia.idlequest.platform;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.ads.IAds;
import com.dralevia.idlequest.ads.RequesterTicket;
import com.dralevia.idlequest.ads.RewardedAdRequester;
import com.dralevia.idlequest.baseline.AndroidLauncher;

/**
 * Stand-in for the rewarded-ad network (not served here). Every registered placement reports a
 * ready ad at once; showing one grants the reward and closes it.
 */
public class AdsImpl implements IAds<AndroidLauncher> {

    private final Array<RequesterTicket> tickets = new Array<>();

    @Override
    public RequesterTicket registerRequester(RewardedAdRequester requester, String placementId, String adUnitId) {
        RequesterTicket ticket = new RequesterTicket(requester, placementId, adUnitId);
        tickets.add(ticket);
        requester.adReady(placementId);
        return ticket;
    }

    @Override
    public void showAd(RequesterTicket ticket) {
        if (ticket == null || !tickets.contains(ticket, true)) return;
        RewardedAdRequester requester = ticket.getRequester();
        requester.rewardGranted(ticket.getPlacementId(), ticket);
        requester.rewardedAdClosed(ticket.getPlacementId());
        requester.adReady(ticket.getPlacementId());
    }

    @Override
    public void inject(AndroidLauncher injectable) {
    }

    @Override
    public void dispose() {
        tickets.clear();
    }
}
