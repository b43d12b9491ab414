// Stand-in for the data model class CommandStatus.
package com.ge.predixmachine.datamodel.commandcomm;

public class CommandStatus implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
