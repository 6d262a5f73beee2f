// Stand-in for the Umeng share SDK (com.umeng.umsdk share): not served here; a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private final String title;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
