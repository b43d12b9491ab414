/*
 * Opens one connected Paho client per connection URL and wraps it in an IManagementBus. The
 * command and config channels of that bus share the one client. Each getCommandComm or
 * getConfigComm call builds a new thin wrapper around the same client. Subscriptions therefore
 * belong to the client, not the wrapper, and can be ended through any later wrapper. destroy
 * disconnects and then closes the client.
 */
package com.ge.dspmicro.managementbus.mqtt.api;

import java.net.URI;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import com.ge.dspmicro.managementbus.api.command.ICommandComm;
import com.ge.dspmicro.managementbus.api.command.ICommandListener;
import com.ge.dspmicro.managementbus.api.command.internal.ICommandCommInternal;
import com.ge.dspmicro.managementbus.api.command.internal.ICommandStatusListener;
import com.ge.dspmicro.managementbus.api.common.IManagementBus;
import com.ge.dspmicro.managementbus.api.common.ManagementBusException;
import com.ge.dspmicro.managementbus.api.common.ManagementBusFactory;
import com.ge.dspmicro.managementbus.api.config.IConfigComm;
import com.ge.dspmicro.managementbus.api.config.IConfigListener;
import com.ge.dspmicro.managementbus.api.config.internal.IConfigCommInternal;
import com.ge.dspmicro.managementbus.api.config.internal.IConfigStatusListener;
import com.ge.predixmachine.datamodel.commandcomm.CommandStatus;
import com.ge.predixmachine.datamodel.commandcomm.EdgeCommand;
import com.ge.predixmachine.datamodel.configcomm.ConfigStatus;
import com.ge.predixmachine.datamodel.configcomm.EdgeConfig;

/**
 * The default factory: each connection URL, such as tcp://localhost:1883/agent1, names an MQTT
 * broker and, as its path, this connection's endpoint, which is also its client id.
 */
public class MqttManagementBusFactory extends ManagementBusFactory {
	@Override
	public IManagementBus getManagementBusInstance(String connectionUrl) {
		MqttClient client;
		try {
			URI uri = new URI(connectionUrl);
			client = new MqttClient(uri.getScheme() + "://" + uri.getAuthority(), uri.getPath().substring(1), //$NON-NLS-1$
					new MemoryPersistence());
			// Connects with default options; a refused or unreachable broker is rethrown with the
			// URL in the message.
			client.connect();
		} catch (Exception e) {
			throw new ManagementBusException("Unable to connect to " + connectionUrl, e); //$NON-NLS-1$
		}
		return new IManagementBus() {
			public ICommandComm getCommandComm() {
				// A new wrapper on each call, but the state lives in the shared client, so any
				// wrapper can unsubscribe what another one subscribed.
				return new CommandComm(client);
			}

			public IConfigComm getConfigComm() {
				return new ConfigComm(client);
			}

			public void destroy() {
				// Paho's close refuses a client that is still connected, so disconnect must come
				// first.
				MqttComm.call(() -> {
					client.disconnect();
					client.close();
				});
			}
		};
	}

	/**
	 * Maps each command operation one to one onto MqttComm. Commands go to SERVICE_PID/endpoint,
	 * and their statuses come back on the same topic plus /status.
	 */
	static class CommandComm extends MqttComm<EdgeCommand, CommandStatus> implements ICommandComm, ICommandCommInternal {
		CommandComm(MqttClient client) {
			super(client, SERVICE_PID);
		}

		public void subscribeCommand(ICommandListener commandListener) {
			receive(commandListener::commandReceived);
		}

		public void unsubscribeCommand() {
			stopReceiving();
		}

		public void publishCommandStatus(CommandStatus commandStatus) {
			publishStatus(commandStatus);
		}

		public void subscribeCommandStatus(ICommandStatusListener commandStatusListener) {
			receiveStatus(commandStatusListener::statusReceived);
		}

		public void unsubscribeCommandStatus() {
			stopReceivingStatus();
		}

		public void publishCommand(String endpoint, EdgeCommand command) {
			send(endpoint, command);
		}
	}

	/**
	 * Does the same for configs, with EdgeConfig as the message and ConfigStatus as the reply.
	 */
	static class ConfigComm extends MqttComm<EdgeConfig, ConfigStatus> implements IConfigComm, IConfigCommInternal {
		ConfigComm(MqttClient client) {
			super(client, SERVICE_PID);
		}

		public void subscribeConfig(IConfigListener configListener) {
			receive(configListener::configReceived);
		}

		public void unsubscribeConfig() {
			stopReceiving();
		}

		public void publishConfigStatus(ConfigStatus configStatus) {
			publishStatus(configStatus);
		}

		public void subscribeConfigStatus(IConfigStatusListener configStatusListener) {
			receiveStatus(configStatusListener::statusReceived);
		}

		public void unsubscribeConfigStatus() {
			stopReceivingStatus();
		}

		public void publishConfig(String endpoint, EdgeConfig edgeConfig) {
			send(endpoint, edgeConfig);
		}
	}
}
