/*
 * Drives the window through Gui as a user would: setUp starts SearchGUI.main and cancels each
 * chooser inside its folder, which is enough for the window to take the test corpus as input and a
 * fresh temporary folder as output. Tests set the form on the event thread, click a run button,
 * wait for SearchGUI.thread and check the HTML the run wrote. Gui's timer answers each dialog with
 * Gui.answer unless Gui.hold is set; both fields are static and shared by every test.
 */
package searchtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the window, as a user runs them: the form is filled, the buttons are clicked and
 * the result file is read from the chosen output folder.
 */
public class SearchGUITest {
	SearchGUI gui;
	File out;

	@Before
	public void setUp() throws Exception {
		// A new folder for each test, so the files read back can only come from this test's own
		// runs.
		out = Files.createTempDirectory("ausgabe").toFile();
		gui = Gui.start();
		Gui.choose(gui.buttonChooseInputFolder, Gui.KORPUS, null);
		Gui.choose(gui.buttonChooseOutputFolder, out, null);
		Gui.dialogs.clear();
	}

	@After
	public void tearDown() throws Exception {
		// A test that fails while holding dialogs or answering YES would otherwise pass that
		// behaviour on to every later window.
		Gui.hold = false;
		Gui.answer = Integer.valueOf(JOptionPane.NO_OPTION);
		Gui.onEdt(() -> gui.dispose());
	}

	JButton[] runButtons() {
		return new JButton[] {gui.buttonExtendedSearch, gui.buttonSimpleSearch, gui.buttonCP, gui.buttonLP, gui.buttonText};
	}

	String result() throws Exception {
		return Gui.read(new File(out, "Output.html"));
	}

	@Test
	public void mainOpensTheWindowWithItsRunButtons() {
		assertEquals("Search The Corpus!", gui.getTitle());
		for (JButton b : runButtons())
			assertTrue(b.getText(), b.isShowing() && b.isEnabled());
		assertTrue(gui.buttonAbbrechen.isShowing() && gui.buttonAbbrechen.isEnabled());
	}

	@Test
	public void chosenFileIsSearchedAndChosenOutputFileIsWritten() throws Exception {
		// An empty file has to exist so the output chooser can approve it; choosing it sets the
		// output name to Ergebnis, without .html, and the run then writes into that file.
		File existing = new File(out, "Ergebnis.html");
		Files.write(existing.toPath(), new byte[0]);
		// With a single file chosen as input, the run reads that file alone, so beratung.xml of
		// the corpus must be missing from the result.
		Gui.choose(gui.buttonChooseInputFolder, Gui.ABEND.getParentFile(), Gui.ABEND);
		Gui.choose(gui.buttonChooseOutputFolder, out, existing);
		assertEquals(Gui.ABEND.getPath(), gui.labelCurrentlySelectedFolder.getText());
		assertEquals("Ergebnis", gui.textfieldOutputFileName.getText());

		Gui.run(gui.buttonText);
		String html = Gui.read(existing);
		assertTrue(html.contains("Dateiname:</b> abend.xml"));
		assertFalse(html.contains("beratung.xml"));
	}

	@Test
	public void extendedSearchShowsEachHitInItsContext() throws Exception {
		Gui.onEdt(() -> {
			// The quotes make Haus a whole word, and the selected context index brings
			// neighbouring messages of the hit into the table as unmarked rows, as the Haustür row
			// shows.
			gui.textFieldSearchString.setText("\"Haus\"");
			gui.comboBoxContext.setSelectedIndex(1);
		});
		// a double click starts one run
		Thread[] started = new Thread[2];
		// Both clicks are dispatched back to back in one event-thread task; the same
		// SearchGUI.thread after each shows that the second click started no run of its own.
		Gui.onEdt(() -> {
			for (int i = 0; i < 2; i++) {
				gui.buttonExtendedSearch.dispatchEvent(Gui.click(gui.buttonExtendedSearch));
				started[i] = SearchGUI.thread;
			}
		});
		assertSame(started[0], started[1]);
		started[0].join(60000);
		String html = result();
		assertTrue(html.contains("<td>\"Haus\"</td>"));
		assertTrue(html.contains("Beleg: <b>Message</b> Nr. 2 aus <b>Dokument</b> abend.xml im <b>Teilkorpus</b> Plauder / Abend / "));
		assertTrue(html.contains("<td valign=TOP>1<br></td><td valign=TOP><I>20:00:01</I></td><td valign=TOP><B>system</B></td>"));
		assertTrue(html.contains("Hallo bert, das <b><font color=\"#FF0000\">Haus</font></b> ist fertig :-)"));
		assertTrue(html.contains("<td valign=TOP>Die Haustür kostet 5$ und 3*4 Euro<br></td>"));
		assertTrue(html.contains("Gesamtzahl der Treffer: 1"));
		assertTrue(Gui.dialogs.get(0).startsWith("Alle Logfiles wurden durchsucht!"));
	}

