// Stand-in: not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, ?> values = Map.of();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (FileReader in = new FileReader(file)) {
			if (new Yaml().load(in) instanceof Map values)
				config.values = values;
		} catch (IOException e) {}
		return config;
	}

	/**
	 * The deep flag is ignored and only top-level keys come back, whereas Bukkit with deep set
	 * also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return this.values.keySet();
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		return Objects.toString(get(path), def);
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}

	// dotted paths walk maps
	private Object get(String path) {
		Object value = this.values;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}
}
