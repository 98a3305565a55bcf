import com.ibm.GDAExtensions.ExtendedGDAObject;

/** The library's start: connects clients through GDAJNI and uses them. */
public class Example {

	public static void main(String[] args) throws Exception {
		ExtendedGDAObject gda = ExtendedGDAObject.getInstance("localhost", "CHANNEL", "QMGR", "model", "GDA");
		System.out.println("GDA client connected: " + (gda != null));
	}
}
