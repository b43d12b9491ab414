package com.ge.dspmicro.managementbus.api.config.internal;

import com.ge.predixmachine.datamodel.configcomm.EdgeConfig;

/**
 * Counterpart of IConfigComm: publishes configs to a named endpoint and takes config status back
 * from edge agents.
 */
public interface IConfigCommInternal {
	/**
	 * Subscribe to config status from edge agents
	 *
	 * @param configStatusListener
	 */
	public void subscribeConfigStatus(IConfigStatusListener configStatusListener);

	/**
	 * Unsubscribe from config status from edge agents
	 *
	 */
	public void unsubscribeConfigStatus();

	/**
	 * Publish a config
	 *
	 * @param endpoint
	 * @param edgeConfig
	 */
	public void publishConfig(String endpoint, EdgeConfig edgeConfig);
}
