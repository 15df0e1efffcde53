/*
 * Runs the searches without the window, through the static setters and flags of SearchTheCorpus,
 * and checks the hit count and Treffer.html in a fresh temporary folder. All of that state is
 * static and outlives each test, so setUp sets every option and filter the tests touch before each
 * one. Dialogs still reach Gui's timer, which starts once Gui is first used and answers them NO,
 * since this class never changes Gui.answer.
 */
package searchtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the runs rest on, through SearchTheCorpus and FileFinder as the run threads of the
 * window call them, with the options that SearchGUI.performSearch sets.
 */
public class SearchRulesTest {
	File out;

	@Before
	public void setUp() throws Exception {
		out = Files.createTempDirectory("treffer").toFile();
		Gui.dialogs.clear();
		// abend.xml alone is the input unless a test sets another path.
		SearchTheCorpus.setFilePath(Gui.ABEND.getPath());
		SearchTheCorpus.setOutputPath(out.getPath());
		SearchTheCorpus.setOutputFileName("Treffer");
		SearchTheCorpus.setMessageContext(0);
		SearchTheCorpus.showSystem = SearchTheCorpus.showUtterance = SearchTheCorpus.showAction = true;
		SearchTheCorpus.showNickname = false;
		SearchTheCorpus.mustHaveNickname = SearchTheCorpus.mustHaveGeneralNickname = SearchTheCorpus.mustHaveSpecificNickname = false;
		SearchTheCorpus.mustHaveAddress = SearchTheCorpus.mustHaveGeneralAddress = SearchTheCorpus.mustHaveSpecificAddress = false;
		SearchTheCorpus.mustHaveEmoticon = SearchTheCorpus.mustHaveAsteriskExpression = false;
	}

	/** The resets of the search buttons, then the query. */
	void prepare(String query) {
		// These fields are static and are also set by the window's Abbrechen and by earlier runs,
		// so a value left over would carry into this run.
		SearchTheCorpus.isCancelled = false;
		SearchTheCorpus.error = false;
		// hits reads this field after the run, so it must start at 0 to count this run alone.
		SearchTheCorpus.numberOfResults = 0;
		SearchTheCorpus.setSearchString(query);
	}

	/** Runs the extended search as the window does and returns its number of hits. */
	int hits(String query) {
		prepare(query);
		SearchTheCorpus.doExtendedSearch();
		return SearchTheCorpus.numberOfResults;
	}

	String simpleSearch(String query) throws Exception {
		prepare(query);
		SearchTheCorpus.doSimpleSearch();
		return result();
	}

	String result() throws Exception {
		return Gui.read(new File(out, "Treffer.html"));
	}

	static String red(String text) {
		return "<b><font color=\"#FF0000\">" + text + "</font></b>";
	}

	@Test(timeout = 30000)
	public void searchStringRules() throws Exception {
		// AND joins two words that must both be in one message, and each of them is marked.
		assertEquals(1, hits("HausANDfertig"));
		assertTrue(result().contains(red("Haus") + " ist " + red("fertig")));
		// " is a word boundary: Haustür is not found
		assertEquals(1, hits("\"Haus\""));
		// $ is any one character: Haus, Haustür, Hals
		assertEquals(3, hits("Ha$s"));
		// * is dropped: Hallo is not found
		assertEquals(1, hits("Hals*"));
		// A backslash makes $, * and " count as themselves, so 5$, 3*4 and the quoted ja are each
		// found once.
		assertEquals(1, hits("5\\$"));
		assertEquals(1, hits("3\\*4"));
		assertEquals(1, hits("\\\"ja\\\""));
		// a pattern that also matches the inserted markup ends, each hit marked once
		assertEquals(3, hits("o"));
		// Both o of one message are marked, in kostet and Euro, while the o in the inserted font
		// tags is left as it is.
		assertTrue(result().contains("k" + red("o") + "stet 5$ und 3*4 Eur" + red("o") + "</font>"));
	}

