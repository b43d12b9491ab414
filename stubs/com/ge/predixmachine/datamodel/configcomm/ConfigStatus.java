// Stand-in for the data model class ConfigStatus.
package com.ge.predixmachine.datamodel.configcomm;

public class ConfigStatus implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
