/*
 * Mutable holder for a location picked while composing a post: a display name, a location string,
 * latitude and longitude as doubles, and a selected flag.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 发帖时选择的位置
 */
public class AddressBean extends Bean {

    private String addressName;
    private String addressLocation;
    /**
     * Coordinates that were never set read as 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * The selection state is kept on the bean itself, so a list of addresses can mark one entry as
     * chosen.
     */
    private boolean selected;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressLocation() {
        return addressLocation;
    }

    public void setAddressLocation(String addressLocation) {
        this.addressLocation = addressLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
