/*
 * Opens a timed vote. A player with the Liked.* permission sets plugin.activ, and the options and
 * duration are broadcast. A delayed task later broadcasts each list's size, clears the lists,
 * resets activ and plays a sound to all online players. Only one vote can run at a time because
 * activ is checked first.
 */
package Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Starten implements CommandExecutor{
	
	MainZ plugin;
	
	public Starten(MainZ main) {
		this.plugin = main;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// All settings are read before the sender check and held in final locals, which the
		// Runnable captures, so the tally shows the names in effect when the vote started.
		final String Name = plugin.getConfig().getString("Einstellungen.mods.Mod1");
		final String Name2 = plugin.getConfig().getString("Einstellungen.mods.Mod2");
		final String Name3 = plugin.getConfig().getString("Einstellungen.mods.Mod3");
		
		final int Delay = plugin.getConfig().getInt("Einstellungen.Delay");
		
		final String Abstimmung = plugin.getConfig().getString("Einstellungen.Text");
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.Prefix + "Das darf nur ein Spieler!");
			return true;
		}
		
		Player p = (Player)sender;
		if(args.length == 0) {
			if(!plugin.activ) {
				if(p.hasPermission("Liked.*")) {
					// Set before scheduling, so a second /Go is refused until the end task clears
					// it.
					plugin.activ = true;
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + ChatColor.BOLD + ChatColor.UNDERLINE + Abstimmung);
					Bukkit.broadcastMessage(" ");
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "------------" + ChatColor.GOLD + ChatColor.GRAY + "Auswahl" + "------------");
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GOLD + "/1 um für " + ChatColor.GRAY + Name + ChatColor.GOLD + " zu stimmen.");
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GOLD + "/2 um für " + ChatColor.GRAY + Name2 + ChatColor.GOLD + " zu stimmen.");
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GOLD + "/3 um für " + ChatColor.GRAY + Name3 + ChatColor.GOLD + " zu stimmen.");
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "-------------------------------");
					Bukkit.broadcastMessage(" ");
					// The delay is given in ticks as 20 * Delay, with 20 ticks per nominal second:
					// Delay 30 becomes 600 ticks, about 30 seconds at full tick rate.
					Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GREEN + "Diese Abstimmung endet in " + ChatColor.RED + ChatColor.BOLD + Delay + ChatColor.GREEN + " Sekunden!");
					
					// A sync task runs on the main server thread, the same one that runs the vote
					// commands, so the lists are not touched from two threads.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							plugin.getServer().broadcastMessage(plugin.Prefix + ChatColor.DARK_RED + "Die abstimmung ist beendet!");
							plugin.getServer().broadcastMessage(" ");
							Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "----------" + ChatColor.GOLD + "Auswertung" + ChatColor.GRAY + "----------");
							Bukkit.broadcastMessage(plugin.Prefix + ChatColor.BLUE + ChatColor.BOLD + Name + ": " + ChatColor.GRAY + ChatColor.BOLD + plugin.Erstes.size());
							Bukkit.broadcastMessage(plugin.Prefix + ChatColor.BLUE + ChatColor.BOLD + Name2 + ": " + ChatColor.GRAY + ChatColor.BOLD + plugin.Zweites.size());
							Bukkit.broadcastMessage(plugin.Prefix + ChatColor.BLUE + ChatColor.BOLD + Name3 + ": " + ChatColor.GRAY + ChatColor.BOLD + plugin.Drittes.size());
							Bukkit.broadcastMessage(plugin.Prefix + ChatColor.GRAY + "------------------------------");
							// Counts are broadcast before the lists are cleared, so the next vote
							// starts empty.
							plugin.Erstes.clear();
							plugin.Zweites.clear();
							plugin.Drittes.clear();
							
							plugin.activ = false;
							
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.CHEST_OPEN, 1.0F, 1.0F);
							}
						}
					}, 20 * Delay);
				} else {
					p.sendMessage("Dazu hast du keine berechtigung!");
				}
			} else {
				p.sendMessage(plugin.Prefix + "Warte bitte bis der letzte vote durch ist!");
			}
			
		}
		return true;
	}
}
