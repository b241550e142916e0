// Stand-in for Umeng `com.umeng.socialize.media.UMWeb` (not served): a shared web page; only its title
// is kept, for a test to read.
package com.umeng.socialize.media;

public class UMWeb {

    private String title;

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String getTitle() {
        return title;
    }
}
