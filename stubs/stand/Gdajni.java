/*
 * Serves the clients' native calls from memory. Every native object sits in live under a pointer
 * taken from last, which only counts up; destroy just removes the entry, so later lookups with
 * that pointer find nothing. Each service has one Model and one history of time-ordered values per
 * item, shared by every object opened on that service. drop and restore add a service to down or
 * remove it and call the handlers of its live objects, and _validState reads down. find maps a JNI
 * method name to the static method of the same last name part, and once logs[0] is set it logs
 * each call.
 */
package stand;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.*;

import com.ibm.DAFDescriptions.*;
import com.ibm.DAFIdentifiers.*;
import com.ibm.DAFQuery.*;
import com.ibm.DAFUpdate.*;
import com.ibm.DAIS.*;
import com.ibm.DAIS.DataAccess.Group.*;
import com.ibm.DAIS.HDA.*;
import com.ibm.DAIS.HDA.ValueIO.*;
import com.ibm.GDAEvents.*;
import com.ibm.GDAExtendedQuery.*;
import com.ibm.GDAFilteredQuery.*;
import com.ibm.UIB.*;

/**
 * Stand-in for the vendor's GDAJNI native library and the services behind it, not the real thing.
 * GDAJNI.c forwards each native method, with the arguments that it uses, to the static method of
 * the same name here, which keeps the services' data in memory and computes every answer from the
 * caller's input.
 */
public class Gdajni {

	static String[] logs = new String[3];

	/** The live native objects by pointer. */
	static Map<Long, Obj> live = new HashMap<>();

	static long last = 0;

	/** The services whose connection is dropped. */
	static Set<String> down = new HashSet<>();

	static Map<String, Model> models = new HashMap<>();

	/** Each service's history: the values of each item by time. */
	static Map<String, Map<Long, TreeMap<Long, Double>>> histories = new HashMap<>();

	/** Error codes in ItemErrors: a value at that time is there, is not there, the item has no history. */
	public static final int HAS_VALUE = 1, NO_VALUE = 2, NO_HISTORY = 3;

	static class Obj {
		String service;

		Object data;

		ClientConnErrorHandler err;

		ClientConnRestoreHandler rest;

		Obj(String service, Object data) {
			this.service = service;
			this.data = data;
		}
	}

	/** A service's resource model: every known resource by key, with its values by property key. */
	static class Model {
		long version = 0;

		Map<String, ResourceID> uris = new HashMap<>();

		Map<String, ResourceID> ids = new LinkedHashMap<>();

		Map<String, Map<String, Object>> values = new HashMap<>();

		Map<String, List<ResourceID>> extents = new HashMap<>();

		List<Callback> callbacks = new ArrayList<>();
	}

	/** A historical data access session; its homes are served under its pointer. */
	static class Session {
		Obj owner;

		String user_data;

		Set<String> groups = new HashSet<>();

		Session(Obj owner, String user_data) {
			this.owner = owner;
			this.user_data = user_data;
		}
	}

