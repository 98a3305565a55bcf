/*
 * Runs both clients end to end from a main method. First it connects a model client and turns two
 * URIs into IDs. It creates two resources with ids[0] as the basis, names them in one difference
 * model that has no reverse descriptions, and prints up to ten descriptions of the ids[0] extent.
 * It then opens a history session, inserts two values for each of items 1 and 2, reads them raw
 * and averaged, and creates a group. Each step uses IDs or data that an earlier step made, so the
 * steps must keep this order.
 */
import java.util.Arrays;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.TSDAObject;
import com.ibm.DAIS.DataAccess.Group.State;
import com.ibm.DAIS.HDA.Session;
import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.HDA.ValueIO.Home;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRefs;
import com.ibm.DAIS.HDA.ValueIO.TimeSeries;
import com.ibm.DAIS.HDA.ValueIO.Updates;
import com.ibm.GDAExtensions.ExtendedGDAObject;

/** The library's start: connects clients through GDAJNI and uses them. */
public class Example {

	public static void main(String[] args) throws Exception {
		ExtendedGDAObject gda = ExtendedGDAObject.getInstance("localhost", "CHANNEL", "QMGR", "model", "GDA");
		ResourceID[] ids = gda.get_resource_ids(new URISequence(new String[] { "cim:Breaker", "cim:name" })).ids;
		// ids[0] is both the basis here and the extent read below; name is the one-property list
		// used both to write and to read.
		ResourceID[] breakers = gda.create_resource_ids(ids[0], 2).ids;
		ResourceID[] name = { ids[1] };
		gda.apply_updates(new DifferenceModel(new ResourceDescription[] { new ResourceDescription(breakers[0], name, new Object[] { "BRK-1" }),
				new ResourceDescription(breakers[1], name, new Object[] { "BRK-2" }) }, new ResourceDescription[0]));
		for (ResourceDescription d : gda.get_extent_values(new ResourceIDSequence(name), ids[0]).next_n(10))
			System.out.println("breaker " + d.id.fragment + " name: " + d.values[0]);

		Session session = TSDAObject.getTSDAObject("localhost", "CHANNEL", "QMGR", "history", "HDA").create_historical_data_access_session("example");
		Home home = session.get_value_io_home();
		long[] items = { 1, 2 };
		// The rows pair up by index: item 1 gets 10 at time 0 and 20 at time 60, and item 2 gets
		// 30 at time 0 and 50 at time 60.
		home.sync_insert(new Updates(new long[] { 1, 1, 2, 2 }, new long[] { 0, 60, 0, 60 }, new double[] { 10, 20, 30, 50 }));
		TimeInterval hour = new TimeInterval(0, 3599);
		TimeSeries raw = home.sync_read_raw(hour, 100, false, items, new ItemErrors(null, null));
		// One 3600-long bucket covers the hour, and new int[2] is all zeros, which is AVERAGE, so
		// item 1 averages 10 and 20 to 15.
		TimeSeries avg = home.sync_read_processed(hour, 3600, new ProcessedRefs(items, new int[2]), new ItemErrors(null, null));
		for (int i = 0; i < items.length; i++)
			System.out.println("item " + items[i] + " raw: " + Arrays.toString(raw.values[i]) + " average: " + avg.values[i][0]);
		System.out.println("group created: " + (session.get_group_home().create_group(new State("example"), 1) != null));
	}
}
