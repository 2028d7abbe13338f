// A small replacement of the CycleViewPager sample's ADInfo: what a banner page shows, handed to the click listener.
package com.lunbo.ceshi.view;

public class ADInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
