/*
 * Wraps the associations that a join query follows, in order.
 */
package com.ibm.GDAExtendedQuery;

import com.ibm.DAFQuery.Association;

public class JoinSequence {

	public Association[] joins;

	public JoinSequence(Association[] joins) {
		this.joins = joins;
	}
}
