package com.ge.dspmicro.managementbus.api.command.internal;

import com.ge.predixmachine.datamodel.commandcomm.CommandStatus;

/**
 * Callback for ICommandCommInternal.subscribeCommandStatus. sourceEndpoint tells which edge agent
 * sent each status.
 */
public interface ICommandStatusListener {
	/**
	 * This method receives a message
	 *
	 * @param sourceEndpoint
	 *            The endpoint from where the status originated
	 * @param commandStatus
	 */
	void statusReceived(String sourceEndpoint, CommandStatus commandStatus);
}
