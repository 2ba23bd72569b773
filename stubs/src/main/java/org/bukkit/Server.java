// Stand-in for Bukkit's Server and the Minecraft server: loads plugins/*.jar, runs typed commands.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, CommandSender> senders = new HashMap<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		File folder = new File("plugins");
		URL jar = folder.listFiles((dir, name) -> name.endsWith(".jar"))[0].toURI().toURL();
		Server server = new Server(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), folder);
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::dispatch);
	}

	public Server(ClassLoader loader, File folder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, (String) description.get("name")));
		senders.put("console", new CommandSender("console"));
		plugin.onEnable();
	}

	/**
	 * Only prints the message with a "to all: " prefix, unlike Bukkit, which delivers it to every
	 * online player and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		System.out.println("to all: " + message);
	}

	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		CommandSender sender = senders.computeIfAbsent(words[0], Player::new);
		String label = words[1].replaceFirst("^/", "").toLowerCase();
		Map<String, String> command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage(command.get("usage").replace("<command>", label));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("Error: " + e);
		}
	}
}
