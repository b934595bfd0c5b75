/*
 * Only a player with the Liked.* permission can reload; the console gets a refusal and a player
 * without it gets the plugin's no-permission text.
 */
package Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /Re, reading config.yml again from the data folder.
 */
public class Reload implements CommandExecutor{

	MainZ plugin;
	
	public Reload(MainZ main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
			return true;
		}
		
		Player p = (Player)sender;
		// Any argument makes the command do nothing, yet it returns true, which in Bukkit keeps
		// the usage text from showing.
		if(args.length == 0) {
			if(p.hasPermission("Liked.*")) {
				plugin.reloadConfig();
				p.sendMessage(plugin.Prefix + ChatColor.GREEN + "Die Config wurde neu geladen!");
			} else {
				p.sendMessage(plugin.noperm);
			}
		}
		return true;
	}

}
