// Stand-in for the data model class EdgeConfig.
package com.ge.predixmachine.datamodel.configcomm;

public class EdgeConfig implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
