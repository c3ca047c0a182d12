/*
 * Serializable holder for one phone string, exposed as a public field with no accessors.
 */
package com.fenrerix.spicycommunity.data.bean;

import java.io.Serializable;

public class MobPhoneBean implements Serializable{
    public String phone;
}
