/*
 * Wraps one native resource query, identifier, update and event service behind a single handle,
 * gdaPtr. Instances come only from the static factories, since the constructor is private, and
 * each factory returns null when the native handle is 0. Every query, lookup, update and event
 * method forwards gdaPtr plus its arguments to the matching native method. Once the handle is 0,
 * each one falls back to null, 0, false or no action. Handler registration saves native handler
 * handles, which destruction passes back before clearing all three fields.
 */
package com.ibm.GDAExtensions;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.ResourceIDService;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.AssociationSequence;
import com.ibm.DAFQuery.ResourceQueryService;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAFUpdate.ResourceUpdateService;
import com.ibm.GDAEvents.Callback;
import com.ibm.GDAEvents.EventService;
import com.ibm.GDAExtendedQuery.ExtendedResourceQueryService;
import com.ibm.GDAExtendedQuery.JoinSequence;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.GDAFilteredQuery.FilteredResourceQueryService;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;
import com.ibm.UIB.ClientObjectBase;
import com.ibm.common.DllLoaderClass;

public class ExtendedGDAObject implements ResourceQueryService, ResourceIDService,
			FilteredResourceQueryService, ResourceUpdateService, ExtendedResourceQueryService, 
			ClientObjectBase, EventService  {
	
	/**
	 * Static, so it is constructed once at class initialization, before any factory runs native
	 * code.
	 */
	private static DllLoaderClass loader=new DllLoaderClass();

	/**
	 * Native object handle. It is 0 when a factory's native call fails and after
	 * DestroyExtendedGDAObject.
	 */
	private long gdaPtr=0;
	/**
	 * Handles from the native handler registration calls. In this class they are read only by
	 * destruction, which passes them to native code.
	 */
	private long connErrPtr=0;
	private long connRestPtr=0;
	/**
	 * Private, so the only way to get an instance is through a factory, and any object a factory
	 * returns starts with a nonzero handle.
	 */
	private ExtendedGDAObject() {
	}

	
	private native long _GetExtendedGDAObject(String host,String channel,String qmgr,String service_id,String service_name);
	private native long _GetJMSExtendedGDAObject(String host, long port, String broker, String initialContextFactory, String url, String[] libs, String service_id, String service_name, ClassLoader cloader);
	private native long _GetXMSExtendedGDAObject(String provider_url, int authenticationType, String authenticationTypeParams, String sid, String service_name, String eventQueue, String userName, String password);
	/**
	 * Variant of the XMS constructor that also takes clientInfo; the getXMSInstance overloads with
	 * a clientInfo parameter use it.
	 */
	private native long _GetXMSExtendedGDAObjectext(String provider_url, int authenticationType, String authenticationTypeParams, String sid, String service_name, String eventQueue, String clientInfo, String userName, String password);
	
	private native void _DestroyExtendedGDAObject(long ptr,long connErrPtr, long connRestPtr);
	
	private native ResourceDescription _get_values(long ptr, ResourceID resource, ResourceIDSequence properties) throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownResource;
	
	private native ResourceDescriptionIterator _get_extent_values(long ptr, ResourceIDSequence properties, ResourceID class_id) throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownResource;
	
	private native ResourceDescriptionIterator _get_related_values(long ptr, ResourceIDSequence properties, Association association, ResourceID source) throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownAssociation, 
			com.ibm.DAFQuery.UnknownResource;
	
	private native ResourceDescriptionIterator _get_descendent_values(long ptr, ResourceIDSequence properties_abs, AssociationSequence path, ResourceIDSequence sources, 
			AssociationSequence properties_rel) throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownAssociation, com.ibm.DAFQuery.UnknownResource;
	
	private native ResourceDescriptionIterator _get_filtered_extent_values(long ptr, ResourceIDSequence properties, ResourceID extent, FilterNode filter) throws com.ibm.DAFQuery.QueryError, 
			com.ibm.DAFQuery.UnknownResource;
	
	private native ResourceDescriptionIterator _get_filtered_related_values(long ptr, ResourceIDSequence properties, Association association, ResourceID source, FilterNode filter)
			throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownResource;
	
	private native ResourceDescriptionSequenceIterator _get_join_values(long ptr, JoinSequence joins, FilterNode filter) throws com.ibm.DAFQuery.UnknownResource, 
			com.ibm.DAFQuery.UnknownAssociation, com.ibm.DAFQuery.QueryError;
	
	private native ResourceIDSequence _get_resource_ids(long ptr, URISequence uris) throws com.ibm.DAFIdentifiers.LookupError;
	private native URISequence _get_uris(long ptr, ResourceIDSequence resource_ids) throws com.ibm.DAFIdentifiers.LookupError;
	
	private native ResourceIDSequence _create_resource_ids(long ptr, ResourceID basis, int n) throws com.ibm.DAFQuery.UnknownResource;
	private native void _apply_updates(long ptr, DifferenceModel difference_model) throws com.ibm.DAFUpdate.PreconditionFailed, com.ibm.DAFUpdate.UpdateError;
		
	private native long _setConnErrorHandler(long ptr, ClientConnErrorHandler connErr);
	private native long _setConnRestoreHandler(long ptr, ClientConnRestoreHandler connRest);

	private native boolean _validState(long p);
	
	
	private native void _callback(long ptr, Callback callback);

	private native long _current_version(long ptr);
	
	/******************************************************************************
	 *  Instances
	 *****************************************************************************/
	
	public static ExtendedGDAObject getInstance(String host, String channel, String qmgr, String service_id, String service_name){
		// Native constructor for the host/channel/qmgr transport; a 0 result means failure and
		// yields null.
		ExtendedGDAObject em=new ExtendedGDAObject();
		
		em.gdaPtr=em._GetExtendedGDAObject(host, channel, qmgr, service_id, service_name);
		if(em.gdaPtr==0)
			return null;
		return em;
	}
	
	public static ExtendedGDAObject getJMSInstance(String host, long port, String broker, String initialContextFactory, String url, String[] libs, String service_id, String service_name, ClassLoader cloader){
		ExtendedGDAObject em=new ExtendedGDAObject();
		
		// The JMS path also passes the library list and the caller's ClassLoader through to native
		// code unchanged.
		em.gdaPtr=em._GetJMSExtendedGDAObject(host, port, broker, initialContextFactory, url, libs, service_id, service_name, cloader);
		if(em.gdaPtr==0)
			return null;
		return em;
	}
	
	public static ExtendedGDAObject getXMSInstance(String providerUrl, int authenticationType, String authenticationTypeParams, String serviceId, String serviceName, String eventQueue, String clientInfo){
		ExtendedGDAObject em=new ExtendedGDAObject();
		
		// Same as the next overload, with empty strings for userName and password.
		em.gdaPtr=em._GetXMSExtendedGDAObjectext(providerUrl, authenticationType, authenticationTypeParams, serviceId, serviceName, eventQueue, clientInfo, "", "");
		if(em.gdaPtr==0)
			return null;
		return em;
	}
	
	public static ExtendedGDAObject getXMSInstance(String providerUrl, int authenticationType, String authenticationTypeParams, String serviceId, String serviceName, String eventQueue, String clientInfo, String userName, String password){
		ExtendedGDAObject em=new ExtendedGDAObject();
		
		em.gdaPtr=em._GetXMSExtendedGDAObjectext(providerUrl, authenticationType, authenticationTypeParams, serviceId, serviceName, eventQueue, clientInfo, userName, password);
		if(em.gdaPtr==0)
			return null;
		return em;
	}
	
	public static ExtendedGDAObject getXMSInstance(String providerUrl, int authenticationType, String authenticationTypeParams, String serviceId, String serviceName, String eventQueue){
		ExtendedGDAObject em=new ExtendedGDAObject();
		
		// Without clientInfo the call goes to the other XMS native, which has no clientInfo
		// parameter; the credentials are empty strings here.
		em.gdaPtr=em._GetXMSExtendedGDAObject(providerUrl, authenticationType, authenticationTypeParams, serviceId, serviceName, eventQueue, "", "");
		if(em.gdaPtr==0)
			return null;
		return em;
	}

	public static ExtendedGDAObject getXMSInstance(String providerUrl, int authenticationType, String authenticationTypeParams, String serviceId, String serviceName, String eventQueue, String userName, String password){
		ExtendedGDAObject em=new ExtendedGDAObject();
		
		em.gdaPtr=em._GetXMSExtendedGDAObject(providerUrl, authenticationType, authenticationTypeParams, serviceId, serviceName, eventQueue, userName, password);
		if(em.gdaPtr==0)
			return null;
		return em;
	}

	/******************************************************************************
	 *  Everything else...
	 ******************************************************************************/

	public void DestroyExtendedGDAObject(){
		// Passes both handler handles to native destruction, then zeroes all three fields, so
		// later calls do nothing and this method never hands the same handles back twice.
		if(this.gdaPtr!=0)
		{
			this._DestroyExtendedGDAObject(this.gdaPtr,this.connErrPtr,this.connRestPtr);
			this.gdaPtr=0;
			this.connErrPtr=0;
			this.connRestPtr=0;
		}
	}
	
	
	/***************** From Base Query Service ***************************************/
	
	public ResourceDescription get_values(ResourceID id, ResourceIDSequence props) throws com.ibm.DAFQuery.QueryError,
			com.ibm.DAFQuery.UnknownResource 
	{
		// Each query method below follows the same pattern. With a live handle it returns whatever
		// native code returns and lets its checked exceptions propagate; with a 0 handle it
		// returns null without touching its arguments.
		if(this.gdaPtr!=0)
		{
			return this._get_values(gdaPtr, id, props);
		}
		return null;
	}

	public ResourceDescriptionIterator get_extent_values(ResourceIDSequence props, ResourceID extent) 
			throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownResource 
	{
		if(this.gdaPtr!=0)
		{
			return this._get_extent_values(gdaPtr, props, extent);
		}
		return null;
	}

	/***************** From ResourceIDService ****************************************/
	
	public ResourceIDSequence get_resource_ids(URISequence uris) throws com.ibm.DAFIdentifiers.LookupError 
	{
		if(this.gdaPtr!=0)
		{
			// Maps URIs to resource IDs; a LookupError from native code passes straight through.
			return this._get_resource_ids(gdaPtr, uris);
		}
		return null;
	}

	
	/***************** From ResourceQueryService ******************************/
	
	public ResourceDescriptionIterator get_related_values(ResourceIDSequence relative, Association assoc, ResourceID source)
					throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownAssociation, 
					com.ibm.DAFQuery.UnknownResource 
	{
		if(this.gdaPtr!=0)
		{
			// relative is the property list; native code receives it as properties, together with
			// the association and the source resource.
			return this._get_related_values(gdaPtr, relative, assoc, source);
		}
		return null;
	}

	/***************** From ResourceIDService **********************************/
	
	public URISequence get_uris(ResourceIDSequence ids) throws com.ibm.DAFIdentifiers.LookupError {
		if(this.gdaPtr!=0)
		{
			// With a 0 handle this returns null rather than throwing LookupError.
			return this._get_uris(gdaPtr, ids);
		}
		return null;
	}

	/***************** From FilteredResourceQueryService ****************/
	
	public ResourceDescriptionIterator get_filtered_extent_values(ResourceIDSequence props, ResourceID extent, FilterNode filter) throws com.ibm.DAFQuery.UnknownResource, com.ibm.DAFQuery.QueryError {
		if(this.gdaPtr!=0)
		{
			// Same as get_extent_values plus a FilterNode, which goes to native code unchanged.
			return this._get_filtered_extent_values(gdaPtr, props, extent, filter);
		}
		return null;
	}

	
	public ResourceDescriptionIterator get_filtered_related_values(ResourceIDSequence props, Association association, ResourceID source, FilterNode filter) throws com.ibm.DAFQuery.UnknownResource, com.ibm.DAFQuery.QueryError {
		if(this.gdaPtr!=0)
		{
			// Unlike get_related_values, neither this method nor its native declares
			// UnknownAssociation.
			return this._get_filtered_related_values(gdaPtr, props, association, source, filter);
		}
		return null;
	}
	
	/***************** Resource creation and updates ****************/
	
	public ResourceIDSequence create_resource_ids(ResourceID basis, int n) throws com.ibm.DAFQuery.UnknownResource{
		if(this.gdaPtr!=0)
		{
			// n and basis are passed to native code as given, with no range check in Java.
			return this._create_resource_ids(gdaPtr, basis, n);
		}
		return null;		
	}
	
	public void apply_updates(DifferenceModel difference_model) throws com.ibm.DAFUpdate.PreconditionFailed, com.ibm.DAFUpdate.UpdateError{
		// There is no return value, so a destroyed object gives the caller no sign that the
		// updates were skipped. PreconditionFailed and UpdateError come only from native code.
		if(this.gdaPtr!=0)
		{
			this._apply_updates(gdaPtr, difference_model);
		}
	}
	
	/***************** From ExtendedResourceQueryService ****************/

	public ResourceDescriptionIterator get_descendent_values(ResourceIDSequence properties_abs, AssociationSequence path, ResourceIDSequence sources, AssociationSequence properties_rel) throws com.ibm.DAFQuery.QueryError, com.ibm.DAFQuery.UnknownAssociation, com.ibm.DAFQuery.UnknownResource{
		if(this.gdaPtr!=0)
		{
			// Both property lists, the association path and the source IDs go to native code in
			// the public order.
			return this._get_descendent_values(gdaPtr, properties_abs, path, sources, properties_rel);
		}
		return null;		
	}

	public ResourceDescriptionSequenceIterator get_join_values(JoinSequence joins, FilterNode filter) throws com.ibm.DAFQuery.UnknownResource, com.ibm.DAFQuery.UnknownAssociation, com.ibm.DAFQuery.QueryError{
		if(this.gdaPtr!=0)
		{
			// Only this query returns a ResourceDescriptionSequenceIterator; joins and filter
			// reach native code unchanged.
			return this._get_join_values(gdaPtr, joins, filter);
		}
		return null;	
	}
	
	/************ From ClientObjectBase **************************************/
	
	public void SetConnErrorHandler(ClientConnErrorHandler pHandler) {
		// Each call replaces connErrPtr with the new native handle, so only the most recent
		// registration is passed to destruction. Unlike TSDAObject, there is no aggregation guard.
		if(this.gdaPtr!=0)
		{
			this.connErrPtr=this._setConnErrorHandler(gdaPtr, pHandler);
		}
	}

	public void SetConnRestoreHandler(ClientConnRestoreHandler pHandler) {
		if(this.gdaPtr!=0)
		{
			// Same replacement rule as SetConnErrorHandler, applied to connRestPtr.
			this.connRestPtr=this._setConnRestoreHandler(gdaPtr, pHandler);
		}
	}
	
	public boolean ValidState() {
		// A destroyed object reports false here, whereas TSDAObject reports true for a 0 handle.
		if(this.gdaPtr!=0)
		{
			return this._validState(this.gdaPtr);
		}
		return false;
	}
	
	/************ From EventService **************************************/

	public void callback(Callback callback){
		// Hands the callback to native code; after destruction the call is silently dropped.
		if(this.gdaPtr!=0){
			this._callback(this.gdaPtr, callback);
		}
	}

	public long current_version(){
		// Returns 0 after destruction, so callers cannot tell that from a native version of 0.
		if(this.gdaPtr!=0){
			return this._current_version(this.gdaPtr);
		}
		return 0;
	}

}