	@Test
	public void rejectedQueriesEndWithoutHits() throws Exception {
		// Dialogs are cleared for each query, so the count of two belongs to that query's pair of
		// searches.
		for (String query : new String[] {"(", "&", "|", "\"", "/"}) {
			Gui.dialogs.clear();
			assertEquals(query, 0, hits(query));
			assertFalse(query, result().contains("Beleg:"));
			assertFalse(query, simpleSearch(query).contains("<tr><td>abend.xml</td>"));
			assertEquals(query, 2, Gui.dialogs.size());
			assertTrue(query, Gui.dialogs.get(1).startsWith("Die Syntax Ihrer Anfrage enthält"));
		}
	}

	@Test
	public void elementFiltersKeepAndMarkTheirElement() throws Exception {
		SearchTheCorpus.mustHaveNickname = SearchTheCorpus.mustHaveGeneralNickname = true;
		// With an empty query the filters alone pick the messages: any nickname gives two, the
		// Berti message and the anna message.
		assertEquals(2, hits(""));
		assertTrue(result().contains(red("Berti")) && result().contains(red("anna") + " er sagte"));
		SearchTheCorpus.mustHaveGeneralNickname = false;
		SearchTheCorpus.mustHaveSpecificNickname = true;
		SearchTheCorpus.specificNickname = "Bert";
		assertEquals(1, hits(""));
		assertTrue(result().contains(red("Berti")));
		SearchTheCorpus.specificNickname = "anna";
		assertEquals(1, hits(""));
		assertTrue(result().contains(red("anna") + " er sagte"));
		SearchTheCorpus.mustHaveNickname = false;

		SearchTheCorpus.mustHaveEmoticon = true;
		assertEquals(2, hits(""));
		assertTrue(result().contains(red(":-)")) && result().contains("Nr. 5"));
		SearchTheCorpus.mustHaveEmoticon = false;

		SearchTheCorpus.mustHaveAsteriskExpression = true;
		assertEquals(1, hits(""));
		assertTrue(result().contains(red("*winkt*")));
		SearchTheCorpus.mustHaveAsteriskExpression = false;

		SearchTheCorpus.mustHaveAddress = SearchTheCorpus.mustHaveGeneralAddress = true;
		assertEquals(1, hits(""));
		assertTrue(result().contains("Hallo " + red("bert") + ", das"));
		SearchTheCorpus.mustHaveGeneralAddress = false;
		SearchTheCorpus.mustHaveSpecificAddress = true;
		// The upper-case BERT still finds the address to bert, while carl gives no hit in
		// abend.xml.
		SearchTheCorpus.specificAddressee = "BERT";
		assertEquals(1, hits(""));
		SearchTheCorpus.specificAddressee = "carl";
		assertEquals(0, hits(""));
		// an address right after another one to someone else
		File file = new File(out, "zwei.xml");
		// The file carries TNOM and TNOT, so it is searched rather than reported; only the second
		// address, the one to carl, is marked.
		Files.write(file.toPath(), ("<logfile TNOM=\"1\" TNOT=\"3\">\n<message id=\"1\" type=\"utterance\" creator=\"dora\"><messageBody>"
				+ "<address addressee=\"anna\">anna</address> und <address addressee=\"carl\">carl</address></messageBody></message>\n</logfile>\n").getBytes());
		SearchTheCorpus.setFilePath(file.getPath());
		assertEquals(1, hits(""));
		assertTrue(result().contains("anna und " + red("carl")));
	}

	@Test
	public void typeAndUserFilters() throws Exception {
		// Over the whole corpus, system messages alone give 2, actions alone give 1, message 4,
		// and utterances of the user given as CARL give the one message by carl.
		SearchTheCorpus.setFilePath(Gui.KORPUS.getPath());
		SearchTheCorpus.showUtterance = SearchTheCorpus.showAction = false;
		assertEquals(2, hits(""));
		SearchTheCorpus.showSystem = false;
		SearchTheCorpus.showAction = true;
		assertEquals(1, hits(""));
		assertTrue(result().contains("Nr. 4 aus"));
		SearchTheCorpus.showAction = false;
		SearchTheCorpus.showUtterance = SearchTheCorpus.showNickname = true;
		SearchTheCorpus.showOnlyNicknameUser = "CARL";
		assertEquals(1, hits(""));
		assertTrue(result().contains("<B>carl</B>"));
	}

