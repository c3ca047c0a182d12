package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

/**
 * Endpoint of the app api.
 *
 */
public class RiotEndpoint implements Endpoint {

    /**
     * Protocol to use to reach the API
     */
    private static final String PROTOCOL = "https://";

    /**
     * Base host of the API
     */
    private static final String BASE = "appapi.community.example";

    private String mRegion;
    private String mUrl;

    /**
     * Sets the region of this endpoint.
     *
     * @param region The region of this endpoint.
     */
    public void setRegion(String region) {
        mRegion = region;
        mUrl = PROTOCOL + mRegion + BASE;
    }

    @Override
    public String getName() {
        return mRegion;
    }

    @Override
    public String getUrl() {
        // Throws until setRegion has been called.
        if (mUrl == null) {
            throw new IllegalStateException("Illegal URL.");
        }
        return mUrl;
    }

}