	@Test
	public void simpleSearchCountsHitsPerFileAndChatter() throws Exception {
		// The bar separates alternatives: abend.xml gives 3 hits and beratung.xml 2, so the file
		// table and the chatter table both end with the sum 5, the chatter table coming last in
		// the file.
		Gui.onEdt(() -> gui.textFieldSearchString.setText("betritt|Haus|Hallo"));
		Gui.run(gui.buttonSimpleSearch);
		String html = result();
		assertTrue(html.contains("<tr><td>abend.xml</td><td>3</td></tr><tr><td>beratung.xml</td><td>2</td></tr><tr><td><b>Summe</b></td><td><b>5</b></td></tr>"));
		assertTrue(html.contains("<tr><td>system</td><td>2</td></tr>"));
		assertTrue(html.contains("<tr><td>carl</td><td>1</td></tr>"));
		assertTrue(html.endsWith("<tr><td><b>Summe</b></td><td><b>5</b></td></tr></table></body></html>"));
	}

	@Test
	public void chatterProfileSumsEachChatterOverAllFiles() throws Exception {
		Gui.run(gui.buttonCP);
		// the run buttons are usable again
		for (JButton b : runButtons())
			Gui.await(() -> b.isEnabled());
		String html = result();
		assertTrue(html.contains("<tr><td>anna</td><td>female</td><td>3</td><td>14</td>"));
		assertTrue(html.contains("<tr><td>bert</td><td>male</td><td>3</td><td>15</td>"));
		assertTrue(html.contains("<tr><td>carl</td><td>male</td><td>1</td><td>2</td>"));
		assertFalse(html.contains("<tr><td>system</td>"));
	}

	@Test
	public void logfileProfileCountsEachFile() throws Exception {
		Gui.run(gui.buttonLP);
		String html = result();
		// TNOM, NOM human, TNOT, NOT human; then emoticons (tagged and image) and asterisk expressions
		assertTrue(html.contains("<tr><td>abend.xml</td><td>6</td><td>5</td><td>31</td><td>27</td>"));
		assertTrue(html.contains("<td>2</td><td>3,0</td><td>1</td><td>6,0</td></tr>"));
		assertTrue(html.contains("<tr><td>beratung.xml</td><td>3</td><td>2</td><td>8</td><td>4</td>"));
	}

	@Test
	public void textOutputWritesEveryMessageInItsColour() throws Exception {
		Gui.run(gui.buttonText);
		String html = result();
		assertTrue(html.contains("<font color=\"#0000FF\">Hallo bert, das Haus ist fertig :-)</font>"));
		assertTrue(html.contains("<font color=\"#008000\">anna er sagte \"ja\" <img src=\"Grafiken/lach.gif\" type=\"emoticon\"/></font>"));
		assertTrue(html.contains("<td valign=TOP>bertie</td>"));
		assertTrue(html.contains("<font color=\"#800000\">Hallo zusammen</font>"));
		// Splitting on the row tag gives one piece more than there are rows; the 9 rows match TNOM
		// 6 of abend.xml plus TNOM 3 of beratung.xml in the logfile profile.
		assertEquals(9, html.split("<tr>").length - 1);
	}

	/** A corpus of two files without TNOM: the run stops at the dialog of the first. */
	void startHeldRun() throws Exception {
		// An empty logfile element has no TNOM attribute, so each file raises the "nicht korrekt
		// annotiert" dialog that the cancel test counts.
		File dir = Files.createTempDirectory("kaputt").toFile();
		Files.write(new File(dir, "a.xml").toPath(), "<logfile></logfile>".getBytes());
		Files.write(new File(dir, "b.xml").toPath(), "<logfile></logfile>".getBytes());
		// Cancelling inside the folder makes it the input, as the count of 2 files found shows.
		Gui.choose(gui.buttonChooseInputFolder, dir, null);
		Gui.hold = true;
		// Dispatched directly instead of through Gui.run, since the tests must act while the run
		// is still going.
		Gui.onEdt(() -> gui.buttonSimpleSearch.dispatchEvent(Gui.click(gui.buttonSimpleSearch)));
		Gui.await(() -> gui.labelCurrentFile.getText().equals("Durchsuche Datei Nr. 1: "));
	}

