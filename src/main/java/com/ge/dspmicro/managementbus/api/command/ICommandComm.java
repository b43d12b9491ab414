package com.ge.dspmicro.managementbus.api.command;

import com.ge.predixmachine.datamodel.commandcomm.CommandStatus;

/**
 * The ICommandComm interface allows an Edge agent to receive commands destined for that edge agent.
 */
public interface ICommandComm {
	/**
	 * Fixed identifier for this service. It matches IConfigComm.SERVICE_PID except for the last
	 * segment, so keep the two distinct.
	 */
	final static String SERVICE_PID = "com.ge.dspmicro.managementbus.commandcomm";

	/**
	 * Subscribe to receive commands
	 *
	 * @param commandListener
	 */
	void subscribeCommand(ICommandListener commandListener);

	/**
	 * Unsubscribe from receiving commands
	 */
	void unsubscribeCommand();

	/**
	 * Publish status of an executed command
	 *
	 * @param commandStatus
	 */
	void publishCommandStatus(CommandStatus commandStatus);
}
