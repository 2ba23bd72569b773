// Stand-in for Bukkit's FileConfiguration: the values read from a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public String getString(String path) {
		return String.valueOf(values.get(path));
	}

	public int getInt(String path) {
		return (int) values.get(path);
	}
}
