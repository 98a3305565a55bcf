package com.ibm.DAFQuery;

import com.ibm.DAFIdentifiers.ResourceID;

public class Association {

	/** The association property; inverse follows it from the resources that point to the source. */
	public ResourceID property;

	public boolean inverse;

	public Association(ResourceID property, boolean inverse) {
		this.property = property;
		this.inverse = inverse;
	}
}
