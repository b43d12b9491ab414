// Stand-in for the data model class ConfigStatus.
package com.ge.predixmachine.datamodel.configcomm;

/**
 * Carried on the bus as its Java serialization.
 */
public class ConfigStatus implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
