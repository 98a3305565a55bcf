/*
 * Tests the history client, using stand.Gdajni to drop and restore connections. Each test instance
 * takes its own service name from the static counter, so histories and dropped services do not
 * carry between tests. Before every test, connect opens a session whose user data is "user" and
 * inserts the four fixture rows. The tests cover the factories, the handlers, null results from
 * pointer 0, per-row write errors, raw and processed reads, and group creation.
 */
package com.ibm.DAIS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.ibm.DAIS.DataAccess.Group.State;
import com.ibm.DAIS.HDA.Session;
import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.HDA.ValueIO.Home;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRefs;
import com.ibm.DAIS.HDA.ValueIO.TimeSeries;
import com.ibm.DAIS.HDA.ValueIO.Updates;

import stand.Gdajni;

/** A history of item 1 with 1, 2 and 3 at times 10, 20 and 30, and of item 2 with 5 at time 10. */
public class TSDAObjectTest {

	static int services = 0;

	/**
	 * JUnit makes a fresh instance for each test, so each test gets the next name, such as tsda1
	 * and then tsda2.
	 */
	String service = "tsda" + (++services);

	TSDAObject tsda;

	Session session;

	Home home;

	/**
	 * Shared by the reads; the tests check it right after the call that filled it.
	 */
	ItemErrors errors = new ItemErrors(null, null);

	@Before
	public void connect() throws Exception {
		tsda = TSDAObject.getTSDAObject("localhost", "CHANNEL", "QMGR", service, "HDA");
		session = tsda.create_historical_data_access_session("user");
		home = session.get_value_io_home();
		home.sync_insert(new Updates(new long[] { 1, 1, 1, 2 }, new long[] { 10, 20, 30, 10 }, new double[] { 1, 2, 3, 5 }));
	}

	@Test
	public void everyFactoryConnectsAndOneWithoutHostGivesNull() {
		// The object from connect, the JMS factory and both XMS factories all join the same
		// service.
		for (TSDAObject o : new TSDAObject[] { tsda, TSDAObject.getJmsTSDAObject("localhost", 7676, "broker", "factory", "url", new String[0], service, "HDA", null),
				TSDAObject.getXmsTSDAObject("tcp://localhost", 0, "", service, "HDA"), TSDAObject.getXmsTSDAObject("tcp://localhost", 0, "", service, "HDA", "user", "pwd", "client") })
			assertTrue(o.ValidState());
		// Only the host differs from a working call, so the null result comes from the empty host.
		assertNull(TSDAObject.getTSDAObject("", "CHANNEL", "QMGR", service, "HDA"));
	}

	@Test
	public void aggregatedObjectsConnectInstallNoHandlerAndReportAValidState() {
		List<String> calls = new ArrayList<>();
		for (TSDAObject o : new TSDAObject[] { TSDAObject.getAggregatedTSDAObject("localhost", "CHANNEL", "QMGR", service, "url", "agg", "pwd"),
				TSDAObject.getJmsAggregatedTSDAObject("localhost", 7676, "broker", "factory", "url", new String[0], service, "url", "agg", "pwd", null),
				TSDAObject.getXmsAggregatedTSDAObject("tcp://localhost", 0, "", service, "url", "agg", "pwd"),
				TSDAObject.getXmsAggregatedTSDAObject("tcp://localhost", 0, "", service, "url", "agg", "pwd", "user", "pwd", "client") }) {
			// The handler is installed before the drop, so any call it received would show up in
			// calls.
			o.SetConnErrorHandler(reason -> calls.add(reason));
			Gdajni.drop(service, "link down");
			// ValidState stays true after the drop, and calls stays empty after the loop, so the
			// drop of this service reaches none of these objects.
			assertTrue(o.ValidState());
		}
		assertTrue(calls.isEmpty());
	}

	@Test
	public void handlersAreCalledOnADropAndARestoreUntilDestroy() throws Exception {
		List<String> calls = new ArrayList<>();
		tsda.SetConnErrorHandler(reason -> calls.add(reason));
		tsda.SetConnRestoreHandler(() -> calls.add("restored"));
		// The drop passes its reason to the error handler and makes ValidState false until the
		// restore, which calls the restore handler; calls then holds both, in that order.
		Gdajni.drop(service, "link down");
		assertFalse(tsda.ValidState());
		Gdajni.restore(service);
		assertTrue(tsda.ValidState());
		assertEquals(List.of("link down", "restored"), calls);
		// Destroy is called twice on purpose, and neither call may throw.
		tsda.DestroyTSDAObject();
		tsda.DestroyTSDAObject();
		// No native object is left, so no native call: true, as ValidState says.
		assertTrue(tsda.ValidState());
		// With the native object gone, a new session comes back null instead of throwing.
		assertNull(tsda.create_historical_data_access_session("other"));
	}

