/*
 * Registers a player's vote for the first option. During a running vote, a player whose name is in
 * none of the three lists is added to plugin.Erstes, the list counted first in the end-of-vote
 * tally.
 */
package Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Sehrgut implements CommandExecutor{

	MainZ plugin;
	
	public Sehrgut(MainZ main) {
		this.plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
			return true;
		}
		
		Player p = (Player)sender;
		// Read on every call, so the confirmation uses the current config value; a missing key
		// yields null, which is printed as the text null.
		String Name = plugin.getConfig().getString("Einstellungen.mods.Mod1");
		
		if(args.length == 0) {
			if(plugin.activ) {
				if(plugin.Erstes.contains(p.getName()) || plugin.Zweites.contains(p.getName()) || plugin.Drittes.contains(p.getName())) {
					p.sendMessage(plugin.Prefix + ChatColor.RED + "Du hast bereits abgestimmt!");
				} else {
					p.sendMessage(plugin.Prefix + ChatColor.GREEN + "Du hast erfolgreich für die erste Mod: " + ChatColor.GRAY + ChatColor.BOLD + Name + ChatColor.GREEN + " abgestimmt!");
					plugin.Erstes.add(p.getName());
				}
				
			} else {
				p.sendMessage(plugin.Prefix + ChatColor.RED + "Es läuft derzeit keine abstimmung!");
			}
		}
		
		return true;
	}

}
