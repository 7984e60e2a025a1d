/*
 * Holds a FAQ listing response: a status plus a list of sections, each carrying its FAQs, bound to
 * JSON keys by Gson. The list can be replaced whole or grown one section at a time. equals,
 * hashCode and toString use both fields.
 */
package com.brivino.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class FaqListResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("faq_section_list")
    private List<FaqSectionWithFaqList> faqSectionList = null;

    /**
     * Indents each nested section's multi-line output by four spaces under faqSectionList:.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on the first add, so the field stays null until something is added;
     * when a list was set earlier, the item goes into that same list.
     */
    public FaqListResult addFaqSectionListItem(FaqSectionWithFaqList faqSectionListItem) {
        if (this.faqSectionList == null) {
            this.faqSectionList = new ArrayList<FaqSectionWithFaqList>();
        }
        this.faqSectionList.add(faqSectionListItem);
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
        FaqListResult result = (FaqListResult) o;

        // Section lists must match in order and element by element, and a null list differs from
        // an empty one.
        return Objects.equals(this.status, result.status) && Objects.equals(this.faqSectionList, result.faqSectionList);
    }

    public FaqListResult faqSectionList(List<FaqSectionWithFaqList> faqSectionList) {
        this.faqSectionList = faqSectionList;
        return this;
    }

    public List<FaqSectionWithFaqList> getFaqSectionList() {
        return faqSectionList;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, faqSectionList);
    }

    public void setFaqSectionList(List<FaqSectionWithFaqList> faqSectionList) {
        this.faqSectionList = faqSectionList;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public FaqListResult status(Status status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "class FaqListResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    faqSectionList: " + toIndentedString(this.faqSectionList) + "\n" +
            "}";
    }
}
