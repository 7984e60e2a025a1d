/*
 * Models one FAQ entry as Gson reads or writes it: ids for the entry and its section, question and
 * answer text, upvote and downvote counts, and a status. Every field has a getter, a setter and a
 * chaining method that sets it and returns this, so an entry can be built in one expression.
 * equals, hashCode and toString cover all seven fields in the same order.
 */
package com.brivino.model;

import java.math.BigDecimal;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("faq_id")
    private String faqId = null;

    @SerializedName("question")
    private String question = null;

    @SerializedName("answer")
    private String answer = null;

    /**
     * Holds the section id only as a string; nothing here links it to a section object.
     */
    @SerializedName("faq_section_id")
    private String faqSectionId = null;

    /**
     * BigDecimal keeps whatever number the JSON holds, including a fraction or a negative value,
     * without rounding.
     */
    @SerializedName("upvote_count")
    private BigDecimal upvoteCount = null;

    @SerializedName("downvote_count")
    private BigDecimal downvoteCount = null;

    @SerializedName("status")
    private FaqStatus status = null;

    /**
     * Indents nested lines by four spaces; null prints as the text null, so an unset answer shows
     * as answer: null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public Faq answer(String answer) {
        this.answer = answer;
        return this;
    }

    /**
     * No check ties the two counts together or keeps them non-negative.
     */
    public Faq downvoteCount(BigDecimal downvoteCount) {
        this.downvoteCount = downvoteCount;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Faq faq = (Faq) o;

        // BigDecimal.equals also compares scale, so counts of 5 and 5.0 make two otherwise
        // identical entries unequal.
        return Objects.equals(this.faqId, faq.faqId) &&
            Objects.equals(this.question, faq.question) &&
            Objects.equals(this.answer, faq.answer) &&
            Objects.equals(this.faqSectionId, faq.faqSectionId) &&
            Objects.equals(this.upvoteCount, faq.upvoteCount) &&
            Objects.equals(this.downvoteCount, faq.downvoteCount) &&
            Objects.equals(this.status, faq.status);
    }

    public Faq faqId(String faqId) {
        this.faqId = faqId;
        return this;
    }

    public Faq faqSectionId(String faqSectionId) {
        this.faqSectionId = faqSectionId;
        return this;
    }

    public String getAnswer() {
        return answer;
    }

    public BigDecimal getDownvoteCount() {
        return downvoteCount;
    }

    public String getFaqId() {
        return faqId;
    }

    public String getFaqSectionId() {
        return faqSectionId;
    }

    public String getQuestion() {
        return question;
    }

    public FaqStatus getStatus() {
        return status;
    }

    public BigDecimal getUpvoteCount() {
        return upvoteCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, and BigDecimal.hashCode also depends on
        // scale, so the 5 versus 5.0 case stays consistent with equals.
        return Objects.hash(faqId, question, answer, faqSectionId, upvoteCount, downvoteCount, status);
    }

    public Faq question(String question) {
        this.question = question;
        return this;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDownvoteCount(BigDecimal downvoteCount) {
        this.downvoteCount = downvoteCount;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public void setFaqSectionId(String faqSectionId) {
        this.faqSectionId = faqSectionId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setStatus(FaqStatus status) {
        this.status = status;
    }

    public void setUpvoteCount(BigDecimal upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    /**
     * The FaqStatus is stored as given, and null is accepted.
     */
    public Faq status(FaqStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "class Faq {\n" +
            "    faqId: " + toIndentedString(this.faqId) + "\n" +
            "    question: " + toIndentedString(this.question) + "\n" +
            "    answer: " + toIndentedString(this.answer) + "\n" +
            "    faqSectionId: " + toIndentedString(this.faqSectionId) + "\n" +
            "    upvoteCount: " + toIndentedString(this.upvoteCount) + "\n" +
            "    downvoteCount: " + toIndentedString(this.downvoteCount) + "\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "}";
    }

    public Faq upvoteCount(BigDecimal upvoteCount) {
        this.upvoteCount = upvoteCount;
        return this;
    }
}
