/*
 * Round-trip tests that need a broker on localhost:1883. Each test gets fresh connections for
 * agent1, agent2 and a counterpart, which the @After method destroys. agent2 subscribes as well,
 * to show that a message addressed to agent1 reaches no other endpoint. The queues are filled from
 * MQTT callback threads and read with timeouts.
 */
package com.ge.dspmicro.managementbus.mqtt.api;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;

import com.ge.dspmicro.managementbus.api.command.internal.ICommandCommInternal;
import com.ge.dspmicro.managementbus.api.common.IManagementBus;
import com.ge.dspmicro.managementbus.api.config.internal.IConfigCommInternal;
import com.ge.predixmachine.datamodel.commandcomm.CommandStatus;
import com.ge.predixmachine.datamodel.commandcomm.EdgeCommand;
import com.ge.predixmachine.datamodel.configcomm.ConfigStatus;
import com.ge.predixmachine.datamodel.configcomm.EdgeConfig;

public class MqttManagementBusTest {
	private final IManagementBus _agent1 = connect("agent1"); //$NON-NLS-1$
	private final IManagementBus _agent2 = connect("agent2"); //$NON-NLS-1$
	private final IManagementBus _counterpart = connect("counterpart"); //$NON-NLS-1$
	private final BlockingQueue<Object> _agent1Received = new LinkedBlockingQueue<>();
	private final BlockingQueue<Object> _agent2Received = new LinkedBlockingQueue<>();
	private final BlockingQueue<String> _statusSources = new LinkedBlockingQueue<>();

	private static IManagementBus connect(String endpoint) {
		// The endpoint becomes the client id, and the broker drops an older client holding the
		// same id. Destroying the connections after each test keeps the tests from displacing each
		// other.
		return new MqttManagementBusFactory().getManagementBusInstance("tcp://localhost:1883/" + endpoint); //$NON-NLS-1$
	}

	@After
	public void destroy() {
		_agent1.destroy();
		_agent2.destroy();
		_counterpart.destroy();
	}

	@Test
	public void commandRoundTrip() throws InterruptedException {
		ICommandCommInternal counterpart = (ICommandCommInternal) _counterpart.getCommandComm();
		// The status subscription comes first because non-retained messages published before a
		// subscription are lost.
		counterpart.subscribeCommandStatus((source, status) -> _statusSources.add(source));
		_agent1.getCommandComm().subscribeCommand(_agent1Received::add);
		_agent2.getCommandComm().subscribeCommand(_agent2Received::add);
		roundTrip(() -> counterpart.publishCommand("agent1", new EdgeCommand()), //$NON-NLS-1$
				() -> _agent1.getCommandComm().publishCommandStatus(new CommandStatus()),
				_agent1.getCommandComm()::unsubscribeCommand);
	}

	@Test
	public void configRoundTrip() throws InterruptedException {
		IConfigCommInternal counterpart = (IConfigCommInternal) _counterpart.getConfigComm();
		counterpart.subscribeConfigStatus((source, status) -> _statusSources.add(source));
		_agent1.getConfigComm().subscribeConfig(_agent1Received::add);
		_agent2.getConfigComm().subscribeConfig(_agent2Received::add);
		roundTrip(() -> counterpart.publishConfig("agent1", new EdgeConfig()), //$NON-NLS-1$
				() -> _agent1.getConfigComm().publishConfigStatus(new ConfigStatus()),
				_agent1.getConfigComm()::unsubscribeConfig);
	}

	// Only agent1 receives, its status comes from "agent1", and after it unsubscribes nothing arrives.
	private void roundTrip(Runnable publish, Runnable publishStatus, Runnable unsubscribe) throws InterruptedException {
		publish.run();
		// Returns null, failing the test, if nothing arrives within five seconds.
		assertNotNull(_agent1Received.poll(5, SECONDS));
		publishStatus.run();
		// The source comes from the status topic's endpoint level, which proves the wildcard
		// subscription identifies the sender.
		assertEquals("agent1", _statusSources.poll(5, SECONDS)); //$NON-NLS-1$
		unsubscribe.run();
		publish.run();
		// Here a timeout is the passing outcome, so a shorter one-second wait keeps the test
		// quick.
		assertNull(_agent1Received.poll(1, SECONDS));
		// Checked last, after both publishes have had time to arrive, so a misrouted message would
		// already be in the queue.
		assertTrue(_agent2Received.isEmpty());
	}
}
