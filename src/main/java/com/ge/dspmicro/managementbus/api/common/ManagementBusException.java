/*
 * Unchecked management bus error, so callers need not declare it.
 */
package com.ge.dspmicro.managementbus.api.common;

public class ManagementBusException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ManagementBusException() {
		super();
	}

	public ManagementBusException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure, as when the factory cannot instantiate.
	 */
	public ManagementBusException(String message, Throwable cause) {
		super(message, cause);
	}

	public ManagementBusException(Throwable cause) {
		super(cause);
	}

}
