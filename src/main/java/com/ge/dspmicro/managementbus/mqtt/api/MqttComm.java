/*
 * Carries Java-serialized messages and their statuses over MQTT topics of the form
 * servicePid/endpoint and servicePid/endpoint/status. A receiver subscribes to the topic named by
 * its own client id and answers on that topic's status subtopic. A sender publishes to a chosen
 * endpoint and subscribes to every endpoint's status with the "+" wildcard, learning who answered
 * from the topic. Every broker call goes through call, which rethrows failures as
 * ManagementBusException.
 */
package com.ge.dspmicro.managementbus.mqtt.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.ge.dspmicro.managementbus.api.common.ManagementBusException;

// A channel of messages M, each answered by a status S, under the topics of one service PID.
abstract class MqttComm<M extends Serializable, S extends Serializable> {
	private final static Logger _logger = LoggerFactory.getLogger(MqttComm.class);
	private static final String STATUS = "/status"; //$NON-NLS-1$

	// A call whose exception, such as Paho's MqttException, is thrown on as ManagementBusException.
	interface Call {
		void run() throws Exception;
	}

	private final MqttClient _client;
	private final String _servicePid;

	MqttComm(MqttClient client, String servicePid) {
		_client = client;
		_servicePid = servicePid;
	}

	static void call(Call call) {
		try {
			call.run();
		} catch (Exception e) {
			throw new ManagementBusException(e);
		}
	}

	private String topic(String endpoint) {
		return _servicePid + "/" + endpoint; //$NON-NLS-1$
	}

	void receive(Consumer<M> listener) {
		// The client id doubles as the endpoint, so a message sent to "agent1" reaches only the
		// client whose id is agent1.
		this.<M> subscribe(topic(_client.getClientId()), (source, message) -> listener.accept(message));
	}

	void stopReceiving() {
		call(() -> _client.unsubscribe(topic(_client.getClientId())));
	}

	void publishStatus(S status) {
		publish(topic(_client.getClientId()) + STATUS, status);
	}

	void receiveStatus(BiConsumer<String, S> listener) {
		// "+" matches exactly one level, so pid/agent1/status matches while pid/a/b/status does
		// not.
		subscribe(topic("+") + STATUS, listener); //$NON-NLS-1$
	}

	void stopReceivingStatus() {
		call(() -> _client.unsubscribe(topic("+") + STATUS)); //$NON-NLS-1$
	}

	void send(String endpoint, M message) {
		publish(topic(endpoint), message);
	}

	// Hands each payload that deserializes to the listener, with its topic's endpoint level.
	@SuppressWarnings("unchecked")
	private <T> void subscribe(String topic, BiConsumer<String, T> listener) {
		call(() -> _client.subscribe(topic, 1, (messageTopic, message) -> {
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(message.getPayload()))) {
				// Level 1 is the endpoint only while the service PID has no slash; for
				// pid/agent1/status it gives agent1.
				listener.accept(messageTopic.split("/")[1], (T) in.readObject()); //$NON-NLS-1$
			} catch (IOException | ClassNotFoundException e) {
				// A bad payload is logged and skipped, so the exception never reaches Paho's
				// callback thread.
				_logger.error("Dropped a payload that does not deserialize on " + messageTopic, e); //$NON-NLS-1$
			}
		}));
	}

	private void publish(String topic, Serializable payload) {
		call(() -> {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Closing the stream before toByteArray flushes its buffered block data, so the whole
			// object is in the bytes.
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(payload);
			}
			// QoS 1 gives at-least-once delivery. Not retaining means a client that subscribes
			// later never gets this message.
			_client.publish(topic, bytes.toByteArray(), 1, false);
		});
	}
}
