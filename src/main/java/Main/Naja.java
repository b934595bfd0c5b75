/*
 * Registers a player's vote for the third option. During a running vote, a player whose name is in
 * none of the three lists is added to plugin.Drittes, and the name shown comes from
 * Einstellungen.mods.Mod3.
 */
package Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Naja implements CommandExecutor{
	MainZ plugin;
	
	public Naja(MainZ main) {
		this.plugin = main;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
			return true;
		}
		
		Player p = (Player)sender;
		String Name3 = plugin.getConfig().getString("Einstellungen.mods.Mod3");
		
		if(args.length == 0) {
			if(plugin.activ) {
				// Checking all three lists lets each player name vote once per round, and the
				// lists are cleared when the round ends.
				if(plugin.Erstes.contains(p.getName()) || plugin.Zweites.contains(p.getName()) || plugin.Drittes.contains(p.getName())) {
					p.sendMessage(plugin.Prefix + ChatColor.RED + "Du hast bereits abgestimmt!");
				} else {
					p.sendMessage(plugin.Prefix + ChatColor.GREEN + "Du hast erfolgreich für die dritte Mod: " + ChatColor.GRAY + ChatColor.BOLD + Name3 + ChatColor.GREEN + " abgestimmt!");
					plugin.Drittes.add(p.getName());
				}
				
			} else {
				p.sendMessage(plugin.Prefix + ChatColor.RED + "Es läuft derzeit keine abstimmung!");
			}
		}
		
		
		return true;
	}

}
