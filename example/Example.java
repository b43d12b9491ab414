/*
 * Connects two endpoints to the broker given as the first argument. The "agent1" side answers each
 * command and each config with a fresh status. The counterpart sends one of each to "agent1" and
 * gathers the status replies in a queue, which the listeners fill from the MQTT callback thread.
 * Main waits up to ten seconds for each of two lines, prints them, then destroys both connections.
 * Both sides subscribe before anything is published, so no reply is missed.
 */
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.ge.dspmicro.managementbus.api.command.internal.ICommandCommInternal;
import com.ge.dspmicro.managementbus.api.common.IManagementBus;
import com.ge.dspmicro.managementbus.api.common.ManagementBusFactory;
import com.ge.dspmicro.managementbus.api.config.internal.IConfigCommInternal;
import com.ge.predixmachine.datamodel.commandcomm.CommandStatus;
import com.ge.predixmachine.datamodel.commandcomm.EdgeCommand;
import com.ge.predixmachine.datamodel.configcomm.ConfigStatus;
import com.ge.predixmachine.datamodel.configcomm.EdgeConfig;

/**
 * Sends a command and a config to an edge agent on the given broker and prints its statuses.
 */
public class Example {
	public static void main(String[] args) throws InterruptedException {
		ManagementBusFactory factory = ManagementBusFactory.getInstance();
		IManagementBus agent = factory.getManagementBusInstance(args[0] + "/agent1"); //$NON-NLS-1$
		IManagementBus counterpart = factory.getManagementBusInstance(args[0] + "/counterpart"); //$NON-NLS-1$

		agent.getCommandComm().subscribeCommand(command -> agent.getCommandComm().publishCommandStatus(new CommandStatus()));
		agent.getConfigComm().subscribeConfig(config -> agent.getConfigComm().publishConfigStatus(new ConfigStatus()));

		BlockingQueue<String> statuses = new LinkedBlockingQueue<>();
		// The internal interfaces are needed for the counterpart's calls: publishing to a named
		// endpoint and subscribing to statuses.
		ICommandCommInternal commands = (ICommandCommInternal) counterpart.getCommandComm();
		commands.subscribeCommandStatus((source, status) -> statuses.add("Command status from " + source)); //$NON-NLS-1$
		IConfigCommInternal configs = (IConfigCommInternal) counterpart.getConfigComm();
		configs.subscribeConfigStatus((source, status) -> statuses.add("Config status from " + source)); //$NON-NLS-1$
		commands.publishCommand("agent1", new EdgeCommand()); //$NON-NLS-1$
		configs.publishConfig("agent1", new EdgeConfig()); //$NON-NLS-1$
		// poll returns null after ten seconds with nothing queued, so a missing reply prints
		// "null". The two lines print in arrival order.
		System.out.println(statuses.poll(10, TimeUnit.SECONDS));
		System.out.println(statuses.poll(10, TimeUnit.SECONDS));

		agent.destroy();
		counterpart.destroy();
	}
}
