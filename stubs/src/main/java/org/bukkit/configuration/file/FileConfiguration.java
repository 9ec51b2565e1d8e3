// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file; dotted paths such as crafting.srodkowy.ilosc reach nested keys. */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	/**
	 * Bukkit's FileConfiguration has no File constructor; there
	 * YamlConfiguration.loadConfiguration(File) reads a file.
	 */
	public FileConfiguration(File file) {
		this.file = file;
		if(file.exists()) {
			try(Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> loaded = new Yaml().load(reader);
				if(loaded != null) {
					root = loaded;
				}
			} catch(IOException e) {
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
	}
	public void addDefault(String path, Object value) {
		defaults.put(path, value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
	}
	public FileConfiguration options() {
		return this;
	}
	/** With true, save() writes every default that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
	/** The section holding the path's last key, made on the way when create is set, or null. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1 && section != null; i++) {
			if(create && !(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			Object next = section.get(keys[i]);
			section = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return section;
	}
	private static String lastKey(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}
	/** The file's value, or else the default. */
	public Object get(String path) {
		Map<String, Object> section = section(path, false);
		Object value = section == null ? null : section.get(lastKey(path));
		return value != null ? value : defaults.get(path);
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	/**
	 * A file value that is not a number gives 0 here, whereas Bukkit's getInt gives the default's
	 * number.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object line : (List<?>) value) {
				list.add(String.valueOf(line));
			}
		}
		return list;
	}
	/**
	 * Bukkit's FileConfiguration saves only to a given file, with save(File) or save(String).
	 */
	public void save() throws IOException {
		if(copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet()) {
				Map<String, Object> section = section(entry.getKey(), true);
				section.putIfAbsent(lastKey(entry.getKey()), entry.getValue());
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, writer);
		}
	}
}
