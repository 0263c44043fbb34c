// Stand-in for a Minecraft server with one player, whose permissions are the arguments.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	private List<String> permissions;
	private final List<Listener> listeners = new ArrayList<>();

	public PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.permissions = List.of(args);
		PluginDescriptionFile description = new PluginDescriptionFile();
		// The plugin description is read as a Java properties file here, whereas Bukkit parses
		// plugin.yml as YAML.
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (line.startsWith("/")) {
				String[] words = line.substring(1).split(" ");
				String name = words[0];
				// a declared command is a key with no value
				if (!"".equals(description.getProperty(name)) || name.equals("commands")) {
					server.sendMessage("Unknown command.");
				} else if (!plugin.onCommand(server, () -> name, name, Arrays.copyOfRange(words, 1, words.length))) {
					server.sendMessage(description.getProperty("usage"));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line);
				for (Listener listener : server.listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							// Every @EventHandler method is called in reflection order, whatever
							// its priority or parameter type, whereas Bukkit orders handlers by
							// priority.
							method.invoke(listener, event);
						}
					}
				}
				server.sendMessage("<player> " + event.getMessage());
			}
		}
		plugin.onDisable();
	}
}
