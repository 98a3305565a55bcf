/*
 * An empty interface that declares no methods.
 */
package com.ibm.DAFUpdate;

public interface ResourceUpdateService {
}
