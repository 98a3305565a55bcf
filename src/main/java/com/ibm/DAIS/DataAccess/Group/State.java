/*
 * Names a group; the tests expect a repeated name to be refused.
 */
package com.ibm.DAIS.DataAccess.Group;

public class State {

	public String name;

	public State(String name) {
		this.name = name;
	}
}
