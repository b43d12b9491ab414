package com.ge.dspmicro.managementbus.api.config;

import com.ge.predixmachine.datamodel.configcomm.ConfigStatus;

/**
 * The IConfigComm interface allows an Edge agent to receive configs destined for that edge agent.
 */
public interface IConfigComm {
	/**
	 * Fixed identifier for this service. It matches ICommandComm.SERVICE_PID except for the last
	 * segment, so keep the two distinct.
	 */
	final static String SERVICE_PID = "com.ge.dspmicro.managementbus.configcomm";

	/**
	 * Subscribe to receive configs
	 *
	 * @param configListener
	 */
	void subscribeConfig(IConfigListener configListener);

	/**
	 * Unsubscribe from receiving configs
	 */
	void unsubscribeConfig();

	/**
	 * Publish status of an executed config
	 *
	 * @param configStatus
	 */
	void publishConfigStatus(ConfigStatus configStatus);
}
