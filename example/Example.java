import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.GDAExtensions.ExtendedGDAObject;

/** The library's start: connects clients through GDAJNI and uses them. */
public class Example {

	public static void main(String[] args) throws Exception {
		ExtendedGDAObject gda = ExtendedGDAObject.getInstance("localhost", "CHANNEL", "QMGR", "model", "GDA");
		ResourceID[] ids = gda.get_resource_ids(new URISequence(new String[] { "cim:Breaker", "cim:name" })).ids;
		ResourceID[] breakers = gda.create_resource_ids(ids[0], 2).ids;
		ResourceID[] name = { ids[1] };
		gda.apply_updates(new DifferenceModel(new ResourceDescription[] { new ResourceDescription(breakers[0], name, new Object[] { "BRK-1" }),
				new ResourceDescription(breakers[1], name, new Object[] { "BRK-2" }) }, new ResourceDescription[0]));
		for (ResourceDescription d : gda.get_extent_values(new ResourceIDSequence(name), ids[0]).next_n(10))
			System.out.println("breaker " + d.id.fragment + " name: " + d.values[0]);
	}
}
