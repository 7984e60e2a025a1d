package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * upvote true counts as an up vote, false as a down vote.
 */
public class FaqVoteRequest {

    @SerializedName("upvote")
    private Boolean upvote = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FaqVoteRequest other = (FaqVoteRequest) o;
        return Objects.equals(this.upvote, other.upvote);
    }

    @Override
    public int hashCode() {
        return Objects.hash(upvote);
    }

    public Boolean isUpvote() {
        return upvote;
    }

    public void setUpvote(Boolean upvote) {
        this.upvote = upvote;
    }

    @Override
    public String toString() {
        return "class FaqVoteRequest {\n" +
            "    upvote: " + toIndentedString(this.upvote) + "\n" +
            "}";
    }

    public FaqVoteRequest upvote(Boolean upvote) {
        this.upvote = upvote;
        return this;
    }
}