	@Test
	public void contextStopsAtTheFirstAndLastMessage() throws Exception {
		// Worked case: betritt is found in message 1, so a context of 2 gives rows 1 to 3 and
		// nothing before; weh is in message 6, so its rows are 4 to 6 and none follows.
		SearchTheCorpus.setMessageContext(2);
		assertEquals(1, hits("betritt"));
		String html = result();
		assertTrue(html.contains("<tr><td valign=TOP>3<br>"));
		assertFalse(html.contains("<tr><td valign=TOP>4<br>"));
		assertEquals(1, hits("weh"));
		html = result();
		assertTrue(html.contains("<tr><td valign=TOP>4<br>") && html.contains("<tr><td valign=TOP>6<br>"));
		assertFalse(html.contains("<tr><td valign=TOP>3<br>") || html.contains("<tr><td valign=TOP>7<br>"));
	}

	@Test
	public void fileWithoutTnomIsReportedAndLeftOut() throws Exception {
		File dir = Files.createTempDirectory("korpus").toFile();
		Files.write(new File(dir, "kaputt1.xml").toPath(), "<logfile></logfile>".getBytes());
		Files.write(new File(dir, "kaputt2.xml").toPath(), "<logfile></logfile>".getBytes());
		Files.copy(new File(Gui.KORPUS, "Professionelle/Beratung/beratung.xml").toPath(), new File(dir, "beratung.xml").toPath());
		SearchTheCorpus.setFilePath(dir.getPath());
		// whatever the order of the files, each is reported or searched
		String html = simpleSearch("Hallo");
		// matches needs the whole message to fit, hence the trailing .* after the fixed start.
		assertEquals(2, Gui.dialogs.stream().filter(m -> m.matches("Die Datei kaputt.\\.xml wurde nicht korrekt annotiert.*")).count());
		assertTrue(html.contains("<tr><td>beratung.xml</td><td>1</td></tr>"));
		assertFalse(html.contains("<tr><td>kaputt"));
	}

	@Test
	public void fileFinderCollectsXmlFiles() throws Exception {
		File dir = Files.createTempDirectory("finder").toFile();
		new File(dir, "sub").mkdir();
		for (String name : new String[] {"a.xml", "b.XML", "sub/c.Xml", "notiz.txt"})
			Files.write(new File(dir, name).toPath(), new byte[0]);
		// Files are collected from subfolders too and the xml ending is taken in any case, so
		// a.xml, b.XML and sub/c.Xml give 3 while notiz.txt is skipped.
		Vector files = new FileFinder(dir.getPath()).getVector();
		assertEquals(3, files.size());
		assertTrue(files.contains(new File(dir, "sub/c.Xml")));
		assertFalse(files.contains(new File(dir, "notiz.txt")));
		// A path to one file gives that file alone, though it is not xml.
		files = new FileFinder(new File(dir, "notiz.txt").getPath()).getVector();
		assertEquals(1, files.size());
	}

	@Test
	public void chatterProfileTakesAKnownGenderOverUnknown() throws Exception {
		// dora has two creator lines; her row takes the known gender, female, over unknown and
		// adds both lines: NOM 1 + 1 = 2 and NOT 1 + 2 = 3.
		File file = new File(out, "dora.xml");
		Files.write(file.toPath(), ("<logfile TNOM=\"3\" TNOT=\"5\">\n"
				+ "<creator name=\"system\" estimatedGender=\"system\" NOM=\"1\" NOT=\"2\"/>\n"
				+ "<creator name=\"dora\" estimatedGender=\"unknown\" NOM=\"1\" NOT=\"1\"/>\n"
				+ "<creator name=\"dora\" estimatedGender=\"female\" NOM=\"1\" NOT=\"2\"/>\n"
				+ "<message id=\"1\" type=\"system\" creator=\"system\"><messageBody>dora kommt</messageBody></message>\n"
				+ "<message id=\"2\" type=\"utterance\" creator=\"dora\"><messageBody>hallo</messageBody></message>\n"
				+ "<message id=\"3\" type=\"utterance\" creator=\"dora\"><messageBody>wie geht's</messageBody></message>\n"
				+ "</logfile>\n").getBytes());
		SearchTheCorpus.setFilePath(file.getPath());
		SearchTheCorpus.createChatterProfile();
		String html = result();
		assertTrue(html.contains("<tr><td>dora</td><td>female</td><td>2</td><td>3</td><td>15</td>"));
		assertFalse(html.contains("<tr><td>system</td>"));
	}
}
