/*
 * Builds a Java handle around a native time-series data access object through one factory per
 * transport (host/channel/qmgr, JMS, XMS), each in a plain and an aggregated form. Each factory
 * calls its native constructor, returns null if that yields 0, and records whether the object is
 * aggregated. That flag then goes back to native code on session creation and destruction.
 * Connection handler registration stores the native handler handles so destruction can pass them
 * back.
 */
package com.ibm.DAIS;

import com.ibm.DAIS.HDA.Session;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;
import com.ibm.UIB.ClientObjectBase;
import com.ibm.common.DllLoaderClass;

/**
 * Java handle for a native time-series data access object. tsdaPtr is 0 until a factory sets it,
 * and every public method checks it before calling native code. Aggregated objects skip handler
 * installation and native state checks. DestroyTSDAObject sets tsdaPtr back to 0.
 */
public class TSDAObject implements HDAServer, ClientObjectBase {

	/**
	 * Static, so it is built once when the class initializes, before any factory can run native
	 * code.
	 */
	private static DllLoaderClass loader = new DllLoaderClass();

	private long tsdaPtr = 0;

	/**
	 * Handle returned by the native error-handler registration. It stays 0 until
	 * SetConnErrorHandler runs on a live, non-aggregated object, and it is passed to native
	 * destruction.
	 */
	private long connErrPtr = 0;

	/**
	 * Same role as connErrPtr, for the restore handler.
	 */
	private long connRestPtr = 0;
	
	/**
	 * Set by each factory and true only for the three aggregated factories. It is the first
	 * argument of the native destroy and session calls, and it turns the ClientObjectBase methods
	 * into no-ops.
	 */
	private boolean isAggregation = false;

	private native long _GetTSDAObject(String host, String channel, String qmgr, String service_id, String service_path);

	private native long _GetJMSTSDAObject(String host, long port, String broker, String initialContextFactory, String url, String[] libs, String service_id, String service_path, ClassLoader cloader);

	private native long _GetXMSTSDAObject(String provider_url, int authenticationType, String authenticationTypeParams, String sid, String service_name, String userName,
			String password, String clientUserName);

	private native long _GetAggregatedTSDAObject(String host, String channel, String qmgr, String aggregated_model_name_pair, String service_url,
			String aggregator_user_name, String aggregator_password);

	private native long _GetJMSAggregatedTSDAObject(String host, long port, String broker, String initialContextFactory, String url, String[] libs, String aggregated_model_name_pair,
			String service_url, String aggregator_user_name, String aggregator_password, ClassLoader cloader);

	private native long _GetXMSAggregatedTSDAObject(String prov_url, int authenticationType, String authenticationTypeParams, String aggregated_model_name_pair, String service_url,
			String aggregator_user_name, String aggregator_password, String userName, String password, String clientUserName);

	private native void _DestroyTSDAObject(boolean is_aggregated, long tsdaPtr, long connErrPtr, long connRestPtr);

	private native long _create_historical_data_access_session(boolean is_aggregated, long tsdaPtr, String user_data) throws DuplicateName;

	private native long _SetConnErrorHandler(long ptr, ClientConnErrorHandler pHandler);

	private native long _SetConnRestoreHandler(long ptr, ClientConnRestoreHandler pHandler);

	private native boolean _validState(long ptr);

	/**
	 * Returns null, not a half-built object, when the native constructor yields 0, so callers must
	 * null-check before use.
	 */
	public static TSDAObject getTSDAObject(String host, String channel, String qmgr, String service_id, String service_name) {
		TSDAObject tso = new TSDAObject();
		tso.tsdaPtr = tso._GetTSDAObject(host, channel, qmgr, service_id, service_name);
		if (tso.tsdaPtr == 0) {
			return null;
		}
		tso.isAggregation=false;
		return tso;
	}
	
	public static TSDAObject getJmsTSDAObject(String host, long port, String broker, String initialContextFactory, String url, String[] libs, String service_id, String service_name, ClassLoader cloader){
		TSDAObject tso = new TSDAObject();
		tso.tsdaPtr = tso._GetJMSTSDAObject(host, port, broker, initialContextFactory, url, libs, service_id, service_name, cloader);
		if (tso.tsdaPtr == 0) {
			return null;
		}
		tso.isAggregation=false;
		return tso;
	}
	
	public static TSDAObject getXmsTSDAObject(String provider_url, int authenticationType, String authenticationTypeParams, String sid, String service_name){
		// Forwards to the full overload with empty strings for userName, pwd and clientUserName.
		return getXmsTSDAObject(provider_url, authenticationType, authenticationTypeParams, sid, service_name, "", "", "");
	}
	
	public static TSDAObject getXmsTSDAObject(String provider_url, int authenticationType, String authenticationTypeParams, String sid, String service_name, String userName,
			String pwd, String clientUserName){
		TSDAObject tso = new TSDAObject();
		tso.tsdaPtr = tso._GetXMSTSDAObject(provider_url, authenticationType, authenticationTypeParams, sid, service_name, userName, pwd, clientUserName);	
		if (tso.tsdaPtr == 0) {
			return null;
		}
		tso.isAggregation=false;
		return tso;
	}

