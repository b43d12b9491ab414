/*
 * Checks that the factory can retry after a failed load and can be created only once, and that an
 * unreachable broker surfaces as ManagementBusException.
 */
package com.ge.dspmicro.managementbus.api.common;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ge.dspmicro.managementbus.mqtt.api.MqttManagementBusFactory;

public class ManagementBusFactoryTest {
	@Test
	public void failedCreationAllowsRetryAndSuccessIsOnce() {
		// An unloadable class name must fail without using up the single creation, so the default
		// load below still succeeds.
		assertThrows(ManagementBusException.class, () -> ManagementBusFactory.getInstance("no.such.Factory")); //$NON-NLS-1$
		assertTrue(ManagementBusFactory.getInstance() instanceof MqttManagementBusFactory);
		// A second creation is expected to throw now that an instance exists.
		assertThrows(ManagementBusException.class, () -> ManagementBusFactory.getInstance());
	}

	@Test
	public void connectionToClosedBrokerPortThrows() {
		// Nothing is expected to listen on port 1, so connecting fails.
		assertThrows(ManagementBusException.class,
				() -> new MqttManagementBusFactory().getManagementBusInstance("tcp://localhost:1/agent1")); //$NON-NLS-1$
	}
}