	@Test
	public void sessionsHandOutTheirHomesAndRefuseADuplicateName() throws Exception {
		assertNotNull(session.get_group_home());
		// Different user data opens a second session, but "user" is already taken by connect, so
		// it must throw DuplicateName.
		assertNotNull(tsda.create_historical_data_access_session("other"));
		try {
			tsda.create_historical_data_access_session("user");
			fail();
		} catch (DuplicateName e) {
		}
	}

	@Test
	public void aHomeOrSessionWithPointer0GivesNull() throws Exception {
		// Every call here gets null arguments, so a null result also shows that pointer 0 returns
		// before any argument is used.
		Home none = new Home(0);
		assertNull(new Session(0).get_value_io_home());
		assertNull(new Session(0).get_group_home());
		assertNull(none.sync_insert(null));
		assertNull(none.sync_insert_replace(null));
		assertNull(none.sync_replace(null));
		assertNull(none.sync_read_raw(null, 1, false, null, null));
		assertNull(none.sync_read_processed(null, 1, null, null));
		assertNull(new com.ibm.DAIS.DataAccess.Group.Home(0).create_group(null, 1));
	}

	@Test
	public void rowsNotWrittenComeBackInItemErrors() throws Exception {
		// Item 1 already has a value at time 10 and item 3 has none, so the insert writes only
		// item 3 and reports item 1.
		Updates at10 = new Updates(new long[] { 1, 3 }, new long[] { 10, 10 }, new double[] { 7, 8 });
		assertArrayEquals(new long[] { 1 }, home.sync_insert(at10).items);
		// At time 20 item 1 has a value and item 3 does not, so the replace writes 7 for item 1
		// and reports item 3.
		assertArrayEquals(new long[] { 3 }, home.sync_replace(new Updates(new long[] { 1, 3 }, new long[] { 20, 20 }, new double[] { 7, 8 })).items);
		assertEquals(0, home.sync_insert_replace(at10).items.length);
		// Item 1 ends with 7 at time 10 from the insert-replace, 7 at time 20 from the replace,
		// and the fixture's 3 at time 30.
		assertArrayEquals(new double[] { 7, 7, 3 }, home.sync_read_raw(new TimeInterval(0, 50), 10, false, new long[] { 1 }, errors).values[0], 0);
	}

	@Test
	public void readsRawHistoryWithBoundsAndUnknownItemsInErrors() throws Exception {
		// Only time 20 of item 1 lies in 15..25; item 4 has no history, so it shows up in
		// errors.items.
		TimeSeries read = home.sync_read_raw(new TimeInterval(15, 25), 10, false, new long[] { 1, 4 }, errors);
		assertArrayEquals(new long[] { 20 }, read.times[0]);
		assertArrayEquals(new long[] { 4 }, errors.items);
		// With return_bounds set, the nearest values outside the interval, at times 10 and 30, are
		// added around 20.
		read = home.sync_read_raw(new TimeInterval(15, 25), 10, true, new long[] { 1 }, errors);
		assertArrayEquals(new long[] { 10, 20, 30 }, read.times[0]);
		assertArrayEquals(new double[] { 1, 2, 3 }, read.values[0], 0);
	}

	@Test(expected = MaximumNumberOfValuesExceeded.class)
	public void aReadOverTheValueLimitFails() throws Exception {
		// The interval 0..50 holds three values of item 1, one more than the limit of 2.
		home.sync_read_raw(new TimeInterval(0, 50), 2, false, new long[] { 1 }, errors);
	}

	@Test
	public void readsProcessedHistory() throws Exception {
		// The 20-long buckets start at the interval start: time 10 falls in bucket 0, and times 20
		// and 30 fall in bucket 20.
		TimeSeries read = home.sync_read_processed(new TimeInterval(0, 39), 20, new ProcessedRefs(new long[] { 1, 1, 2 },
				new int[] { ProcessedRefs.AVERAGE, ProcessedRefs.MAXIMUM, ProcessedRefs.MINIMUM }), errors);
		assertArrayEquals(new long[] { 0, 20 }, read.times[0]);
		// Item 1 averages 1 in bucket 0 and (2+3)/2 = 2.5 in bucket 20; its maxima are 1 and 3,
		// and item 2 has only 5.
		assertArrayEquals(new double[] { 1, 2.5 }, read.values[0], 0);
		assertArrayEquals(new double[] { 1, 3 }, read.values[1], 0);
		assertArrayEquals(new double[] { 5 }, read.values[2], 0);
		// Every item asked for has history, so no errors come back.
		assertEquals(0, errors.items.length);
	}

	@Test
	public void createsGroupsButNotBelowRate1OrTwiceByName() {
		com.ibm.DAIS.DataAccess.Group.Home groups = session.get_group_home();
		// The first "g" is created; the same name again gives null, and so does rate 0.
		assertNotNull(groups.create_group(new State("g"), 1));
		assertNull(groups.create_group(new State("g"), 1));
		assertNull(groups.create_group(new State("h"), 0));
	}
}