	/** Called by GDAJNI.c with a JNI function name: the method that serves it. Logs the call. */
	static Method find(String jni_name) {
		String[] parts = jni_name.split("_(?!1)");
		String name = parts[parts.length - 1].replace("_1", "_");
		if (logs[0] != null)
			log(0, name + "\n");
		for (Method m : Gdajni.class.getDeclaredMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}

	static void log(int log_id, String line) {
		try {
			Files.writeString(Paths.get(logs[log_id]), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static void InitFileLog(int log_id, String file_name) {
		logs[log_id] = file_name;
		log(log_id, "");
	}

	/** Not a native method: drops a service's connection, as only the example and the tests do. */
	public static void drop(String service, String reason) {
		down.add(service);
		for (Obj o : live.values())
			if (o.service.equals(service) && o.err != null)
				o.err.OnConnError(reason);
	}

	/** Not a native method: restores a service's connection. */
	public static void restore(String service) {
		down.remove(service);
		for (Obj o : live.values())
			if (o.service.equals(service) && o.rest != null)
				o.rest.OnConnRestore();
	}

	static long open(String host, String service, Object data) {
		if (host.isEmpty())
			return 0;
		live.put(++last, new Obj(service, data));
		return last;
	}

	static long _SetConnErrorHandler(long ptr, ClientConnErrorHandler handler) {
		Obj o = live.get(ptr);
		if (o == null)
			return 0;
		o.err = handler;
		return ptr;
	}

	static long _SetConnRestoreHandler(long ptr, ClientConnRestoreHandler handler) {
		Obj o = live.get(ptr);
		if (o == null)
			return 0;
		o.rest = handler;
		return ptr;
	}

	static boolean _validState(long ptr) {
		Obj o = live.get(ptr);
		return o != null && !down.contains(o.service);
	}

	/***************** GDA ****************************************/

	static long gda(String host, String service_id) {
		return open(host, service_id, models.computeIfAbsent(service_id, s -> new Model()));
	}

	static void _DestroyExtendedGDAObject(long ptr) {
		live.remove(ptr);
	}

	static Model model(long ptr) {
		return (Model) live.get(ptr).data;
	}

	static String key(ResourceID id) {
		return id.container + "/" + id.fragment;
	}

	/** Values are equal when they are, or when they are IDs of the same resource. */
	static boolean same(Object a, Object b) {
		return Objects.equals(a instanceof ResourceID ? key((ResourceID) a) : a, b instanceof ResourceID ? key((ResourceID) b) : b);
	}

	static ResourceID issue(Model m, long container) {
		ResourceID id = new ResourceID(container, m.ids.size() + 1);
		m.ids.put(key(id), id);
		m.values.put(key(id), new HashMap<>());
		return id;
	}

	/** The model of ptr, where id must be a known resource. */
	static Model known(long ptr, ResourceID id) throws UnknownResource {
		Model m = model(ptr);
		if (!m.ids.containsKey(key(id)))
			throw new UnknownResource("unknown resource " + key(id));
		return m;
	}

	static Object value(Model m, ResourceID id, ResourceID property) {
		return m.values.get(key(id)).get(key(property));
	}

	static List<ResourceID> extent(Model m, ResourceID class_id) {
		return new ArrayList<>(m.extents.getOrDefault(key(class_id), List.of()));
	}

	static void association(Model m, Association a) throws UnknownAssociation {
		if (!m.ids.containsKey(key(a.property)))
			throw new UnknownAssociation("unknown association " + key(a.property));
	}

	/** The description of a resource with those of the properties that it has; all when properties is null. */
	static ResourceDescription describe(Model m, ResourceID id, ResourceID[] properties) {
		Map<String, Object> values = m.values.get(key(id));
		List<ResourceID> props = new ArrayList<>();
		for (ResourceID p : properties == null ? values.keySet().stream().map(m.ids::get).toArray(ResourceID[]::new) : properties)
			if (values.containsKey(key(p)))
				props.add(p);
		return new ResourceDescription(id, props.toArray(new ResourceID[0]), props.stream().map(p -> values.get(key(p))).toArray());
	}

	static ResourceDescriptionIterator describe(Model m, List<ResourceID> ids, ResourceID[] properties) {
		return new ResourceDescriptionIterator(ids.stream().map(id -> describe(m, id, properties)).toArray(ResourceDescription[]::new));
	}

	/** The resources that source's association property points to, or inverse, those pointing to source. */
	static List<ResourceID> related(Model m, Association a, ResourceID source) {
		List<ResourceID> out = new ArrayList<>();
		for (ResourceID id : m.ids.values())
			if (a.inverse ? same(value(m, id, a.property), source) : same(value(m, source, a.property), id))
				out.add(id);
		return out;
	}

	static List<ResourceID> filter(Model m, List<ResourceID> ids, FilterNode filter) {
		ids.removeIf(id -> !same(value(m, id, filter.property), filter.value));
		return ids;
	}

	static ResourceIDSequence _get_resource_ids(long ptr, URISequence uris) throws LookupError {
		Model m = model(ptr);
		ResourceID[] ids = new ResourceID[uris.uris.length];
		for (int i = 0; i < ids.length; i++) {
			if (uris.uris[i].isEmpty())
				throw new LookupError("empty URI");
			ids[i] = m.uris.computeIfAbsent(uris.uris[i], u -> issue(m, 0));
		}
		return new ResourceIDSequence(ids);
	}

	static URISequence _get_uris(long ptr, ResourceIDSequence resource_ids) throws LookupError {
		Model m = model(ptr);
		String[] uris = new String[resource_ids.ids.length];
		for (int i = 0; i < uris.length; i++) {
			for (Map.Entry<String, ResourceID> u : m.uris.entrySet())
				if (same(u.getValue(), resource_ids.ids[i]))
					uris[i] = u.getKey();
			if (uris[i] == null)
				throw new LookupError("no URI for " + key(resource_ids.ids[i]));
		}
		return new URISequence(uris);
	}

	static ResourceIDSequence _create_resource_ids(long ptr, ResourceID basis, int n) throws UnknownResource {
		Model m = known(ptr, basis);
		ResourceID[] ids = new ResourceID[n];
		for (int i = 0; i < n; i++)
			m.extents.computeIfAbsent(key(basis), k -> new ArrayList<>()).add(ids[i] = issue(m, basis.container));
		return new ResourceIDSequence(ids);
	}

	static void _apply_updates(long ptr, DifferenceModel difference_model) throws PreconditionFailed, UpdateError {
		Model m = model(ptr);
		for (ResourceDescription[] ds : new ResourceDescription[][] { difference_model.reverse_descriptions, difference_model.forward_descriptions })
			for (ResourceDescription d : ds)
				if (!m.ids.containsKey(key(d.id)))
					throw new UpdateError("unknown resource " + key(d.id));
		for (ResourceDescription d : difference_model.reverse_descriptions)
			for (int i = 0; i < d.properties.length; i++)
				if (!same(value(m, d.id, d.properties[i]), d.values[i]))
					throw new PreconditionFailed("value of " + key(d.properties[i]) + " on " + key(d.id) + " differs");
		for (ResourceDescription d : difference_model.reverse_descriptions)
			for (ResourceID p : d.properties)
				m.values.get(key(d.id)).remove(key(p));
		for (ResourceDescription d : difference_model.forward_descriptions)
			for (int i = 0; i < d.properties.length; i++)
				m.values.get(key(d.id)).put(key(d.properties[i]), d.values[i]);
		m.version++;
		for (Callback c : m.callbacks)
			c.model_changed(m.version);
	}

	static ResourceDescription _get_values(long ptr, ResourceID resource, ResourceIDSequence properties) throws UnknownResource {
		Model m = known(ptr, resource);
		return describe(m, resource, properties.ids);
	}

	static ResourceDescriptionIterator _get_extent_values(long ptr, ResourceIDSequence properties, ResourceID class_id) throws UnknownResource {
		Model m = known(ptr, class_id);
		return describe(m, extent(m, class_id), properties.ids);
	}

	static ResourceDescriptionIterator _get_related_values(long ptr, ResourceIDSequence properties, Association association, ResourceID source)
			throws UnknownResource, UnknownAssociation {
		Model m = known(ptr, source);
		association(m, association);
		return describe(m, related(m, association, source), properties.ids);
	}

	static ResourceDescriptionIterator _get_filtered_extent_values(long ptr, ResourceIDSequence properties, ResourceID extent, FilterNode filter) throws UnknownResource {
		Model m = known(ptr, extent);
		return describe(m, filter(m, extent(m, extent), filter), properties.ids);
	}

	static ResourceDescriptionIterator _get_filtered_related_values(long ptr, ResourceIDSequence properties, Association association, ResourceID source, FilterNode filter)
			throws UnknownResource {
		Model m = known(ptr, source);
		return describe(m, filter(m, related(m, association, source), filter), properties.ids);
	}

	static ResourceDescriptionIterator _get_descendent_values(long ptr, ResourceIDSequence properties_abs, AssociationSequence path, ResourceIDSequence sources,
			AssociationSequence properties_rel) throws UnknownResource, UnknownAssociation {
		Model m = model(ptr);
		List<ResourceID> reached = new ArrayList<>();
		for (ResourceID s : sources.ids) {
			known(ptr, s);
			reached.add(s);
		}
		for (Association a : path.associations) {
			association(m, a);
			List<ResourceID> next = new ArrayList<>();
			for (ResourceID id : reached)
				next.addAll(related(m, a, id));
			reached = next;
		}
		List<ResourceID> props = new ArrayList<>(Arrays.asList(properties_abs.ids));
		for (Association a : properties_rel.associations)
			props.add(a.property);
		return describe(m, reached, props.toArray(new ResourceID[0]));
	}

	static ResourceDescriptionSequenceIterator _get_join_values(long ptr, JoinSequence joins, FilterNode filter) throws UnknownAssociation {
		Model m = model(ptr);
		List<List<ResourceID>> rows = new ArrayList<>();
		for (ResourceID id : filter(m, new ArrayList<>(m.ids.values()), filter))
			rows.add(List.of(id));
		for (Association a : joins.joins) {
			association(m, a);
			List<List<ResourceID>> next = new ArrayList<>();
			for (List<ResourceID> row : rows)
				for (ResourceID id : related(m, a, row.get(row.size() - 1))) {
					List<ResourceID> longer = new ArrayList<>(row);
					longer.add(id);
					next.add(longer);
				}
			rows = next;
		}
		return new ResourceDescriptionSequenceIterator(
				rows.stream().map(row -> row.stream().map(id -> describe(m, id, null)).toArray(ResourceDescription[]::new)).toArray(ResourceDescription[][]::new));
	}

	static void _callback(long ptr, Callback callback) {
		model(ptr).callbacks.add(callback);
	}

	static long _current_version(long ptr) {
		return model(ptr).version;
	}

	/***************** TSDA and HDA ****************************************/

	/** Aggregated objects pass their model name pair as the service. */
	static long tsda(String host, String service) {
		return open(host, service, histories.computeIfAbsent(service, s -> new HashMap<>()));
	}

	static void _DestroyTSDAObject(long ptr) {
		live.remove(ptr);
	}

	static long _create_historical_data_access_session(long ptr, String user_data) throws DuplicateName {
		Obj o = live.get(ptr);
		if (o == null)
			return 0;
		for (Obj s : live.values())
			if (s.data instanceof Session && ((Session) s.data).owner == o && ((Session) s.data).user_data.equals(user_data))
				throw new DuplicateName("a session has the user data " + user_data);
		live.put(++last, new Obj(o.service, new Session(o, user_data)));
		return last;
	}

	/** Both homes of a session are served under its pointer. */
	static long home(long ptr) {
		return live.containsKey(ptr) ? ptr : 0;
	}

	@SuppressWarnings("unchecked")
	static Map<Long, TreeMap<Long, Double>> history(long ptr) {
		return (Map<Long, TreeMap<Long, Double>>) ((Session) live.get(ptr).data).owner.data;
	}

	/** Fills errors with the item and the code of each pair. */
	static ItemErrors errors(List<long[]> pairs, ItemErrors errors) {
		errors.items = pairs.stream().mapToLong(p -> p[0]).toArray();
		errors.codes = pairs.stream().mapToInt(p -> (int) p[1]).toArray();
		return errors;
	}

	static TimeSeries series(List<TreeMap<Long, Double>> rows) {
		return new TimeSeries(rows.stream().map(r -> r.keySet().stream().mapToLong(t -> t).toArray()).toArray(long[][]::new),
				rows.stream().map(r -> r.values().stream().mapToDouble(v -> v).toArray()).toArray(double[][]::new));
	}

	/** Writes the rows whose item has a value at that time when had is true, has none when false, every row when null. */
	static ItemErrors write(long ptr, Updates item_values, Boolean had) {
		List<long[]> failed = new ArrayList<>();
		for (int i = 0; i < item_values.items.length; i++) {
			TreeMap<Long, Double> values = history(ptr).computeIfAbsent(item_values.items[i], k -> new TreeMap<>());
			if (had == null || had == values.containsKey(item_values.times[i]))
				values.put(item_values.times[i], item_values.values[i]);
			else
				failed.add(new long[] { item_values.items[i], had ? NO_VALUE : HAS_VALUE });
		}
		return errors(failed, new ItemErrors(null, null));
	}

	static ItemErrors _sync_insert(long ptr, Updates item_values) {
		return write(ptr, item_values, false);
	}

	static ItemErrors _sync_insert_replace(long ptr, Updates item_values) {
		return write(ptr, item_values, null);
	}

	static ItemErrors _sync_replace(long ptr, Updates item_values) {
		return write(ptr, item_values, true);
	}

	static TimeSeries _sync_read_raw(long ptr, TimeInterval interval, long max_number_of_values, boolean return_bounds, long[] item_server_handles, ItemErrors out_errors)
			throws MaximumNumberOfValuesExceeded {
		List<TreeMap<Long, Double>> rows = new ArrayList<>();
		List<long[]> missing = new ArrayList<>();
		for (long item : item_server_handles) {
			TreeMap<Long, Double> values = history(ptr).getOrDefault(item, new TreeMap<>());
			if (values.isEmpty())
				missing.add(new long[] { item, NO_HISTORY });
			TreeMap<Long, Double> row = new TreeMap<>(values.subMap(interval.start, true, interval.end, true));
			if (row.size() > max_number_of_values)
				throw new MaximumNumberOfValuesExceeded("item " + item + " has " + row.size() + " values");
			for (Map.Entry<Long, Double> bound : Arrays.asList(values.lowerEntry(interval.start), values.higherEntry(interval.end)))
				if (return_bounds && bound != null)
					row.put(bound.getKey(), bound.getValue());
			rows.add(row);
		}
		errors(missing, out_errors);
		return series(rows);
	}

	static TimeSeries _sync_read_processed(long ptr, TimeInterval interval, long processing_interval, ProcessedRefs item_refs, ItemErrors out_errors) {
		List<TreeMap<Long, Double>> rows = new ArrayList<>();
		List<long[]> missing = new ArrayList<>();
		for (int i = 0; i < item_refs.items.length; i++) {
			TreeMap<Long, Double> values = history(ptr).getOrDefault(item_refs.items[i], new TreeMap<>());
			if (values.isEmpty())
				missing.add(new long[] { item_refs.items[i], NO_HISTORY });
			Map<Long, DoubleSummaryStatistics> stats = new HashMap<>();
			for (Map.Entry<Long, Double> v : values.subMap(interval.start, true, interval.end, true).entrySet())
				stats.computeIfAbsent(v.getKey() - (v.getKey() - interval.start) % processing_interval, t -> new DoubleSummaryStatistics()).accept(v.getValue());
			int aggregate = item_refs.aggregates[i];
			TreeMap<Long, Double> row = new TreeMap<>();
			stats.forEach((t, st) -> row.put(t, aggregate == ProcessedRefs.MINIMUM ? st.getMin() : aggregate == ProcessedRefs.MAXIMUM ? st.getMax() : st.getAverage()));
			rows.add(row);
		}
		errors(missing, out_errors);
		return series(rows);
	}

	static long _create_group(long ptr, State group_state, long revised_update_rate) {
		if (revised_update_rate < 1 || !((Session) live.get(ptr).data).groups.add(group_state.name))
			return 0;
		return ++last;
	}
}
