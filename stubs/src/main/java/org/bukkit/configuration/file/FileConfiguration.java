// Stand-in for Bukkit's YAML configuration: a file's values over the plug-in's own config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads the defaults stream and, if present, the file into two maps; lookups try the file first,
 * then defaults, and save writes block YAML. Unlike Bukkit, options() returns this configuration
 * rather than a separate options object.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final String header;
	private boolean copyDefaults, copyHeader;

	public FileConfiguration(File file, InputStream defaultsFile) throws IOException {
		String text = new String(defaultsFile.readAllBytes(), "UTF-8");
		header = text.replaceAll("(?s)^((?:#[^\n]*\n)*).*", "$1");
		merge(new Yaml().load(text), defaults);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				merge(new Yaml().load(in), values);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public FileConfiguration copyHeader(boolean value) {
		copyHeader = value;
		return this;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			merge(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), (copyHeader ? header : "") + new Yaml(options).dump(values));
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return section;
	}

	/** Copies every path of from that to lacks into to, section by section. */
	@SuppressWarnings("unchecked")
	private static void merge(Object from, Map<String, Object> to) {
		if (from instanceof Map<?, ?> map) {
			map.forEach((key, value) -> {
				Object old = to.computeIfAbsent(key.toString(), k -> value instanceof Map ? new LinkedHashMap<>() : value);
				if (old instanceof Map) {
					merge(value, (Map<String, Object>) old);
				}
			});
		}
	}
}
