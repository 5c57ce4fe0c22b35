package com.ralvenia.girlspolice;

// The house ad: the app that this app promotes, and the URLs of its images.
public class MyAd {
    private final String packageName;
    private final String bannerImg;
    private final String largeImg;

    /**
     * An empty package name is allowed; the tests expect the large ad to be skipped then.
     */
    public MyAd(String packageName, String bannerImg, String largeImg) {
        this.packageName = packageName;
        this.bannerImg = bannerImg;
        this.largeImg = largeImg;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getLargeImg() {
        return largeImg;
    }
}
