package com.ge.dspmicro.managementbus.api.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ManagementBusFactory {
	private final static Logger _logger = LoggerFactory.getLogger(ManagementBusFactory.class);

	private static final String SYSTEM_PROPERTY = "com.ge.dspmicro.managementbus.ManagementBusFactory"; //$NON-NLS-1$
	private static final String DEFAULT_FACTORY = "com.ge.dspmicro.managementbus.mqtt.api.MqttManagementBusFactory"; //$NON-NLS-1$
	/**
	 * Set only after a successful creation. A failed attempt leaves it null, so a retry is still
	 * allowed.
	 */
	private static ManagementBusFactory factoryImpl = null;

	protected ManagementBusFactory() {
		// protected
	}

	public static ManagementBusFactory getInstance() {
		String factoryClass = System.getProperty(SYSTEM_PROPERTY);
		// An unset or empty property falls back to DEFAULT_FACTORY.
		if (null == factoryClass || 0 == factoryClass.length()) {
			factoryClass = DEFAULT_FACTORY;
		}
		return getInstance(factoryClass);
	}


	/**
	 * Creates the instance of this factory. Throws a ManagementBusException if one has already been created.
	 *
	 * @param factoryClassName
	 *            The fully qualified classname of the factory implementation
	 * @return the created factory instance
	 */
	public static ManagementBusFactory getInstance(String factoryClassName) {
		// Only one factory per class loader: any later call throws, even with a different class
		// name.
		if (factoryImpl != null) {
			_logger.error("ManagementBusFactory has already been initialized."); //$NON-NLS-1$
			throw new ManagementBusException("ManagementBusFactory has already been initialized."); //$NON-NLS-1$
		}
		try {
			// The named class must extend this class and have an accessible no-arg constructor.
			// Otherwise the failure is wrapped below.
			factoryImpl = (ManagementBusFactory) Class.forName(factoryClassName).newInstance();
		} catch (Exception ee) {
			_logger.error("Unable to instantiate factory implementation " + factoryClassName, ee); //$NON-NLS-1$
			throw new ManagementBusException("Unable to instantiate factory implementation " + factoryClassName, ee); //$NON-NLS-1$
		}

		return factoryImpl;
	}

	public abstract IManagementBus getManagementBusInstance(String connectionUrl);


}
