// Stand-in for the data model class CommandStatus.
package com.ge.predixmachine.datamodel.commandcomm;

/**
 * Carried on the bus as its Java serialization.
 */
public class CommandStatus implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
