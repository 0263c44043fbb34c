// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	/**
	 * These fields are public and Server.main assigns them directly, whereas in Bukkit the plugin
	 * loader initialises them.
	 */
	public Server server;
	public PluginDescriptionFile description;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getProperty("name"));
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}
}