	public static TSDAObject getAggregatedTSDAObject(String host, String channel, String qmgr, String aggregated_model_name_pair, String service_url, String aggregator_user_name,
			String aggregator_password) {
		TSDAObject tso = new TSDAObject();

		// Same as the non-aggregated path, except that the native call takes the model name pair,
		// service URL and aggregator credentials instead of a service id and name.
		tso.tsdaPtr = tso._GetAggregatedTSDAObject(host, channel, qmgr, aggregated_model_name_pair, service_url, aggregator_user_name, aggregator_password);
		
		if (tso.tsdaPtr == 0) {
			return null;
		}
		// Marking the object aggregated makes SetConnErrorHandler, SetConnRestoreHandler and
		// ValidState skip native code for its whole life.
		tso.isAggregation=true;
		return tso;
	}

	public static TSDAObject getJmsAggregatedTSDAObject(String host, long port, String broker, String initialContextFactory, String url, String[] libs, String aggregated_model_name_pair, String service_url, String aggregator_user_name, String aggregator_password, ClassLoader cloader) {
		TSDAObject tso = new TSDAObject();

		tso.tsdaPtr = tso._GetJMSAggregatedTSDAObject(host, port, broker, initialContextFactory, url, libs, aggregated_model_name_pair, service_url, aggregator_user_name, aggregator_password, cloader);
		
		if (tso.tsdaPtr == 0) {
			return null;
		}
		tso.isAggregation=true;
		return tso;
	}
	
	public static TSDAObject getXmsAggregatedTSDAObject(String prov_url, int authenticationType, String authenticationTypeParams, String aggregated_model_name_pair, String service_url,
			String aggregator_user_name, String aggregator_password){
		// Delegates with empty strings for the trailing userName, pwd and clientUserName.
		return getXmsAggregatedTSDAObject(prov_url, authenticationType, authenticationTypeParams, aggregated_model_name_pair, service_url, aggregator_user_name, aggregator_password, "", "", "");
	}

	public static TSDAObject getXmsAggregatedTSDAObject(String prov_url, int authenticationType, String authenticationTypeParams, String aggregated_model_name_pair, String service_url,
			String aggregator_user_name, String aggregator_password, String userName, String pwd, String clientUserName){
		TSDAObject tso = new TSDAObject();

		tso.tsdaPtr = tso._GetXMSAggregatedTSDAObject(prov_url, authenticationType, authenticationTypeParams, aggregated_model_name_pair, service_url, aggregator_user_name, aggregator_password, userName, pwd, clientUserName);
		
		if (tso.tsdaPtr == 0) {
			return null;
		}
		tso.isAggregation=true;
		return tso;
	}


	/**
	 * Passes the aggregation flag and both handler handles to native destruction along with the
	 * object handle. Clearing tsdaPtr afterwards makes a second call a no-op and makes every other
	 * method fall back to its 0-handle result.
	 */
	public void DestroyTSDAObject() {
		if (this.tsdaPtr != 0) {
			this._DestroyTSDAObject(isAggregation, this.tsdaPtr, this.connErrPtr, this.connRestPtr);
			this.tsdaPtr = 0;
		}
	}

	public Session create_historical_data_access_session(String user_data) throws DuplicateName {

		// Returns null when the object is destroyed or the native call yields 0. DuplicateName
		// comes from native code and propagates, since it is not caught here.
		if (this.tsdaPtr != 0) {
			long sess_ptr = 0;

			sess_ptr = this._create_historical_data_access_session(isAggregation, tsdaPtr, user_data);
			// Each successful call wraps a fresh native pointer in a new Session, and nothing here
			// keeps or tracks it.
			if (sess_ptr != 0)
				return new Session(sess_ptr);
		}
		return null;
	}

	/************ From ClientObjectBase **************************************/
	public void SetConnErrorHandler(ClientConnErrorHandler pHandler) {
		// Aggregated objects never register the handler, so their connErrPtr stays 0 and pHandler
		// is ignored without notice.
		if (this.tsdaPtr != 0 && !isAggregation) {
			// A later call replaces the stored handle, so only the latest one reaches native
			// destruction.
			this.connErrPtr = this._SetConnErrorHandler(tsdaPtr, pHandler);
		}
	}

	public void SetConnRestoreHandler(ClientConnRestoreHandler pHandler) {
		// Mirrors SetConnErrorHandler: skipped for aggregated or destroyed objects, and each call
		// overwrites connRestPtr.
		if (this.tsdaPtr != 0 && !isAggregation) {
			this.connRestPtr = this._SetConnRestoreHandler(tsdaPtr, pHandler);
		}
	}

	public boolean ValidState() {
		// Only a live, non-aggregated object asks native code. A destroyed or aggregated object
		// reports true, unlike ExtendedGDAObject, which reports false on a 0 handle.
		if (this.tsdaPtr != 0 && !isAggregation) {
			return this._validState(tsdaPtr);
		}
		return true;
	}
}
