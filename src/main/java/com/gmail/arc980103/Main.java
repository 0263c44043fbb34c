/*
 * Rewrites chat messages into fullwidth text while a global switch is on. The hdfont command turns
 * the switch on or off for senders holding hdfont.use, and reports the plugin version when given
 * no arguments. onEnable registers this object as its own listener, so the chat handler reads the
 * flag the command writes and passes each message through aLetraChica.
 */
package com.gmail.arc980103;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getLogger().info("HD-FONTS Plugin Activated!");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("HD-FONTS Plugin Deactivated!!");
	}
	
	/**
	 * The command writes this flag on the server thread, and the chat handler may read it on
	 * another thread; volatile makes each write visible there.
	 */
	volatile boolean fuenteActivada = false;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmnd, String label, String[] args) {
		if (cmnd.getName().equalsIgnoreCase("hdfont")) {
			if (args.length == 0) {
				cs.sendMessage("§8[§6HD-FONT§8] §fVersion: §b" + getDescription().getVersion() + ".");
			} else {
				// Only "on" and "off" are handled; any other first argument gets no reply.
				if (args[0].equalsIgnoreCase("on")) {
					if (args.length == 1) {
						if (cs.hasPermission("hdfont.use")) {
							fuenteActivada = true;
							cs.sendMessage("§8[§6HD-FONT§8] §fFont Activated!");
						} else {
							cs.sendMessage("§8[§6HD-FONT§8] §cYou don't have permission to do that!");
						}
					} else {
						cs.sendMessage("§8[§6HD-FONT§8] §cCommand doesn't exist!");
					}
				} else if (args[0].equalsIgnoreCase("off")) {
					if (args.length == 1) {
						if (cs.hasPermission("hdfont.use")) {
							fuenteActivada = false;
							cs.sendMessage("§8[§6HD-FONT§8] §fFont Deactivated!");
						} else {
							cs.sendMessage("§8[§6HD-FONT§8] §cYou don't have permission to do that!");
						}
					} else {
						cs.sendMessage("§8[§6HD-FONT§8] §cCommand doesn't exist!");
					}
				}
			}
		}
		return fuenteActivada;
	}
	
	/**
	 * With HIGHEST priority this handler runs after lower-priority listeners, so it converts the
	 * text they leave behind.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
    public void onPlayerChat(AsyncPlayerChatEvent e) {
		if (fuenteActivada) {
			e.setMessage(aLetraChica(e.getMessage()));
		}
    }
	
	// Converts printable ASCII to fullwidth characters, keeping '§' color codes
	// (the '§' and the character after it) unchanged.
	public static String aLetraChica(String input) {
	    String returnString = "";
	    boolean skip=false;
	    boolean skipNext=false;
	    // Characters below 32 or above 127 are dropped. For example, 'A' (65) becomes (char)
	    // 65313.
	    for(int t=0;t<input.length();t++){
	      // Each '§' restarts the skip. In "§§a", all three characters are copied unchanged, and
	      // conversion resumes after the 'a'.
	      if(input.charAt(t)=='§'){
	        skip=true;
	        skipNext=true;
	      }
	      if(!skip){
	        if(input.charAt(t)=='/'){
	          returnString += '╱';
	        } else if(input.charAt(t)==' '){
		      returnString += ' ';
		    } else if(input.charAt(t)=='['){
			  returnString += '❲';
		    } else if(input.charAt(t)==']'){
			  returnString += '❳';
		    } else if(input.charAt(t)=='('){
			  returnString += '❲';
		    } else if(input.charAt(t)==')'){
			  returnString += '❳';
		    } else if(input.charAt(t)<=127&&input.charAt(t)>=32){
		      // offset from ASCII to the fullwidth forms block
		      returnString += (char) (65248+input.charAt(t));
		    }
	      } else {
	        returnString += input.charAt(t);
	        if(!skipNext){
	          skip=false;
	        } else {
	          skipNext=false;
	        }
	      }
	    }
	    return returnString;
	}
	
}
