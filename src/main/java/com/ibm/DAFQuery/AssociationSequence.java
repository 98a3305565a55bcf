/*
 * Wraps an ordered array of associations that a query follows.
 */
package com.ibm.DAFQuery;

public class AssociationSequence {

	public Association[] associations;

	public AssociationSequence(Association[] associations) {
		this.associations = associations;
	}
}
