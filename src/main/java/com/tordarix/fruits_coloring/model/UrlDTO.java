/*
 * Mutable pair of type and URL strings; both stay null until set, since no constructor assigns
 * them.
 */
package com.tordarix.fruits_coloring.model;

public class UrlDTO {

    private String Type;
    private String Url;

    public String getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
