/*
 * Registers a player's vote for the second option. While a vote is running, a player whose name is
 * in none of the three vote lists is added to plugin.Zweites, and the end-of-vote task broadcasts
 * that list's size.
 */
package Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gut implements CommandExecutor{

	MainZ plugin;
	
	public Gut(MainZ main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
			return true;
		}
		
		Player p = (Player)sender;
		String Name2 = plugin.getConfig().getString("Einstellungen.mods.Mod2");
		
		// With any arguments nothing happens, yet true is still returned, so Bukkit shows no usage
		// text.
		if(args.length == 0) {
			if(plugin.activ) {
				if(plugin.Erstes.contains(p.getName()) || plugin.Zweites.contains(p.getName()) || plugin.Drittes.contains(p.getName())) {
					p.sendMessage(plugin.Prefix + ChatColor.RED + "Du hast bereits abgestimmt!");
				} else {
					p.sendMessage(plugin.Prefix + ChatColor.GREEN + "Du hast erfolgreich für die zweite mod: " + Name2 + " abgestimmt!");
					plugin.Zweites.add(p.getName());
				}
				
			} else {
				p.sendMessage(plugin.Prefix + ChatColor.RED + "Es läuft derzeit keine Abstimmung!");
			}
		}
		
		return true;
	}

}
