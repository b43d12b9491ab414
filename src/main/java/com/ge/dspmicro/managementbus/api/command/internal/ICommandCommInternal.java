package com.ge.dspmicro.managementbus.api.command.internal;

import com.ge.predixmachine.datamodel.commandcomm.EdgeCommand;

/**
 * Counterpart of ICommandComm: publishes commands to a named endpoint and takes command status
 * back from edge agents.
 */
public interface ICommandCommInternal {
	/**
	 * Subscribe to command status from edge agents
	 *
	 * @param commandStatusListener
	 */
	public void subscribeCommandStatus(ICommandStatusListener commandStatusListener);

	/**
	 * Unsubscribe from command status from edge agents
	 *
	 */
	public void unsubscribeCommandStatus();

	/**
	 * Publish a command
	 *
	 * @param endpoint
	 * @param command
	 */
	public void publishCommand(String endpoint, EdgeCommand command);
}
