/*
 * An empty marker interface that declares no methods.
 */
package com.ibm.DAIS;

public interface HDAServer {
}
