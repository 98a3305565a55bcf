/*
 * Tests the model client. Before each test, connect opens a fresh service, turns three URIs into
 * IDs and creates a and b with cls as the basis. One update then names them and sets b's parent to
 * a, which leaves the model at version 1. The tests cover the factories, URI round trips, updates
 * with and without preconditions, plain, filtered, descendent and join queries, callbacks,
 * handlers, and calls made after destroy.
 */
package com.ibm.GDAExtensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.AssociationSequence;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAFUpdate.PreconditionFailed;
import com.ibm.GDAExtendedQuery.JoinSequence;
import com.ibm.GDAFilteredQuery.FilterNode;

import stand.Gdajni;

/** A model of two resources of one class, each with a name; b's parent is a. */
public class ExtendedGDAObjectTest {

	static int services = 0;

	/**
	 * The static counter gives each test instance a new service, such as gda1 or gda2, and so a
	 * new model.
	 */
	String service = "gda" + (++services);

	ExtendedGDAObject gda;

	ResourceID cls, name, parent, a, b;

	/**
	 * Builds a description with one property, the unit of every update in these tests.
	 */
	static ResourceDescription desc(ResourceID id, ResourceID property, Object value) {
		return new ResourceDescription(id, new ResourceID[] { property }, new Object[] { value });
	}

	static ResourceIDSequence seq(ResourceID... ids) {
		return new ResourceIDSequence(ids);
	}

	/**
	 * With no reverse arguments the reverse array is empty, so the update states no current
	 * values.
	 */
	void update(ResourceDescription forward, ResourceDescription... reverse) throws Exception {
		gda.apply_updates(new DifferenceModel(new ResourceDescription[] { forward }, reverse));
	}

	@Before
	public void connect() throws Exception {
		gda = ExtendedGDAObject.getInstance("localhost", "CHANNEL", "QMGR", service, "GDA");
		ResourceID[] ids = gda.get_resource_ids(new URISequence(new String[] { "cim:Breaker", "cim:name", "cim:parent" })).ids;
		cls = ids[0];
		name = ids[1];
		parent = ids[2];
		ResourceID[] created = gda.create_resource_ids(cls, 2).ids;
		a = created[0];
		b = created[1];
		// b's parent value is the ID a itself, which the related, descendent and join queries then
		// follow.
		gda.apply_updates(new DifferenceModel(new ResourceDescription[] { desc(a, name, "A"), desc(b, name, "B"), desc(b, parent, a) }, new ResourceDescription[0]));
	}

	@Test
	public void everyFactoryConnectsAndOneWithoutHostGivesNull() {
		// The object from connect, the JMS factory and the four XMS overloads all join the same
		// service.
		for (ExtendedGDAObject o : new ExtendedGDAObject[] { gda, ExtendedGDAObject.getJMSInstance("localhost", 7676, "broker", "factory", "url", new String[0], service, "GDA", null),
				ExtendedGDAObject.getXMSInstance("tcp://localhost", 0, "", service, "GDA", "events"),
				ExtendedGDAObject.getXMSInstance("tcp://localhost", 0, "", service, "GDA", "events", "user", "pwd"),
				ExtendedGDAObject.getXMSInstance("tcp://localhost", 0, "", service, "GDA", "events", "client"),
				ExtendedGDAObject.getXMSInstance("tcp://localhost", 0, "", service, "GDA", "events", "client", "user", "pwd") })
			assertTrue(o.ValidState());
		assertNull(ExtendedGDAObject.getInstance("", "CHANNEL", "QMGR", service, "GDA"));
	}

	@Test
	public void mapsURIsToIDsAndBack() throws Exception {
		// "cim:name" returns the fragment it got in connect, and the new URI still gets an ID;
		// get_uris maps both back in the same order.
		ResourceIDSequence ids = gda.get_resource_ids(new URISequence(new String[] { "cim:name", "cim:new" }));
		assertEquals(name.fragment, ids.ids[0].fragment);
		assertArrayEquals(new String[] { "cim:name", "cim:new" }, gda.get_uris(ids).uris);
	}

	@Test
	public void createsResourcesAndAppliesUpdates() throws Exception {
		ResourceID c = gda.create_resource_ids(cls, 1).ids[0];
		update(desc(c, name, "C"));
		// The rename to A2 passes because the reverse description gives a's current name, "A".
		update(desc(a, name, "A2"), desc(a, name, "A"));
		assertEquals("C", gda.get_values(c, seq(name)).values[0]);
		assertEquals("A2", gda.get_values(a, seq(name)).values[0]);
	}

	@Test
	public void aFailedPreconditionChangesNothing() throws Exception {
		try {
			// The reverse description says a is named "wrong" while it is named "A", so the update
			// must fail and leave both the name and version 1 unchanged.
			update(desc(a, name, "X"), desc(a, name, "wrong"));
			fail();
		} catch (PreconditionFailed e) {
		}
		assertEquals("A", gda.get_values(a, seq(name)).values[0]);
		assertEquals(1, gda.current_version());
	}

