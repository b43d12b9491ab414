/*
 * Groups an edge agent's command and config channels behind one bus handle, which destroy
 * disconnects.
 */
package com.ge.dspmicro.managementbus.api.common;

import com.ge.dspmicro.managementbus.api.command.ICommandComm;
import com.ge.dspmicro.managementbus.api.config.IConfigComm;

public interface IManagementBus {
	ICommandComm getCommandComm();

	IConfigComm getConfigComm();

	/**
	 * Disconnect Management Bus from external endpoint
	 */
	void destroy();
}
