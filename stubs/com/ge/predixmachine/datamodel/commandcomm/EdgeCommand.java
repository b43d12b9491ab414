// Stand-in for the data model class EdgeCommand.
package com.ge.predixmachine.datamodel.commandcomm;

/**
 * Carried on the bus as its Java serialization.
 */
public class EdgeCommand implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