	@Test
	public void progressShowsFilesAndHits() throws Exception {
		startHeldRun();
		assertEquals("Im gewählten Ordner wurde(n) 2 Datei(en) gefunden.", gui.labelTotalNumberOfFiles.getText());
		assertTrue(gui.labelCurrentFileName.getText().matches("[ab]\\.xml"));
		assertEquals("0 Ergebnisse wurden gefunden!", gui.labelNumberOfMatches.getText());
		Gui.hold = false;
		SearchGUI.thread.join(60000);
	}

	@Test
	public void abbrechenStopsAfterTheCurrentFile() throws Exception {
		startHeldRun();
		assertFalse(gui.buttonCP.isEnabled());
		// The flag is set and the run buttons are usable at once, while the run is still held at
		// its first file.
		Gui.onEdt(() -> gui.buttonAbbrechen.doClick());
		assertTrue(SearchTheCorpus.isCancelled);
		for (JButton b : runButtons())
			assertTrue(b.getText(), b.isEnabled());
		Gui.hold = false;
		SearchGUI.thread.join(60000);
		// only the first file was read
		assertEquals(1, Gui.dialogs.stream().filter(m -> m.contains("nicht korrekt annotiert")).count());
	}

	@Test
	public void namedNicknameWithoutNameWritesNoHit() throws Exception {
		Gui.onEdt(() -> {
			// Ticking box 5 and then radio button 2 asks for a specific nickname, but jTextField2
			// is left empty.
			gui.jCheckBox5.doClick();
			gui.jRadioButton2.doClick();
		});
		Gui.run(gui.buttonExtendedSearch);
		assertTrue(Gui.dialogs.get(0).startsWith("Sie haben keinen Benutzernamen eingegeben"));
		// the rejected form copies no file name, so the run writes under the last one
		String html = Gui.read(new File(out, SearchTheCorpus.outputFileName + ".html"));
		// The form is rejected, yet the run still goes ahead and writes a result with no hits.
		assertTrue(html.contains("Gesamtzahl der Treffer: 0"));
		assertFalse(html.contains("Beleg:"));
	}

	@Test
	public void yesOpensTheResultInTheBrowser() throws Exception {
		File log = new File("target/xdg-open.log");
		// Deleted first so the wait below cannot pass on a log left by an earlier run.
		log.delete();
		// The end dialog is answered YES; the path written to the log must then be the result file
		// of this run.
		Gui.answer = Integer.valueOf(JOptionPane.YES_OPTION);
		Gui.run(gui.buttonLP);
		Gui.await(() -> log.length() > 0);
		assertEquals(new File(out, "Output.html").getCanonicalFile(), new File(Gui.read(log)).getCanonicalFile());
	}

	@Test
	public void nameFieldsOpenOnlyWithTheirBoxAndRadioButton() throws Exception {
		assertFalse(gui.jTextField2.isEnabled() || gui.jTextField1.isEnabled() || gui.jTextField4.isEnabled());
		// Box 5 enables its radio buttons with radio button 1 selected, and jTextField2 opens only
		// once radio button 2 is chosen; unticking the box closes field and radio button again.
		Gui.onEdt(() -> gui.jCheckBox5.doClick());
		assertTrue(gui.jRadioButton1.isSelected() && gui.jRadioButton2.isEnabled());
		assertFalse(gui.jTextField2.isEnabled());
		Gui.onEdt(() -> gui.jRadioButton2.doClick());
		assertTrue(gui.jTextField2.isEnabled() && gui.jTextField2.isEditable());
		Gui.onEdt(() -> gui.jCheckBox5.doClick());
		assertFalse(gui.jTextField2.isEnabled() || gui.jRadioButton2.isEnabled());

		Gui.onEdt(() -> gui.jCheckBox3.doClick());
		assertFalse(gui.jTextField1.isEnabled());
		Gui.onEdt(() -> gui.jRadioButton4.doClick());
		assertTrue(gui.jTextField1.isEnabled());
		Gui.onEdt(() -> gui.jRadioButton3.doClick());
		assertFalse(gui.jTextField1.isEnabled());

		Gui.onEdt(() -> gui.jCheckBox13.doClick());
		assertTrue(gui.jTextField4.isEnabled());
		Gui.onEdt(() -> gui.jCheckBox13.doClick());
		assertFalse(gui.jTextField4.isEnabled());
	}
}
