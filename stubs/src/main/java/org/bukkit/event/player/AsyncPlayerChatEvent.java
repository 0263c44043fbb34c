// Stand-in for the Bukkit API.
package org.bukkit.event.player;

/**
 * This stub carries only the message text, while Bukkit's event also holds the player, the format
 * and the recipients.
 */
public class AsyncPlayerChatEvent {
	private String message;

	public AsyncPlayerChatEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
