/*
 * One FAQ section as the server sends it: a title and its FAQs under the JSON key faq_list, either
 * of which may be null.
 */
package com.brivino.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FaqSectionWithFaqList {

    @SerializedName("title")
    private String title = null;

    @SerializedName("faq_list")
    private List<Faq> faqList = null;

    public List<Faq> getFaqList() {
        return faqList;
    }

    public String getTitle() {
        return title;
    }
}
