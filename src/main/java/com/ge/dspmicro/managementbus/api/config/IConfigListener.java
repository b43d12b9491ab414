package com.ge.dspmicro.managementbus.api.config;

import com.ge.predixmachine.datamodel.configcomm.EdgeConfig;

/**
 * Callback passed to IConfigComm.subscribeConfig. It receives each EdgeConfig sent to this edge
 * agent.
 */
public interface IConfigListener {
	/**
	 * This method receives a message
	 *
	 * @param config
	 */
	void configReceived(EdgeConfig config);
}
