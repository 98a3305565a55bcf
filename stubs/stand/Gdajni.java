package stand;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's GDAJNI native library and the services behind it, not the real thing.
 * GDAJNI.c forwards each native method to the static method of the same name here, which keeps
 * the services' data in memory and computes every answer from the caller's input.
 */
public class Gdajni {

	static String[] logs = new String[3];

	/** The live native objects by pointer, each with its service. */
	static Map<Long, Obj> live = new HashMap<>();

	static long last = 0;

	static class Obj {
		String service;

		Obj(String service) {
			this.service = service;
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

	static void InitFileLog(int log_id, String file_name, long max_size, long max_files) {
		logs[log_id] = file_name;
		log(log_id, "");
	}

	static long open(String host, String service) {
		if (host.isEmpty())
			return 0;
		live.put(++last, new Obj(service));
		return last;
	}

	static long _GetExtendedGDAObject(String host, String channel, String qmgr, String service_id, String service_name) {
		return open(host, service_id);
	}
}
