/*
 * Forwards synchronous historical reads and inserts, replaces or insert-replaces to native code
 * through one stored handle. Each public method passes homePtr as the first native argument and
 * returns null, without calling native code, when the handle is 0.
 */
package com.ibm.DAIS.HDA.ValueIO;

import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.ItemErrors;

public class Home implements SyncRead, SyncUpdate {

	private static final int MAX_ALLOWED_RECORDS = 200;

	private long homePtr = 0;

	/**
	 * The public wrapper does no limit check of its own, so max_number_of_values reaches native
	 * code unchanged and MaximumNumberOfValuesExceeded can only come from there.
	 */
	private native TimeSeries _sync_read_raw(long hPtr, TimeInterval interval, long max_number_of_values, boolean return_bounds, long[] item_server_handles, ItemErrors out_errors)
			throws MaximumNumberOfValuesExceeded;

	private native TimeSeries _sync_read_processed(long hPtr, TimeInterval interval, long processing_interval, ProcessedRefs item_refs, ItemErrors out_errors)
			throws MaximumNumberOfValuesExceeded;

	/**
	 * The three update natives report per-item failures through the returned ItemErrors instead of
	 * throwing, so callers must inspect the result.
	 */
	private native ItemErrors _sync_insert(long hPtr, Updates item_values);

	private native ItemErrors _sync_insert_replace(long hPtr, Updates item_values);

	private native ItemErrors _sync_replace(long hPtr, Updates item_values);

	public Home(long ptr) {
		this.homePtr = ptr;
	}

	public TimeSeries sync_read_raw(TimeInterval interval, long max_number_of_values, boolean return_bounds, long[] item_server_handles, ItemErrors out_errors)
			throws MaximumNumberOfValuesExceeded {
		// With a 0 handle the method returns null and this class never touches the caller's
		// out_errors object.
		if (this.homePtr != 0) {
			return this._sync_read_raw(homePtr, interval, max_number_of_values, return_bounds, item_server_handles, out_errors);
		}
		return null;
	}

	public TimeSeries sync_read_processed(TimeInterval interval, long processing_interval, ProcessedRefs item_refs, ItemErrors out_errors) throws MaximumNumberOfValuesExceeded {

		if (this.homePtr != 0) {
			return this._sync_read_processed(homePtr, interval, processing_interval, item_refs, out_errors);
		}
		return null;
	}

	public ItemErrors sync_insert(Updates item_values) {
		if (this.homePtr != 0) {
			return this._sync_insert(homePtr, item_values);
		}
		return null;
	}

	public ItemErrors sync_insert_replace(Updates item_values) {
		if (this.homePtr != 0) {
			return this._sync_insert_replace(homePtr, item_values);
		}
		return null;
	}

	public ItemErrors sync_replace(Updates item_values) {
		if (this.homePtr != 0) {
			return this._sync_replace(homePtr, item_values);
		}
		return null;
	}
}
