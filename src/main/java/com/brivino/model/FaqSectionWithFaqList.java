package com.brivino.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class FaqSectionWithFaqList {

    @SerializedName("faq_section_id")
    private String faqSectionId = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("faq_list")
    private List<Faq> faqList = null;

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
        FaqSectionWithFaqList other = (FaqSectionWithFaqList) o;
        return Objects.equals(this.faqSectionId, other.faqSectionId) &&
            Objects.equals(this.title, other.title) &&
            Objects.equals(this.faqList, other.faqList);
    }

    public FaqSectionWithFaqList faqList(List<Faq> faqList) {
        this.faqList = faqList;
        return this;
    }

    public FaqSectionWithFaqList faqSectionId(String faqSectionId) {
        this.faqSectionId = faqSectionId;
        return this;
    }

    public List<Faq> getFaqList() {
        return faqList;
    }

    public String getFaqSectionId() {
        return faqSectionId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(faqSectionId, title, faqList);
    }

    public void setFaqList(List<Faq> faqList) {
        this.faqList = faqList;
    }

    public void setFaqSectionId(String faqSectionId) {
        this.faqSectionId = faqSectionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FaqSectionWithFaqList title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "class FaqSectionWithFaqList {\n" +
            "    faqSectionId: " + toIndentedString(this.faqSectionId) + "\n" +
            "    title: " + toIndentedString(this.title) + "\n" +
            "    faqList: " + toIndentedString(this.faqList) + "\n" +
            "}";
    }
}
