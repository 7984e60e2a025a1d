package com.brivino.model;

import com.google.gson.annotations.SerializedName;

/**
 * upvote true counts as an up vote, false as a down vote.
 */
public class FaqVoteRequest {

    @SerializedName("upvote")
    private Boolean upvote = null;

    public FaqVoteRequest upvote(Boolean upvote) {
        this.upvote = upvote;
        return this;
    }
}
