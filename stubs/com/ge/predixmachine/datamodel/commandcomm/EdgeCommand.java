// Stand-in for the data model class EdgeCommand.
package com.ge.predixmachine.datamodel.commandcomm;

public class EdgeCommand implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
