package com.ge.dspmicro.managementbus.api.command;

import com.ge.predixmachine.datamodel.commandcomm.EdgeCommand;

/**
 * Callback passed to ICommandComm.subscribeCommand. It receives each EdgeCommand sent to this edge
 * agent.
 */
public interface ICommandListener {
	/**
	 * This method receives a message
	 *
	 * @param command
	 */
	void commandReceived(EdgeCommand command);
}
