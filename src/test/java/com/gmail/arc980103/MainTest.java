/*
 * Runs the plugin on the stub server by feeding command and chat lines through System.in and
 * capturing what it prints, then compares the whole transcript. A third test calls the conversion
 * method directly.
 */
package com.gmail.arc980103;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	private static final String USAGE = "/hdfont [on|off]\n";

	/**
	 * Each argument becomes a permission of the single stub player. System.out is put back only
	 * when Server.main returns normally, and System.in stays redirected afterwards.
	 */
	private static String play(String input, String... permissions) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(UTF_8)));
		System.setOut(new PrintStream(bytes, true, UTF_8));
		Server.main(permissions);
		System.setOut(out);
		return bytes.toString(UTF_8);
	}

	@Test
	public void commandsTurnChatConversionOnAndOff() throws Exception {
		// A bare "/hdfont" prints the version and then the usage line, because onCommand returned
		// false. "/hdfont on x" has an extra argument, so it gets the error instead. While the
		// font is on, "Hi [x]" comes back widened with mapped brackets.
		assertEquals("§8[§6HD-FONT§8] §fVersion: §b1.0.\n" + USAGE
				+ "§8[§6HD-FONT§8] §fFont Activated!\n<player> Ｈｉ ❲ｘ❳\n"
				+ "§8[§6HD-FONT§8] §cCommand doesn't exist!\n"
				+ "§8[§6HD-FONT§8] §fFont Deactivated!\n" + USAGE + "<player> Hi\n",
				play("/hdfont\n/hdfont on\nHi [x]\n/hdfont on x\n/hdfont off\nHi\n", "hdfont.use"));
	}

	@Test
	public void withoutPermissionChatStaysPlain() throws Exception {
		assertEquals("§8[§6HD-FONT§8] §cYou don't have permission to do that!\n" + USAGE + "<player> Hi\n",
				play("/hdfont on\nHi\n"));
	}

	@Test
	public void conversionKeepsColourCodesMapsBracketsAndDropsOtherCharacters() {
		// Each "§" and the character after it pass through unchanged. "/" maps to "╱", both
		// parentheses map to "❲❳", "é" is dropped and "z" is widened.
		assertEquals("§a§§b╱❲❳ｚ", Main.aLetraChica("§a§§b/(é)z"));
	}
}