	@Test
	public void queriesValuesExtentsAndRelatedResources() throws Exception {
		assertEquals("B", gda.get_values(b, seq(name, cls)).values[0]);
		// next_n(1) returns only the first member of the extent, which is a, created before b.
		ResourceDescription[] extent = gda.get_extent_values(seq(name), cls).next_n(1);
		assertEquals("A", extent[0].values[0]);
		// Going forward, b's parent is a, so the result is "A". Going inverse from a gives the
		// resources whose parent is a, which is only b with "B".
		assertEquals("A", gda.get_related_values(seq(name), new Association(parent, false), b).next_n(5)[0].values[0]);
		assertEquals("B", gda.get_related_values(seq(name), new Association(parent, true), a).next_n(5)[0].values[0]);
	}

	@Test
	public void filteredQueriesKeepTheResourcesThatPass() throws Exception {
		// Of a and b, only b's name equals "B", so exactly one description remains.
		ResourceDescription[] found = gda.get_filtered_extent_values(seq(name), cls, new FilterNode(name, "B")).next_n(5);
		assertEquals(1, found.length);
		assertEquals("B", found[0].values[0]);
		// Inverse from a reaches only b, whose name is not "A", so the filter leaves nothing.
		assertEquals(0, gda.get_filtered_related_values(seq(name), new Association(parent, true), a, new FilterNode(name, "A")).next_n(5).length);
	}

	@Test
	public void descendentAndJoinQueries() throws Exception {
		AssociationSequence children = new AssociationSequence(new Association[] { new Association(parent, true) });
		ResourceDescription[] found = gda.get_descendent_values(seq(name), children, seq(a), new AssociationSequence(new Association[] { new Association(parent, false) })).next_n(5);
		// b is the child reached from a, and the relative property parent follows name, so the
		// values are "B" and then the ID a.
		assertArrayEquals(new Object[] { "B", a }, found[0].values);
		// Rows start with the resources named "B", which is only b; the forward parent join then
		// adds a, giving the row b, a.
		ResourceDescription[][] rows = gda.get_join_values(new JoinSequence(new Association[] { new Association(parent, false) }), new FilterNode(name, "B")).next_n(5);
		assertEquals(1, rows.length);
		assertEquals("B", rows[0][0].values[0]);
		assertEquals("A", rows[0][1].values[0]);
	}

	@Test
	public void callbacksHearEachNewVersion() throws Exception {
		long[] heard = { 0 };
		// The one-element array lets the lambda store the version it receives.
		gda.callback(version -> heard[0] = version);
		update(desc(a, name, "A2"));
		// connect's update made version 1 and this update made version 2, which the callback also
		// received.
		assertEquals(2, gda.current_version());
		assertEquals(2, heard[0]);
	}

	@Test
	public void handlersAreCalledOnADropAndARestore() {
		List<String> calls = new ArrayList<>();
		gda.SetConnErrorHandler(reason -> calls.add(reason));
		gda.SetConnRestoreHandler(() -> calls.add("restored"));
		// The drop passes its reason to the error handler and ValidState turns false; the restore
		// calls the restore handler and ValidState turns true again.
		Gdajni.drop(service, "link down");
		assertFalse(gda.ValidState());
		Gdajni.restore(service);
		assertTrue(gda.ValidState());
		assertEquals(List.of("link down", "restored"), calls);
	}

	@Test
	public void afterDestroyEveryCallGivesNullFalseOrZeroWithoutNativeCode() throws Exception {
		// Destroy is called twice on purpose, and neither call may throw.
		gda.DestroyExtendedGDAObject();
		gda.DestroyExtendedGDAObject();
		// Null arguments would fail in native code.
		gda.apply_updates(null);
		gda.callback(null);
		gda.SetConnErrorHandler(null);
		gda.SetConnRestoreHandler(null);
		// After destroy, each query answers null, ValidState answers false and current_version
		// answers 0, so callers detect a destroyed object by these values rather than by an
		// exception.
		assertNull(gda.get_resource_ids(null));
		assertNull(gda.get_uris(null));
		assertNull(gda.create_resource_ids(null, 1));
		assertNull(gda.get_values(null, null));
		assertNull(gda.get_extent_values(null, null));
		assertNull(gda.get_related_values(null, null, null));
		assertNull(gda.get_filtered_extent_values(null, null, null));
		assertNull(gda.get_filtered_related_values(null, null, null, null));
		assertNull(gda.get_descendent_values(null, null, null, null));
		assertNull(gda.get_join_values(null, null));
		assertFalse(gda.ValidState());
		assertEquals(0, gda.current_version());
	}
}
