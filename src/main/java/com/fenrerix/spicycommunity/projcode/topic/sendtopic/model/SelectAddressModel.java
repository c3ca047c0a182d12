/*
 * Holds no requests of its own and only runs the IBaseModel constructor.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;

public class SelectAddressModel extends IBaseModel {

	public SelectAddressModel() {
		super();
	}
}
