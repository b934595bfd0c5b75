// Stand-in server: loads a plug-in jar, reads typed lines, ticks 20 times a second and prints what everyone is shown.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Set<String> ops = new HashSet<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final CommandSender console = message -> print("Konsole", message);
	private final List<Task> tasks = new ArrayList<>();
	private final PrintStream out;
	private long ticks;

	/** Loads the plug-in from a jar or folder, with its data folder under root/plugins, and enables it. */
	public Server(File plugin, File root, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand());
		}
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		main.init(this, new File(root, "plugins/" + description.get("name")));
		main.onEnable();
	}

	public void print(String receiver, String message) {
		out.println("[" + receiver + "] " + message.replaceAll("§.", ""));
	}

	/**
	 * Returns nothing, unlike Bukkit, which returns the number of recipients.
	 */
	public void broadcastMessage(String message) {
		console.sendMessage(message);
		players.values().forEach(p -> p.sendMessage(message));
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(ticks + delay, task));
		// Gives the count of pending tasks rather than a unique id as Bukkit's scheduler does, so
		// two tasks can get the same number.
		return tasks.size();
	}

	/** Moves the clock on by one tick and runs the tasks that are due. */
	public void tick() {
		ticks++;
		List<Task> due = tasks.stream().filter(t -> t.due <= ticks).toList();
		tasks.removeAll(due);
		due.forEach(t -> t.run.run());
	}

	private record Task(long due, Runnable run) {
	}

	/** Handles one typed line: "op NAME", "NAME: /command args", "stop" (false) or a console command. */
	public boolean type(String line) {
		String[] player = line.split(": /", 2);
		if (line.equals("stop")) {
			return false;
		} else if (line.startsWith("op ")) {
			ops.add(line.substring(3).trim());
		} else if (player.length == 2 && !player[0].contains(" ")) {
			dispatch(players.computeIfAbsent(player[0], name -> new Player(this, name)), player[1]);
		} else if (!line.isBlank()) {
			dispatch(console, line.replaceFirst("^/", ""));
		}
		return true;
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.executor == null) {
			sender.sendMessage("Unbekannter Befehl: " + words[0]);
		} else {
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), new File("."), new PrintStream(System.out, true, "UTF-8"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (long next = System.currentTimeMillis(); ; ) {
			String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) {
				server.tick();
				next += 50;
			} else if (!server.type(line)) {
				return;
			}
		}
	}
}
