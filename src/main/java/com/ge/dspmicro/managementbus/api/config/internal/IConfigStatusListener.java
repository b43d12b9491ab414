package com.ge.dspmicro.managementbus.api.config.internal;

import com.ge.predixmachine.datamodel.configcomm.ConfigStatus;

/**
 * Callback for IConfigCommInternal.subscribeConfigStatus. sourceEndpoint tells which edge agent
 * sent each status.
 */
public interface IConfigStatusListener {
	/**
	 * This method receives a message
	 *
	 * @param sourceEndpoint
	 *            The endpoint from where the status originated
	 * @param configStatus
	 */
	void statusReceived(String sourceEndpoint, ConfigStatus configStatus);
}
