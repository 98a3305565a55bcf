/*
 * A checked exception with a message; a raw read over its value limit throws it.
 */
package com.ibm.DAIS.HDA.ValueIO;

public class MaximumNumberOfValuesExceeded extends Exception {

	public MaximumNumberOfValuesExceeded(String message) {
		super(message);
	}
}
