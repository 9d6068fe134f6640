// Replacement for the RSS parser library's Article (not served here): one feed item.
package com.prof.rssparser;

public class Article {

    private final String mTitle;

    public Article(String aTitle) {
        mTitle = aTitle;
    }

    public String getTitle() {
        return mTitle;
    }
}
