/*
 * Each test runs the plug-in end to end. It starts a fresh Server on target/classes under a
 * temporary root and makes Admin an operator. It then types chat lines as players or the console,
 * advances ticks, and checks the printed text with colour codes removed. The tests cover the
 * default config, a full vote with its tally and sound, reloading an edited config, refusals, and
 * the rule of one vote per player and round.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plug-in through the stand-in server, which loads it from plugin.yml as a server does.
 */
public class AbstimmungTest {

	/**
	 * A round's length in ticks: 20 ticks a second times the 30-second Delay of the default config
	 * gives 600.
	 */
	static final int END = 20 * 30;
	
	@Rule
	public TemporaryFolder root = new TemporaryFolder();
	
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	@Before
	public void start() throws Exception {
		// target/classes must already hold the compiled plug-in and its plugin.yml; onEnable runs
		// here, so the default config exists before any test body.
		server = new Server(new File("target/classes"), root.getRoot(), new PrintStream(out, true, UTF_8));
		// Only ops pass hasPermission on this server, so Admin may use /Go and /Re while A, B, C,
		// Spieler1 and Spieler2 may not.
		server.type("op Admin");
	}
	
	/** Types the lines, lets the ticks pass and returns what was printed. */
	String run(int ticks, String... lines) {
		// Drops earlier output so the result holds only what these lines and ticks printed.
		out.reset();
		for(String line : lines) {
			server.type(line);
		}
		// All lines are typed before the first tick, so scheduled tasks run only after every line
		// is handled.
		for(int i = 0; i < ticks; i++) {
			server.tick();
		}
		return out.toString(UTF_8);
	}
	
	Path config() {
		return root.getRoot().toPath().resolve("plugins/Abstimmung/config.yml");
	}
	
	/** Whether these tallies were shown. */
	static boolean shows(String output, int first, int second, int third) {
		// Each name needs its trailing newline, so a tally of 1 does not also match 10.
		return output.contains("BuildCraft: " + first + "\n") && output.contains("IndustrialCraft: " + second + "\n") && output.contains("Thaumcraft: " + third + "\n");
	}
	
	@Test
	public void startWritesDefaultConfig() throws Exception {
		assertTrue(out.toString(UTF_8).contains("[Konsole] Erfolgreich geladen: Abstimmung.jar"));
		String cfg = Files.readString(config());
		assertTrue(cfg.startsWith("# Abstimmung") && cfg.contains("Delay: 30") && cfg.contains("Mod1: BuildCraft") && cfg.contains("Mod3: Thaumcraft"));
	}
	
	@Test
	public void voteAndResults() {
		// No ticks pass here; the next call runs 599 and the final run(1) the 600th, so the
		// results must appear exactly at the end and not before.
		String go = run(0, "Admin: /Go");
		assertTrue(go.contains("[Admin] [Abstimmung] Welche Mod sollen wir als nächstes installieren?") && go.contains("endet in 30 Sekunden!"));
		assertTrue(go.contains("/1 um für BuildCraft zu") && go.contains("/2 um für IndustrialCraft zu") && go.contains("/3 um für Thaumcraft zu"));
		// Spieler1's second vote, for mod 2, is refused, which is why the tally below is 1, 0, 1.
		assertEquals("[Spieler1] [Abstimmung] Du hast erfolgreich für die erste Mod: BuildCraft abgestimmt!\n"
				+ "[Spieler2] [Abstimmung] Du hast erfolgreich für die dritte Mod: Thaumcraft abgestimmt!\n"
				+ "[Spieler1] [Abstimmung] Du hast bereits abgestimmt!\n", run(END - 1, "Spieler1: /1", "Spieler2: /3", "Spieler1: /2"));
		String end = run(1);
		assertTrue(end.contains("Die abstimmung ist beendet!") && shows(end, 1, 0, 1));
		// Every player who has typed hears CHEST_OPEN after the results, in the order they first
		// typed.
		assertTrue(end.endsWith("[Admin] Sound: CHEST_OPEN\n[Spieler1] Sound: CHEST_OPEN\n[Spieler2] Sound: CHEST_OPEN\n"));
	}
	
	@Test
	public void reloadReadsEditedConfig() throws Exception {
		// Only the saved file changes; the next /Go shows that the running plug-in keeps the old
		// mod until /Re.
		Files.writeString(config(), Files.readString(config()).replace("BuildCraft", "Neu"));
		assertEquals("[Spieler1] [Abstimmung] Dazu hast du keine Berechtigung!\n", run(0, "Spieler1: /Re"));
		// Running END ticks also closes this round, so the later /Go is not refused as still
		// running.
		assertTrue(run(END, "Admin: /Go").contains("/1 um für BuildCraft"));
		assertEquals("[Admin] [Abstimmung] Die Config wurde neu geladen!\n", run(0, "Admin: /Re"));
		assertTrue(run(0, "Admin: /Go").contains("/1 um für Neu"));
	}
	
	@Test
	public void refusals() {
		// Lines without "NAME: /" go to the console, which each of the five commands refuses.
		assertEquals("[Konsole] [Abstimmung] Das darf nur ein Spieler!\n".repeat(5), run(0, "Go", "1", "2", "3", "Re"));
		// With no round running the three vote commands answer in slightly different wording, and
		// a non-op's /Go refusal comes without the prefix.
		assertEquals("[A] [Abstimmung] Es läuft derzeit keine abstimmung!\n[A] [Abstimmung] Es läuft derzeit keine Abstimmung!\n"
				+ "[A] [Abstimmung] Es läuft derzeit keine abstimmung!\n[A] Dazu hast du keine berechtigung!\n", run(0, "A: /1", "A: /2", "A: /3", "A: /Go"));
		// Any argument makes /Go and /Re print nothing; the next assertion confirms that no round
		// began.
		assertEquals("", run(0, "Admin: /Go jetzt", "Admin: /Re jetzt"));
		assertTrue(run(0, "A: /1").contains("keine abstimmung"));
		// Votes with an argument are ignored as well: nothing follows the start text, and the
		// round ends 0, 0, 0.
		assertTrue(run(0, "Admin: /Go", "A: /1 x", "A: /2 x", "A: /3 x").endsWith("Sekunden!\n"));
		// A second /Go while a round runs is refused.
		assertEquals("[Admin] [Abstimmung] Warte bitte bis der letzte vote durch ist!\n", run(0, "Admin: /Go"));
		assertTrue(shows(run(END), 0, 0, 0));
	}
	
	@Test
	public void oneVotePerPlayerAndRound() {
		// One vote each, so every further vote in this round is refused and the tally is 1, 1, 1.
		run(0, "Admin: /Go", "A: /1", "B: /2", "C: /3");
		for(String name : new String[] {"A", "B", "C"}) {
			assertEquals(("[" + name + "] [Abstimmung] Du hast bereits abgestimmt!\n").repeat(3), run(0, name + ": /1", name + ": /2", name + ": /3"));
		}
		assertTrue(shows(run(END), 1, 1, 1));
		// After the round ends, votes are refused again.
		assertTrue(run(0, "A: /2").contains("keine Abstimmung"));
		// A new round forgets the earlier votes, so A may vote again.
		assertTrue(run(0, "Admin: /Go", "A: /2").contains("[A] [Abstimmung] Du hast erfolgreich"));
		assertTrue(shows(run(END), 0, 1, 0));
	}
}
