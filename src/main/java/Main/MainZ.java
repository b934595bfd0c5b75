/*
 * Plugin entry point that holds the vote state shared by every command executor: three lists of
 * voter names, one per option, and the activ flag. onEnable saves the config, resets that state
 * and binds each command to its executor.
 */
package Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MainZ extends JavaPlugin{
	
	public String Prefix = "§7[§6Abstimmung§7]§f ";
	public String noperm = Prefix + ChatColor.RED + "Dazu hast du keine Berechtigung!";
	
	public ArrayList<String> Erstes = new ArrayList<String>();
	public ArrayList<String> Zweites = new ArrayList<String>();
	public ArrayList<String> Drittes = new ArrayList<String>();
	
	/**
	 * True from a successful /Go until its scheduled end task runs; the voting commands check it
	 * before accepting a vote.
	 */
	public boolean activ = false;
	
	@Override
	public void onEnable() {
		LadeConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Erfolgreich geladen: Abstimmung.jar");
		
		this.activ = false;
		this.Erstes.clear();
		this.Zweites.clear();
		this.Drittes.clear();
		
		getCommand("Go").setExecutor(new Starten(this));
		
		getCommand("1").setExecutor(new Sehrgut(this));
		getCommand("2").setExecutor(new Gut(this));
		getCommand("3").setExecutor(new Naja(this));
		
		getCommand("Re").setExecutor(new Reload(this));
	}
	
	public void LadeConfig() {
		final FileConfiguration cfg = this.getConfig();
		cfg.options().copyDefaults(true);
		cfg.options().copyHeader(true);
		this.saveConfig();
	}

}
