/*
 * An empty interface; it declares no methods at all.
 */
package com.ibm.DAIS.HDA.ValueIO;

public interface SyncUpdate {
}
