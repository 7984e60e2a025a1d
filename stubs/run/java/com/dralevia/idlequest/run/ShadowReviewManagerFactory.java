package com.dralevia.idlequest.run;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play Store, which answers the review library on a device and is not here: the
 * review manager handed out is the library's own FakeReviewManager, and the review flows it
 * launched are counted, so that what the game asked for can be read.
 */
@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    /** Review flows launched with the review info that the request gave. */
    public static int launches;

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                Task<Void> flow = super.launchReviewFlow(activity, info);
                if (flow.isSuccessful()) launches++;
                return flow;
            }
        };
    }
}
