// Stand-in for the Bukkit server API, written for this project: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	// A missing or empty file reads as an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<String, Object> root = new Yaml().load(in);
				if (root != null) {
					config.root = root;
				}
			} catch (IOException e) {
				// Bukkit would log this and return the configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
