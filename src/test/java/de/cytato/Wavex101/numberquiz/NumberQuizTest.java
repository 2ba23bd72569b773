/*
 * Drives the NumberQuiz plug-in end to end through org.bukkit.Server. Each typed line names a
 * sender and a command, and everything printed is captured from System.out and compared as text.
 * JUnit gives each test a fresh temporary plugins folder, and enable() then builds a new server on
 * it, so config.yml and quiz state start anew. An assertion sees only the output of its own run()
 * call, because run() clears the buffer first.
 */
package de.cytato.Wavex101.numberquiz;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NumberQuizTest {
	private static final String USAGE = "to Steve: /startquiz [number] [item id] [amount]\n";
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void enable() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(getClass().getClassLoader(), plugins.getRoot());
	}

	// Returns what the typed lines print, without colour codes and prefix.
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		// Drops each § and the one character after it, so "§6Hi" becomes "Hi".
		return out.toString("UTF-8").replaceAll("\u00a7.", "").replace("[NumberQuiz] ", "");
	}

	@Test
	public void configIsWrittenOnceAndReloadedAndRandomQuizTakesZeroToZb() throws Exception {
		run("Steve /startquiz 5 264", "Alex /guess 5");
		Path config = plugins.getRoot().toPath().resolve("NumberQuiz/config.yml");
		// Shrinks the upper bound zb from 100 to 3 on disk; it takes effect only after
		// /quizreload.
		Files.writeString(config, Files.readString(config).replace("zb: 100", "zb: 3"));
		assertEquals("to Steve: Config reloaded!\nto Steve: Number out of range.\n" + USAGE
				+ "to all: A quiz started! Guess with /guess <number>.\n", run("Steve /quizreload", "Steve /startquiz 5", "Steve /startquiz"));
		String guesses = run("Alex /guess 0", "Alex /guess 1", "Alex /guess 2", "Alex /guess 3");
		// Two pieces mean "Alex guessed" appears exactly once, so the random number lay in 0 to 3.
		assertEquals(2, guesses.split("Alex guessed").length);
		assertFalse(guesses.contains("reward"));
		// A new server on the same folder must keep the edited bound, so config.yml is not
		// rewritten when it already exists.
		server = new Server(getClass().getClassLoader(), plugins.getRoot());
		assertTrue(run("Steve /startquiz 5").contains("range"));
	}

	@Test
	public void quizStartsWithNumberItemAndAmount() throws Exception {
		assertEquals("to Steve: Your quiz number is 7\nto all: Steve started a quiz! Guess with /guess <number>.\n",
				run("Steve /startquiz 7"));
		assertFalse(run("Alex /guess 7").contains("receives"));
		assertTrue(run("Steve /startquiz 5 264 3", "Alex /guess 5").endsWith("Alex receives [ItemStack[type=264, amount=3]]\n"));
	}

	@Test
	public void wrongStartsShowUsageAndKeepTheRunningQuiz() throws Exception {
		run("Steve /startquiz 7");
		// Both rejected starts leave the quiz on 7 running, which is why guessing 5 gives Too low.
		assertEquals("to Steve: Number out of range.\n" + USAGE + USAGE + "to Steve: Too low.\n",
				run("Steve /startquiz -5 264 3", "Steve /startquiz 5 x", "Steve /guess 5"));
		assertEquals("to Steve: Too many arguments.\n" + USAGE, run("Steve /startquiz 1 2 3 4"));
	}

	@Test
	public void guesses() throws Exception {
		assertEquals("to Alex: No quiz is running.\n", run("Alex /guess 50"));
		run("Steve /startquiz 50 264");
		assertEquals("to Alex: Too low.\nto Alex: Too high.\n", run("Alex /guess 49", "Alex /guess 51"));
		// The second identical guess shows that the win ended the quiz.
		String right = run("Alex /guess 50", "Alex /guess 50");
		assertTrue(right.contains("to all: Alex guessed it!\nto all: The number was 50\nto Alex: You win a reward!\n"));
		assertTrue(right.endsWith("Alex receives [ItemStack[type=264, amount=1]]\nto Alex: No quiz is running.\n"));
		assertEquals("to Alex: /guess <number>\n", run("Alex /guess"));
	}

	@Test
	public void changeColorsTurnsAmpersandCodesIntoColourCodes() {
		assertEquals("\u00a76Gold \u00a7lbold &z", NumberQuiz.changeColors("&6Gold &lbold &z"));
	}
}
