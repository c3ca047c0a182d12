package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

/**
 * Endpoint of the api.
 *
 */
interface Endpoint {

    /**
     * Retrieves the human-readable name of the endpoint.
     *
     */
    String getName();

    /**
     * Retrieves the base url of this endpoint.
     *
     */
    String getUrl();

}
