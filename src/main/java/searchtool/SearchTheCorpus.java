/*
 * Runs searches and statistics over a folder of annotated chat logfiles and writes each result as
 * an HTML page. All state is held in static fields: setters and GUI code fill in the folder,
 * output location, query and filter flags, and then one of five entry methods runs. That method
 * walks the file list from the shared FileFinder, reads each file whole with readFile, cuts values
 * out with parse and parseWithBoundaries, and writes rows through a BufferedWriter. The check
 * methods both test for an annotation and highlight it, and deleteAll strips annotation tags
 * before text is measured or shown. At the end a run clears the file list, sets searchDone and may
 * offer to open the page in a browser.
 */
package searchtool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;

/**
 * All members are static, and settings are read at the moment a run starts. Counters such as
 * numberOfResults are set to zero only in the static block below.
 */
public class SearchTheCorpus {


	/**
	 * Created when the class loads; each run writes the name of the file being read into its
	 * currentFileName field.
	 */
	static SearchGUI GUI = new SearchGUI();

	/**
	 * The 1-based index of the file being processed in the current run; with totalNumberOfFiles it
	 * tells how far the run has got.
	 */
	static int currentFile;
	/**
	 * Hits in the current file; doSimpleSearch resets it for each file and stores it as that
	 * file's count in the per-file table.
	 */
	static int currentNumberOfResults;

	/**
	 * Set when the query fails validation; doExtendedSearch and doSimpleSearch then show no
	 * closing dialog.
	 */
	static boolean error;

	/**
	 * Supplies the list of logfiles for every run. It is built once in the static block from the
	 * default folder, and each run clears its vector at the end.
	 */
	static FileFinder ff;
	
	/**
	 * Name of the file being read, without its folder; the error dialogs in printMessage and
	 * printCurrentMessage read this field.
	 */
	static String fileName;
	/**
	 * Root of the corpus folder, shown in the header of every output page; setFilePath replaces
	 * it.
	 */
	static String filePath = "Chat Korpus/";
	/**
	 * Checked before each file; once it is true the file loops stop. The validation in both search
	 * methods sets it.
	 */
	static boolean isCancelled;
	static String logfile;

	/**
	 * Number of messages printed before and after each hit in doExtendedSearch; 0 prints the hit
	 * alone.
	 */
	static int messageContext;

	/**
	 * Switch for the address requirement: mustHaveGeneralAddress and mustHaveSpecificAddress are
	 * acted on only when this is also true.
	 */
	static boolean mustHaveAddress;
	static boolean mustHaveAsteriskExpression;
	/**
	 * When true, a message must contain an emoticon element or, failing that, pass checkImage.
	 */
	static boolean mustHaveEmoticon;
	static boolean mustHaveGeneralAddress;
	static boolean mustHaveGeneralNickname;
	/**
	 * Switch for the nickname requirement: the general and specific nickname flags count only when
	 * this is also true.
	 */
	static boolean mustHaveNickname;
	static boolean mustHaveSpecificAddress;
	static boolean mustHaveSpecificNickname;

	/**
	 * Hits counted across the whole run; textOutput counts one per file written instead.
	 */
	static int numberOfResults;
	static int numberOfSearchStrings;
	/**
	 * Base name of the result page; .html is appended when the writer is opened.
	 */
	static String outputFileName = "Output"; 
	static String outputPath = "Output/";

	/**
	 * Set true near the end of each run, after the writer has been closed.
	 */
	static boolean searchDone;
	/**
	 * The query as entered: a regular expression whose parts may be joined by the word AND.
	 */
	static String searchStringInput;
	/**
	 * Regex rebuilt from searchStringInput for each message in both search methods, after the
	 * query's own wildcard, quote and dollar syntax has been rewritten.
	 */
	static String searchStringModified;


	/**
	 * Message type filters. A message is searched only if its type attribute equals a type whose
	 * flag is on, so with all six flags off nothing matches.
	 */
	static boolean showAction;
	static boolean showActionScript;
	static boolean showBot;
	static boolean showNickname;
	/**
	 * When showNickname is true, only messages whose creator equals this name, ignoring case, are
	 * searched.
	 */
	static String showOnlyNicknameUser;
	static boolean showSystem;

	static boolean showUtterance;

	static boolean showUtteranceScript;

	/**
	 * Compared, ignoring case, with the addressee attribute of each address element.
	 */
	static String specificAddressee;
	/**
	 * Compared, ignoring case, with a nickname's baseform attribute, or with its text when it has
	 * no baseform.
	 */
	static String specificNickname;

	/**
	 * Number of files in the current run's list.
	 */
	static int totalNumberOfFiles;

	static {
		// Defaults for a fresh start. ff is built here from the default filePath, before any
		// setter can change it.
		fileName = "";
		numberOfSearchStrings = 0;
		messageContext = 0;
		searchDone = false;
		isCancelled = false;
		error = false;
		searchStringInput = "";
		searchStringModified = "";
		ff = new FileFinder(filePath);
		logfile = null;
		currentFile = 0;
		totalNumberOfFiles = 0;
		numberOfResults = 0;
		currentNumberOfResults = 0;

		mustHaveNickname = false;
		mustHaveGeneralNickname = false;
		mustHaveSpecificNickname = false;
		specificNickname = "";
		mustHaveEmoticon = false;
		mustHaveAsteriskExpression = false;
		mustHaveAddress = false;
		mustHaveGeneralAddress = false;
		mustHaveSpecificAddress = false;
		specificAddressee = "";
		showSystem = false;
		showAction = false;
		showActionScript = false;
		showUtterance = false;
		showUtteranceScript = false;
		showBot = false;
		showNickname = false;
		showOnlyNicknameUser = "";
	}

	/**
	 * Puts red bold markup inside each asteriskExpression element, around its content, and returns
	 * the new text. Text without such an element comes back unchanged, and callers use that as the
	 * test for presence.
	 */
	public static String checkAsteriskExpression(String text) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<asteriskExpression>");
		int end = sb.indexOf("</asteriskExpression>", start);
		// The loop needs both an opening tag and a later closing tag; when either is missing it
		// ends.
		while (start != -1 && end != -1) {
			// 20 is the length of the opening tag, so the markup starts right after it. The 25
			// inserted characters move the closing tag from end to end+25.
			sb = sb.insert(start+20, "<b><font color=\"#FF0000\">");
			sb = sb.insert(end+25, "</font></b>");
			// After both inserts the closing tag sits at end+36. Searching from end+45, inside
			// that tag, skips this element. Example: a closing tag found at 30 is at 66
			// afterwards, and the next search starts at 75.
			start = sb.indexOf("<asteriskExpression>", end+45);
			end = sb.indexOf("</asteriskExpression>", start);
		}
		text = sb.toString();
		return text;
	}

	/**
	 * Uses the same scheme as checkAsteriskExpression for emoticon elements: markup goes after the
	 * 10-character opening tag and before the closing tag.
	 */
	public static String checkEmoticon(String text) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<emoticon>");
		int end = sb.indexOf("</emoticon>", start);
		while (start != -1 && end != -1) {
			sb = sb.insert(start+10, "<b><font color=\"#FF0000\">");
			sb = sb.insert(end+25, "</font></b>");
			// end+36 is where the closing tag now begins. It cannot match the opening tag, so the
			// next search may start there.
			start = sb.indexOf("<emoticon>", end+36);
			end = sb.indexOf("</emoticon>", start);
		}
		text = sb.toString();
		return text;
	}

	/**
	 * Highlights the addressee text of every address element, whatever its attributes, and returns
	 * the text. With no address element the text comes back unchanged.
	 */
	public static String checkGeneralAddress(String text) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<address");
		int end = sb.indexOf("</address>", start);
		while (start != -1 && end != -1) {
			// The opening tag is taken to end at the first quote-and-bracket pair after it, so the
			// content starts two characters later and the highlight is placed there.
			int startAddressee = sb.indexOf("\">", start)+2;
			sb = sb.insert(startAddressee, "<b><font color=\"#FF0000\">");
			sb = sb.insert(end+25, "</font></b>");
			// The closing tag is at end+36 after both inserts; searching from end+35 still lands
			// past this element's content.
			start = sb.indexOf("<address", end+35);
			end = sb.indexOf("</address>", start);
		}
		text = sb.toString();
		return text;
	}

	/**
	 * Highlights the content of every nickname element, with or without attributes, so any message
	 * that has a nickname element comes back changed.
	 */
	public static String checkGeneralNickname(String text) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<nickname");
		int end = sb.indexOf("</nickname>", start);
		while (start != -1 && end != -1) {
			// The first > after the tag start closes the opening tag, both for <nickname> and for
			// <nickname baseform=...>.
			int startNickname = sb.indexOf(">", start)+1;
			sb = sb.insert(startNickname, "<b><font color=\"#FF0000\">");
			sb = sb.insert(end+25, "</font></b>");
			// end+36 is the new position of the closing tag, which holds no <nickname, so the next
			// element's opening tag is found next.
			start = sb.indexOf("<nickname", end+36);
			end = sb.indexOf("</nickname>", start);
		}
		text = sb.toString();
		return text;
	}

	/**
	 * Accepts text that has an <img src= tag with a /> somewhere after it and that also contains
	 * type="emoticon" anywhere. It only tests and changes nothing.
	 */
	static boolean checkImage(String text) {

		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<img src=");
		int end = sb.indexOf("/>", start);
		if (start != -1 && end != -1) {
			// The type test scans the whole text, not only the image tag found above.
			if (sb.indexOf("type=\"emoticon\"") != -1)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	/**
	 * Highlights the content of those address elements whose addressee attribute equals the wanted
	 * name, ignoring case. Elements for other addressees stay as they are, so the text changes
	 * only when the name occurs.
	 */
	public static String checkSpecificAddress(String text, String specificAddressee) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<address");
		int end = sb.indexOf("</address>", start);
		while (start != -1 && end != -1) {
			// 11 is the length of addressee=", so the value starts there and runs to the next
			// quote-and-bracket pair. Example: in <address addressee="Tom">tom</address> the value
			// is Tom.
			int startAddresseeBf = sb.indexOf("addressee=\"",start)+11;
			int endAddresseeBf = sb.indexOf("\">", startAddresseeBf);
			String addresseeBf = sb.substring(startAddresseeBf, endAddresseeBf);
			if (addresseeBf.equalsIgnoreCase(specificAddressee)) {
				// The value is followed by its closing quote and >, so the content begins two
				// characters after the value.
				sb = sb.insert(startAddresseeBf+addresseeBf.length()+2, "<b><font color=\"#FF0000\">");
				sb = sb.insert(end+25, "</font></b>");
			}
			// The search resumes from the old end index. The inserts only added characters before
			// the closing tag, and that tag holds no <address, so the next element is found.
			start = sb.indexOf("<address", end);
			end = sb.indexOf("</address>", start);
		}
		text = sb.toString();
		return text;
	}

	/**
	 * Highlights the nickname elements that name the wanted person, ignoring case: by their
	 * baseform attribute when present, otherwise by their plain text. Each element is cut out,
	 * changed in a separate buffer and written back over its old span.
	 */
	public static String checkSpecificNickname(String text, String specificNickname) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf("<nickname");
		// end points just past the closing tag, which is 11 characters long, so
		// sb.substring(start, end) is the whole element.
		int end = sb.indexOf("</nickname>", start)+11;
		while (start != -1 && end != -1) {
			StringBuffer nn = new StringBuffer(sb.substring(start, end));
			// With a baseform attribute, the name compared is the attribute value, not the
			// displayed text. Example: <nickname baseform="anna">Anni</nickname> matches anna.
			if (nn.indexOf("nickname baseform=") != -1) {
				int startNicknameBf = nn.indexOf("baseform=\"")+10;
				int endNicknameBf = nn.indexOf("\">", startNicknameBf);
				int endNicknameTag = nn.indexOf("</nickname", startNicknameBf);
				String nicknameBf = nn.substring(startNicknameBf, endNicknameBf);
				if (nicknameBf.equalsIgnoreCase(specificNickname)) {
					// The value is followed by its quote and >, so the content starts two
					// characters later.
					nn = nn.insert(startNicknameBf+nicknameBf.length()+2, "<b><font color=\"#FF0000\">");
					// endNicknameTag was measured before the first insert, so +25 skips the
					// inserted markup.
					nn = nn.insert(endNicknameTag+25, "</font></b>");
					sb = sb.replace(start, end, nn.toString());
				}

			} else {
				// 10 is the length of <nickname>, so the name starts right after the tag.
				int startNickname = 10;
				int endNickname = nn.indexOf("</nickname>");
				String nickname = nn.substring(startNickname, endNickname);
				if (nickname.equalsIgnoreCase(specificNickname)) {
					nn = nn.insert(startNickname, "<b><font color=\"#FF0000\">");
					nn = nn.insert(endNickname+25, "</font></b>");
					sb = sb.replace(start, end, nn.toString());
				}

			}
			start = sb.indexOf("<nickname", end);
			end = sb.indexOf("</nickname>", start)+11;
		}
		text = sb.toString();
		return text;
	}

	/**
	 * Formats a float with a comma as the decimal separator. Example: 12.5f gives "12,5" and 3f
	 * gives "3,0". NaN and Infinity pass through unchanged.
	 */
	static String convertFloat(float value) {
		String floatToString = Float.toString(value);
		floatToString = floatToString.replaceAll("\\.", ",");
		return floatToString;

	}

	/**
	 * Builds one table row per human chatter over all files of the run, summing messages, tokens
	 * and characters by nickname, then adds an average row and a legend. Message and token counts
	 * come from each creator entry's NOM and NOT attributes. Character counts are measured from
	 * the message bodies after annotation tags are removed.
	 */
	public static void createChatterProfile() {

		// The File and FileFinder built here are discarded. The block matters only when filePath
		// is null: then a dialog asks for an input folder, and the method goes on afterwards.
		try {
			new File(filePath).getPath();
			new FileFinder(filePath);
		} catch (NullPointerException e1) {
			JOptionPane.showMessageDialog(null, "Ihre Suchanfrage kann erst bearbeitet werden, nachdem Sie einen " +
					"Input-Ordner (Korpusteil) ausgewählt haben, über den die Suche ausgeführt werden soll. Wählen " +
					"Sie einen zu durchsuchenden Ordner und starten Sie Ihre Suche erneut.",
					"Eingabefehler!", JOptionPane.OK_OPTION);
		}

		// The files come from the shared ff built in the static block, not from the FileFinder
		// above.
		Vector files = ff.getVector();
		ff.print();

		BufferedWriter bw = null;
		// The output file is outputPath, the separator, then outputFileName with .html.
		String output = outputPath+File.separator+outputFileName+".html";

		// Opening the writer and writing the header row share one try; if the page cannot be
		// created, the program exits with status 0.
		try {

			bw = new BufferedWriter(new FileWriter(output));
			bw.write("<html>");
			bw.newLine();
			bw.write("<head/>");
			bw.newLine();
			bw.write("<body>");
			bw.newLine();
			bw.newLine();
			bw.write("<font size=+1><b>Durchsuchter Korpusteil:</b></font> "+filePath+"<p>");
			bw.newLine();
			bw.write("<table border=1>");
			bw.newLine();
			bw.write("<tr><td><b>Nickname</b></td>"); bw.newLine();
			bw.write("<td><b>est. Gender</b></td>"); bw.newLine();
			bw.write("<td><b>NOM</b></td>"); bw.newLine();
			bw.write("<td><b>NOT</b></td>"); bw.newLine();
			bw.write("<td><b>NOC</b></td>"); bw.newLine();
			bw.write("<td><b>&Oslash;-L&auml;nge Message</b></td>"); bw.newLine();
			bw.write("<td><b>% Messages</b></td>"); bw.newLine();
			bw.write("<td><b>% Tokens</b></td>"); bw.newLine();
			bw.write("<td><b>% Characters</b></td>"); bw.newLine();
			bw.write("<td><b>L&auml;nge/&Oslash;-Chatter</b></td>"); bw.newLine();


		} catch (IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
			System.exit(0);
		}

		totalNumberOfFiles = files.size();

		// chatterList keeps nicknames in first-seen order, which fixes the row order. The four
		// maps hold each nickname's gender and running sums. Keys are exact nicknames, so case
		// variants count as separate chatters.
		Vector chatterList = new Vector(10000);
		HashMap chatterGenders = new HashMap();
		HashMap chatterNOMs = new HashMap();
		HashMap chatterNOTs = new HashMap();
		HashMap chatterNOCs = new HashMap();

		// Run-wide totals of messages, tokens and characters, with the system parts kept apart;
		// they turn each chatter's sums into shares of human output.
		int TNOMtotal = 0; int TNOTtotal = 0; int TNOCtotal = 0;
		int NOMserverTotal = 0; int NOTserverTotal = 0; int NOCserverTotal = 0;

		int NOM = 0; int NOMold = 0; int NOMnew = 0;
		int NOT = 0; int NOTold = 0; int NOTnew = 0;
		int NOC = 0; 

		String currentLine = null;
		String currentMessage = null;
		String currentText = null;
		String currentNickname = null;
		String currentGender = null;
		String tag = null;

		int index = -1;

		int TNOMstart = -1; int TNOTstart = -1;
		int TNOM = 0; int TNOT = 0;
		int NOMserverStart = -1; int NOMserverNew = 0; int NOMserver = 0;		
		int NOTserverStart = -1; int NOTserverEnd = -1; int NOTserverNew = 0; int NOTserver = 0;


		// Files are processed in list order until the list ends or isCancelled becomes true.
		for (int i = 0; i < files.size() && isCancelled != true; i++) {

			currentFile = i + 1;
			String logfile = "";

			String fileLocation = files.elementAt(i).toString();
			// The file name is the part after the last separator; a path without separators is
			// used whole.
			fileName = fileLocation.substring(fileLocation.lastIndexOf(File.separatorChar)+1, fileLocation.length());
			System.out.println("Durchsuche Datei: "+fileName);
			GUI.currentFileName = fileName;

			try {
				// Line breaks in the returned text are \r characters, one after each line.
				logfile = readFile(fileLocation);
			} catch (FileNotFoundException e3) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			} catch (IOException e4) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			}

			// A file without the text TNOM shows a dialog and breaks out of the loop, so no later
			// file of the run is read. The table still covers the files before it.
			TNOMstart = logfile.indexOf("TNOM");
			if (TNOMstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
				i++;
				break;
			}
			// Takes the first TNOM="..." value in the file. A missing or non-numeric value makes
			// Integer.parseInt throw NumberFormatException, which nothing here catches.
			TNOM = Integer.parseInt(parse(logfile, "TNOM=\"", "\""));
			TNOMtotal = TNOMtotal+TNOM;

			TNOTstart = logfile.indexOf("TNOT");
			if (TNOTstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
				i++;
				break;
			}
			TNOT = Integer.parseInt(parse(logfile, "TNOT=\"", "\""));
			TNOTtotal = TNOTtotal+TNOT;

			// System creators are found by the text estimatedGender="system" NOM. The first one is
			// read with parse, which also finds the first occurrence.
			NOMserverStart = logfile.indexOf("estimatedGender=\"system\" NOM");
			if (NOMserverStart == -1) {
				NOMserver = 0;
			} else {
				NOMserver = Integer.parseInt(parse(logfile, "estimatedGender=\"system\" NOM=\"", "\""));
			}

			// 28 is the length of the marker, so each search starts just after the previous hit.
			// Each further hit is parsed from a substring starting there, so parse reads that
			// entry's own NOM. Example: entries with NOM 3 and 4 give NOMserver 7.
			NOMserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOMserverStart+28);
			while (NOMserverStart != -1) {
				NOMserverNew =
					Integer.parseInt(parse(logfile.substring(NOMserverStart), "estimatedGender=\"system\" NOM=\"", "\""));
				NOMserver+=NOMserverNew;
				NOMserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOMserverStart+28);
			}
			NOMserverTotal+=NOMserver;


			// Tokens of system creators are summed the same way, but each entry is cut off at its
			// next /> so that NOT=" is read from that entry and not from a later one. Example:
			// estimatedGender="system" NOM="3" NOT="12"/> adds 12. An entry with no later /> makes
			// substring throw StringIndexOutOfBoundsException.
			NOTserverStart = logfile.indexOf("estimatedGender=\"system\" NOM");
			if (NOTserverStart == -1) {
				NOTserver = 0;
			} else {
				NOTserverEnd = logfile.indexOf("/>", NOTserverStart);
				String substring = logfile.substring(NOTserverStart, NOTserverEnd);
				NOTserver = Integer.parseInt(parse(substring, "NOT=\"", "\""));
			}
			NOTserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOTserverStart+28);
			while (NOTserverStart != -1) {
				NOTserverEnd = logfile.indexOf("/>", NOTserverStart);
				String substring = logfile.substring(NOTserverStart, NOTserverEnd);
				NOTserverNew = Integer.parseInt(parse(substring, "NOT=\"", "\""));
				NOTserver+=NOTserverNew;
				NOTserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOTserverStart+28);
			}
			NOTserverTotal+=NOTserver;

			// Every piece after the first starts with a creator's name. Piece 0, the text before
			// the first creator, is skipped by starting at b = 1.
			String[] chatterArray = logfile.split("creator name=\"");

			for (int b = 1; b < chatterArray.length; b++) {
				currentLine = chatterArray[b];


				// An empty start marker makes parse start at index 0, so the nickname is
				// everything up to the quote before estimatedGender.
				currentNickname = parse(currentLine, "", "\" estimatedGender");
				currentGender = parse(currentLine, "estimatedGender=\"", "\" NOM");
				// NOM ends at the quote before NOT, and NOT ends at the next quote. A missing
				// value gives "" and Integer.parseInt throws NumberFormatException.
				NOM = Integer.parseInt(parse(currentLine, "NOM=\"", "\" NOT"));
				NOT = Integer.parseInt(parse(currentLine, "NOT=\"", "\""));


				// Genders ending in system are left out of the chatter table; their counts were
				// collected above.
				if (currentGender.endsWith("system") != true) {

					// A chatter already seen in an earlier entry or file gets this entry's NOM and
					// NOT added to the stored sums.
					if (chatterList.contains(currentNickname)) {

						index = chatterList.indexOf(currentNickname);

						NOMold = (Integer) chatterNOMs.get(currentNickname);
						NOMnew = NOMold + NOM;
						chatterNOMs.put(currentNickname, new Integer(NOMnew));

						NOTold = (Integer) chatterNOTs.get(currentNickname);
						NOTnew = NOTold + NOT;
						chatterNOTs.put(currentNickname, new Integer(NOTnew));

						String genderOld = chatterGenders.get(currentNickname).toString();
						// The first known gender wins. A stored unknown is replaced by the first
						// other value, and any other stored gender is never changed.
						if (genderOld.equals("unknown") && !currentGender.equals("unknown")) {
							chatterGenders.put(currentNickname, currentGender);
						}


					} else {

						// On first sighting the nickname is appended, which fixes its row
						// position, and its first values are stored.
						chatterList.add(currentNickname);
						chatterGenders.put(currentNickname, currentGender);
						chatterNOMs.put(currentNickname, new Integer(NOM)); 
						chatterNOTs.put(currentNickname, new Integer(NOT)); 
					}

				}
			}
			

			int NOCold = 0;
			int NOCnew = 0;

			// Message ids run from 1 to TNOM, so j+1 is the id. The closing quote in the marker
			// keeps id 1 from matching id 10.
			for (int j = 0; j < TNOM; j++) {
				currentMessage = 
					parseWithBoundaries(logfile, "<message id=\""+(j+1)+"\"", "</message>");

				currentText = parse(currentMessage, "<messageBody>", "</messageBody>");
				// Characters are credited to the message's creator attribute, which is the key of
				// chatterNOCs, separate from the chatter list.
				currentNickname = parse(currentMessage, "creator=\"", "\"");

				// Line breaks and tabs are dropped before counting, so they add nothing to NOC.
				currentText = currentText.replaceAll("\t", "");
				currentText = currentText.replaceAll("\r", "");
				currentText = currentText.replaceAll("\n", "");



				// Each nickname opening tag, with its attributes, is removed whole. deleteAll
				// removes every copy of that exact tag, and the loop repeats until
				// parseWithBoundaries finds none.
				tag = parseWithBoundaries(currentText, "<nickname", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<nickname", ">");
				}

				currentText = deleteAll(currentText, "</nickname>"); 

				tag = parseWithBoundaries(currentText, "<address", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<address", ">");
				}

				currentText = deleteAll(currentText, "</address>"); 

				// Emoticon and asterisk markers are removed, but their contents stay and are
				// counted.
				currentText = deleteAll(currentText, "<emoticon>"); 

				currentText = deleteAll(currentText, "</emoticon>"); 

				currentText = deleteAll(currentText, "<asteriskExpression>"); 

				currentText = deleteAll(currentText, "</asteriskExpression>"); 

				// Image tags are removed entirely, so an image adds no characters.
				tag = parseWithBoundaries(currentText, "<img", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<img", ">");
				}

				currentText = deleteAll(currentText, "<roomname>"); 

				currentText = deleteAll(currentText, "</roomname>"); 

				// deleteAll also folds runs of spaces into one, so NOC counts the text as it looks
				// after cleanup. Example: Hi <emoticon>:-)</emoticon> gives Hi :-) with NOC 6.
				NOC = currentText.length();
				TNOCtotal = TNOCtotal+ NOC;


				// Sums per creator across all files of the run.
				if (chatterNOCs.containsKey(currentNickname)) {
					NOCold = (Integer) chatterNOCs.get(currentNickname);
					NOCnew = NOCold + NOC;
					chatterNOCs.put(currentNickname, new Integer(NOCnew));
				} else {
					chatterNOCs.put(currentNickname, new Integer(NOC));
				}

			}

		}

		try {
			
			// The totals become floats, so the divisions below are float divisions; a zero divisor
			// gives Infinity or NaN instead of an exception.
			float TNOMfloat = TNOMtotal;
			float TNOTfloat = TNOTtotal;
			float TNOCfloat = TNOCtotal;
			
			float NOMserverFloat = NOMserverTotal;
			float NOTserverFloat = NOTserverTotal;
			float NOCserverFloat = NOCserverTotal;
			
			String currentName;

			for (int c = 0; c < chatterList.size(); c++) {
				currentName = chatterList.get(c).toString();

				bw.write("<tr><td>"+currentName+"</td>"); bw.newLine();
				bw.write("<td>"+chatterGenders.get(currentName)+"</td>"); bw.newLine();

				bw.write("<td>"+chatterNOMs.get(currentName)+"</td>"); bw.newLine();
				bw.write("<td>"+chatterNOTs.get(currentName)+"</td>"); bw.newLine();
				bw.write("<td>"+chatterNOCs.get(currentName)+"</td>"); bw.newLine();

				float NOTfloat = ((Integer)chatterNOTs.get(currentName)).floatValue();
				float NOMfloat = ((Integer)chatterNOMs.get(currentName)).floatValue();
				
				// Average message length in tokens. Example: NOT 50 and NOM 10 give 5,0.
				bw.write("<td>"+convertFloat((NOTfloat/NOMfloat))+"</td>"); bw.newLine();
				// Shares are taken of human totals, with system messages and tokens subtracted.
				// Example: NOM 10 out of 120 messages, 20 of them system, gives 10,0.
				bw.write("<td>"+convertFloat(NOMfloat/(TNOMfloat-NOMserverFloat)*100)+"</td>"); bw.newLine();
				bw.write("<td>"+convertFloat(NOTfloat/(TNOTfloat-NOTserverFloat)*100)+"</td>"); bw.newLine();

				// chatterNOCs is keyed by message creator. A listed nickname that never appears as
				// a creator has no entry, and the unboxing here throws NullPointerException.
				float NOCfloat = ((Integer)chatterNOCs.get(currentName)).floatValue();
				
				// The system share of characters is the NOC sum of the creator named exactly
				// system; if no such creator occurs, it stays at NOCserverTotal.
				if (chatterNOCs.containsKey("system"))
					NOCserverFloat = ((Integer)chatterNOCs.get("system")).floatValue();
					
				bw.write("<td>"+convertFloat(NOCfloat/(TNOCfloat-NOCserverFloat)*100)+"</td>"); bw.newLine();
				// The chatter's tokens per message relative to the human average, in percent.
				// Example: 5 tokens per message against 400 tokens in 100 human messages gives
				// 5/4*100 = 125,0.
				bw.write("<td>"+convertFloat((NOTfloat/NOMfloat)/((TNOTfloat-NOTserverFloat)/(TNOMfloat-NOMserverFloat))*100)+"</td>"); bw.newLine();

			}
			
			// Averages per chatter are the human totals divided by the number of chatters; with no
			// chatters the float divisions give NaN or Infinity.
			bw.write("<tr><td><b>Durchschnitt:</b></td>"); bw.newLine();
			bw.write("<td><br></td>"); bw.newLine();
			bw.write("<td><b>"+convertFloat((TNOMfloat-NOMserverFloat)/chatterList.size())+"</b></td>"); bw.newLine();
			bw.write("<td><b>"+convertFloat((TNOTfloat-NOTserverFloat)/chatterList.size())+"</b></td>"); bw.newLine();
			bw.write("<td><b>"+convertFloat((TNOCfloat-NOCserverFloat)/chatterList.size())+"</b></td>"); bw.newLine();

			// Average length over all human messages, the reference value for the last column.
			bw.write("<td><b>"+convertFloat((TNOTfloat-NOTserverFloat)/(TNOMfloat-NOMserverFloat))+"</b></td>"); bw.newLine();
			bw.write("<td><br></td>"); bw.newLine();
			bw.write("<td><br></td>"); bw.newLine();
			bw.write("<td><br></td>"); bw.newLine();
			bw.write("<td><br></td>"); bw.newLine();

		} catch (IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
			System.exit(0);
		}


		try {
			ff.getVector().clear();
			bw.write("</table><p>"); bw.newLine();
			bw.newLine();
			bw.write("<b>Legende:</b><br><font size=-1>");  
			bw.write("<b>est. Gender:</b> das Geschlecht, das sich (falls möglich) auf Grundlage des Nicknames für den " +
			"Chatter vermuten lässt. Mögliche Geschlechter sind &quot;male&quot;, &quot;female&quot; und &quot;unknown&quot;.<br>"); bw.newLine();
			bw.write("<b>NOM:</b> die <i>Number of Messages</i>, d. h. die Anzahl der Messages, die dieser Chatter produziert hat.<br>"); bw.newLine();
			bw.write("<b>NOT:</b> die <i>Number of Tokens</i>, d. h. die Anzahl der laufenden Wortformen, die dieser Chatter produziert hat.<br>"); bw.newLine();
			bw.write("<b>NOC:</b> die <i>Number of Characters</i>, d. h. die Anzahl der Anschläge, die dieser Chatter produziert hat.<br>"); bw.newLine();
			bw.write("<b>&Oslash;-Länge Message:</b> Die Anzahl der Tokens dieses Chatters geteilt " +
			"durch seine Messages.<br>"); bw.newLine();
			bw.write("<b>% Messages:</b> Gibt an, wie viel Prozent aller Messages im gewählten Ordner von diesem Chatter stammen.<br>"); bw.newLine();
			bw.write("<b>% Tokens:</b> Gibt an, wie viel Prozent aller Tokens im gewählten Ordner von diesem Chatter stammen.<br>"); bw.newLine();
			bw.write("<b>% Characters:</b> Gibt an, wie viel Prozent aller Zeichen im gewählten Ordner von diesem Chatter stammen.<br>"); bw.newLine();
			bw.write("<b>L&auml;nge/&Oslash;-Chatter:</b> Diese Zahl zeigt die Durchschnittslänge der Messages eines Chatters im " +
				"Verhältnis zur allgemeinen Durchschnittslänge der Messages in Prozent. Je näher dieser Wert an 100 liegt, " +
				"desto &quot;durchschnittlicher&quot; lang waren die Messages eines Chatters.<br>"); bw.newLine();
			bw.write("</body>"); bw.newLine();
			bw.write("</html>");
			bw.flush();
			bw.close();

		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, "Die Ergebnisdatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
		}


		// searchDone is set even if writing the legend failed.
		searchDone = true;

		// Only the YES answer opens the page; NO and CANCEL both just return.
		int j = JOptionPane.showConfirmDialog(null, "Alle Logfiles wurden durchsucht! Möchten Sie die Ergebnisdatei öffnen?",
				"Fertig!", JOptionPane.YES_NO_CANCEL_OPTION);
		if (j == JOptionPane.YES_OPTION) {
			BrowserControl.displayURL(output);
		}


	}

	/**
	 * Writes one row per logfile with its message, token and character totals, the human share of
	 * each, and counts of emoticons and asterisk expressions. Message and token totals come from
	 * the TNOM, TNOT and system NOM/NOT attributes. Characters are measured from the cleaned
	 * message bodies.
	 */
	public static void createLogfileProfile() {

		try {
			new File(filePath).getPath();
			new FileFinder(filePath);
		} catch (NullPointerException e1) {
			JOptionPane.showMessageDialog(null, "Ihre Suchanfrage kann erst bearbeitet werden, nachdem Sie einen " +
					"Input-Ordner (Korpusteil) ausgewählt haben, über den die Suche ausgeführt werden soll. Wählen " +
					"Sie einen zu durchsuchenden Ordner und starten Sie Ihre Suche erneut.",
					"Eingabefehler!", JOptionPane.OK_OPTION);
		}

		Vector files = ff.getVector();
		ff.print();

		BufferedWriter bw = null;
		// With the default settings and / as the separator, this gives Output//Output.html.
		String output = outputPath+File.separator+outputFileName+".html";

		try {

			bw = new BufferedWriter(new FileWriter(output));
			bw.write("<html>");
			bw.newLine();
			bw.write("<head/>");
			bw.newLine();
			bw.write("<body>");
			bw.newLine();
			bw.newLine();
			bw.write("<font size=+1><b>Durchsuchter Korpusteil:</b></font> "+filePath+"<p>");
			bw.newLine();
			bw.write("<table border=1>");
			bw.newLine();
			bw.write("<tr><td><b>Dateiname</b></td>"); bw.newLine();
			bw.write("<td><b>TNOM</b></td>"); bw.newLine();
			bw.write("<td><b>NOM Human</b></td>"); bw.newLine();
			bw.write("<td><b>TNOT</b></td>"); bw.newLine();
			bw.write("<td><b>NOT Human</b></td>"); bw.newLine();
			bw.write("<td><b>TNOC</b></td>"); bw.newLine();
			bw.write("<td><b>NOC Human</b></td>"); bw.newLine();
			bw.write("<td><b>&Oslash;-L&auml;nge Message</b></td>"); bw.newLine();
			bw.write("<td><b># Em.</b></td>"); bw.newLine();
			bw.write("<td><b>Messages/Em.</b></td>"); bw.newLine();
			bw.write("<td><b># AstEx.</b></td>"); bw.newLine();
			bw.write("<td><b>Messages/AstEx.</b></td></tr>"); bw.newLine();

		} catch (IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
			System.exit(0);
		}

		totalNumberOfFiles = files.size();

		// These counters are set again for each file, so every row shows that file's values only.
		int TNOT = 0;
		int NOMserver = 0; int NOTserver = 0;

		int TNOMstart = -1; 
		int TNOTstart = -1;
		int TNOM = 0; 
		int NOMserverStart = -1; int NOTserverStart = -1; int NOTserverEnd = -1; 
		int NOMserverNew = 0; int NOTserverNew = 0;

		for (int i = 0; i < files.size() && isCancelled != true; i++) {

			currentFile = i + 1;
			String logfile = "";

			String fileLocation = files.elementAt(i).toString();
			fileName = fileLocation.substring(fileLocation.lastIndexOf(File.separatorChar)+1, fileLocation.length());
			System.out.println("Durchsuche Datei: "+fileName);
			GUI.currentFileName = fileName;

			try {
				logfile = readFile(fileLocation);
			} catch (FileNotFoundException e3) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			} catch (IOException e4) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			}

			// As in createChatterProfile, a file lacking TNOM ends the run at that file, and rows
			// already written stay.
			TNOMstart = logfile.indexOf("TNOM");
			if (TNOMstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
				i++;
				break;
			}
			TNOM = Integer.parseInt(parse(logfile, "TNOM=\"", "\""));
			

			TNOTstart = logfile.indexOf("TNOT");
			if (TNOTstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
				i++;
				break;
			}
			TNOT = Integer.parseInt(parse(logfile, "TNOT=\"", "\""));


			// System message and token counts are found exactly as in createChatterProfile, but
			// for this file only.
			NOMserverStart = logfile.indexOf("estimatedGender=\"system\" NOM");
			if (NOMserverStart == -1) {
				NOMserver = 0;
			} else {
				NOMserver = Integer.parseInt(parse(logfile, "estimatedGender=\"system\" NOM=\"", "\""));
			}

			NOMserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOMserverStart+28);
			while (NOMserverStart != -1) {
				NOMserverNew =
					Integer.parseInt(parse(logfile.substring(NOMserverStart), "estimatedGender=\"system\" NOM=\"", "\""));
				NOMserver+=NOMserverNew;
				NOMserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOMserverStart+28);
			}


			NOTserverStart = logfile.indexOf("estimatedGender=\"system\" NOM");
			if (NOTserverStart == -1) {
				NOTserver = 0;
			} else {
				NOTserverEnd = logfile.indexOf("/>", NOTserverStart);
				String substring = logfile.substring(NOTserverStart, NOTserverEnd);
				NOTserver = Integer.parseInt(parse(substring, "NOT=\"", "\""));
			}
			NOTserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOTserverStart+28);
			while (NOTserverStart != -1) {
				NOTserverEnd = logfile.indexOf("/>", NOTserverStart);
				String substring = logfile.substring(NOTserverStart, NOTserverEnd);
				NOTserverNew = Integer.parseInt(parse(substring, "NOT=\"", "\""));
				NOTserver+=NOTserverNew;
				NOTserverStart = logfile.indexOf("estimatedGender=\"system\" NOM", NOTserverStart+28);
			}



			String currentMessage = null;
			String currentText = null;
			String currentNickname = null;
			String tag = "";
			
			// Character counts restart for every file.
			int NOC = 0; int TNOC = 0; int NOCserver = 0;

			// Each message body is cleaned exactly as in createChatterProfile before its length is
			// taken.
			for (int j = 0; j < TNOM; j++) {
				currentMessage = 
					parseWithBoundaries(logfile, "<message id=\""+(j+1)+"\"", "</message>");

				currentText = parse(currentMessage, "<messageBody>", "</messageBody>");
				currentNickname = parse(currentMessage, "creator=\"", "\"");

				currentText = currentText.replaceAll("\t", "");
				currentText = currentText.replaceAll("\r", "");
				currentText = currentText.replaceAll("\n", "");



				tag = parseWithBoundaries(currentText, "<nickname", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<nickname", ">");
				}

				currentText = deleteAll(currentText, "</nickname>"); 

				tag = parseWithBoundaries(currentText, "<address", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<address", ">");
				}

				currentText = deleteAll(currentText, "</address>"); 

				currentText = deleteAll(currentText, "<emoticon>"); 

				currentText = deleteAll(currentText, "</emoticon>"); 

				currentText = deleteAll(currentText, "<asteriskExpression>"); 

				currentText = deleteAll(currentText, "</asteriskExpression>"); 

				tag = parseWithBoundaries(currentText, "<img", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<img", ">");
				}

				currentText = deleteAll(currentText, "<roomname>"); 

				currentText = deleteAll(currentText, "</roomname>"); 

				NOC = currentText.length();

				TNOC = TNOC+ NOC;
				
				// Here a system message is any message whose creator ends in system, not only a
				// creator named exactly system.
				if (currentNickname.endsWith("system"))
					NOCserver += NOC;
			}
			
			System.out.println("TNOC: "+TNOC);
			System.out.println("NOCserver: "+NOCserver);
			

			// split keeps a leading empty piece and inner ones. Because readFile ends non-empty
			// text with \r, no trailing piece is dropped, so each split yields one piece more than
			// there are occurrences. Example: 3 <emoticon> and 2 type="emoticon" give 4+3-2 = 5.
			// An empty file gives length 1 for each split, so the count is 0.
			String[] emoticons = logfile.split("<emoticon>");
			String[] imageEmoticons = logfile.split("type=\"emoticon\"");
			int emCount = emoticons.length+imageEmoticons.length-2;

			// Counted the same way: number of pieces minus one.
			String[] asteriskExpressions = logfile.split("<asteriskExpression>");
			int astExCount = asteriskExpressions.length-1;



			try {

				bw.write("<tr><td>"+fileName+"</td>"); bw.newLine();
				bw.write("<td>"+TNOM+"</td>"); bw.newLine();
				// Human values subtract the system totals found above.
				bw.write("<td>"+(TNOM-NOMserver)+"</td>"); bw.newLine();
				bw.write("<td>"+TNOT+"</td>"); bw.newLine();
				bw.write("<td>"+(TNOT-NOTserver)+"</td>"); bw.newLine();


				bw.write("<td>"+TNOC+"</td>"); bw.newLine();
				bw.write("<td>"+(TNOC-NOCserver)+"</td>"); bw.newLine();

				// The cast covers only the numerator, which is enough to make this a float
				// division; with no human messages the result is NaN or Infinity.
				bw.write("<td>"+convertFloat(((float)(TNOT-NOTserver)/(TNOM-NOMserver)))+"</td>"); bw.newLine();

				bw.write("<td>"+emCount+"</td>"); bw.newLine();
				// The quotient is computed before the zero test. Float division by zero does not
				// throw, and the zero case writes a fixed cell instead.
				float quotientEm = (float)TNOM/emCount;
				if (emCount == 0)
					bw.write("<td>0.</td>");
				else
					bw.write("<td>"+convertFloat(quotientEm)+"</td>");
				bw.newLine();

				bw.write("<td>"+astExCount+"</td>"); bw.newLine();
				float quotientAstEx = (float)TNOM/astExCount;
				if (astExCount == 0)
					bw.write("<td>0</td></tr>");
				else
					bw.write("<td>"+convertFloat(quotientAstEx)+"</td></tr>");
				bw.newLine();


			} catch (IOException e2) {
				e2.printStackTrace();
				JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			}


		}

		try {
			ff.getVector().clear();
			bw.write("</table><p>"); bw.newLine();
			bw.newLine();
			bw.write("<b>Legende:</b><br><font size=-1>"); 
			bw.write("<b>TNOM:</b> Die Total Number of Messages, d. h. die Gesamtzahl aller Messages in diesem Logfile.<br>"); bw.newLine();
			bw.write("<b>NOM Human:</b> Anzahl der von Menschen erzeugten Messages (d. h. ohne Systemmeldungen).<br>"); bw.newLine();
			bw.write("<b>TNOT:</b> Die Total Number of Tokens, d. h. die Gesamtzahl aller Tokens in diesem Logfile.<br>"); bw.newLine();
			bw.write("<b>NOT Human:</b> Anzahl der von Menschen erzeugten Tokens (d. h. ohne Systemmeldungen).<br>"); bw.newLine();
			bw.write("<b>TNOC:</b> Die Total Number of Characters, d. h. die Gesamtzahl aller Zeichen in diesem Logfile.<br>"); bw.newLine();
			bw.write("<b>NOC Human:</b> Anzahl der von Menschen erzeugten Zeichen (d. h. ohne Systemmeldungen).<br>"); bw.newLine();
			bw.write("<b>&Oslash;-Länge Message:</b> Die Anzahl aller Tokens geteilt durch die Anzahl aller Messages. Hierbei " +
					"werden die servergenerierten Messages und Tokens herausgerechnet.<br>"); bw.newLine();
			bw.write("<b># Em.:</b> Die Anzahl aller in diesem Logfile vorkommenden Emoticons.<br>"); bw.newLine();
			bw.write("<b>Messages/Em.:</b> Gibt an, alle wie viel Messages durchschnittlich ein Emoticon vorkommt.<br>"); bw.newLine();
			bw.write("<b># AstEx.:</b> Die Anzahl aller in diesem Logfile vorkommenden AsteriskExpressions.<br>"); bw.newLine();
			bw.write("<b>Messages/AstEx.:</b> Gibt an, alle wie viel Messages durchschnittlich eine AsteriskExpression vorkommt.<br>"); bw.newLine();
			bw.write("</body>"); bw.newLine();
			bw.write("</html>");
			bw.flush();
			bw.close();

		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, "Die Ergebnisdatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
		}


		searchDone = true;

		int j = JOptionPane.showConfirmDialog(null, "Alle Logfiles wurden durchsucht! Möchten Sie die Ergebnisdatei öffnen?",
				"Fertig!", JOptionPane.YES_NO_CANCEL_OPTION);
		if (j == JOptionPane.YES_OPTION) {
			BrowserControl.displayURL(output);
		}

	}

	/**
	 * Removes every occurrence of del from text, then folds each run of spaces into one space.
	 * Example: deleteAll("a <x> b", "<x>") gives "a b". Both steps always run, so double spaces
	 * are folded even when del is not found.
	 */
	static String deleteAll(String text, String del) {
		StringBuffer sb = new StringBuffer(text);
		int start = sb.indexOf(del);
		int end = start+del.length();

		while (start != -1 && end != -1) {
			// Each search starts again from the beginning, so an occurrence formed by joining the
			// text around a removed one is removed too. Example: deleting ab from aabb leaves
			// nothing.
			sb = sb.replace(start, end, "");
			start = sb.indexOf(del);
			end = start+del.length();
		}

		// Folding repeats until no double space is left, so four spaces become one.
		int startSpace = sb.indexOf("  ");
		int endSpace = startSpace+2;

		while (startSpace != -1 && endSpace != -1) {
			sb = sb.replace(startSpace, endSpace, " ");
			startSpace = sb.indexOf("  ");
			endSpace = startSpace+2;
		}

		text = sb.toString();
		return text;
	}

	/**
	 * Finds messages that pass the type, user and element filters and match the query. Each hit is
	 * written with its id, source and neighbouring messages, and the matched text and required
	 * elements are marked in red. Messages are stored per file in five parallel vectors indexed by
	 * id, which supply the context before a hit; context after a hit is parsed fresh from the
	 * file.
	 */
	public static void doExtendedSearch() {

		try {
			new File(filePath).getPath();
			new FileFinder(filePath);
		} catch (NullPointerException e1) {
			JOptionPane.showMessageDialog(null, "Ihre Suchanfrage kann erst bearbeitet werden, nachdem Sie einen " +
					"Input-Ordner (Korpusteil) ausgewählt haben, über den die Suche ausgeführt werden soll. Wählen " +
					"Sie einen zu durchsuchenden Ordner und starten Sie Ihre Suche erneut.",
					"Eingabefehler!", JOptionPane.OK_OPTION);
		}


		// The whole query and each AND part are compiled only to test their syntax. A
		// PatternSyntaxException shows a dialog and sets isCancelled and error, so no file is
		// searched and no closing dialog appears.
		try {
			Pattern p = Pattern.compile(searchStringInput);
			String[] patterns = searchStringInput.split("AND"); 
			for (int a = 0; a < patterns.length; a++) {
				String sEinzeln = patterns[a];
				p = Pattern.compile(sEinzeln);
			}
		} catch (PatternSyntaxException pse) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält mindestens einen Fehler.\n" +
					"Falls Sie nach einem der Zeichen & | * + $ \" ( ) [ ] { } ^ \\ suchen möchten, denken Sie " +
					"daran, vor diese das Zeichen \\ zu setzen.",
					"Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}

		// These inputs compile as regular expressions, so they are rejected by name: a lone group
		// of & or | joins nothing.
		if (searchStringInput.equals("&") || searchStringInput.equals("|") || searchStringInput.equals("&&") || searchStringInput.equals("||") ||
				searchStringInput.equals("&&&") || searchStringInput.equals("|||")) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält einen Fehler.\n" +
					"Die Operatoren & und | benötigen mindestens zwei Argumente.",
					"Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}
		// A query of only quotes would become bare word boundaries after the rewrite below.
		if (searchStringInput.equals("\"") || searchStringInput.equals("\"\"")) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält einen Fehler.\n" +
					"Das Zeichen \" stellt eine Wortgrenze dar und kann nicht alleine stehen.", "Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}

		// A slash alone, plain or escaped, is refused with a hint to put quotes around it.
		if (searchStringInput.equals("/") || searchStringInput.equals("\\/")) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält einen Fehler.\n" +
					"Um nach dem Zeichen / zu suchen, setzen Sie bitte davor und " +
			"danach je ein Anführungszeichen: \"/\"", "Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}


		Vector files = ff.getVector();
		ff.print();

		BufferedWriter bw = null;
		String output = outputPath+File.separator+outputFileName+".html";

		try {

			bw = new BufferedWriter(new FileWriter(output));
			bw.write("<html>"); bw.newLine();
			bw.write("<head/>"); bw.newLine();
			bw.write("<body>"); bw.newLine();
			bw.newLine();
			bw.write("<font size=+2><b>Suchkriterien:</b></font><p>");
			bw.newLine();
			bw.write("<table border=1>");
			bw.newLine();
			bw.write("<tr><td><b>Zu durchsuchender Korpusteil:</b></td>");
			bw.newLine();
			bw.write("<td>"+filePath+"</td></tr>");
			bw.newLine();
			bw.write("<tr><td><b>Suchstring:</b></td>");
			bw.newLine();
			if (searchStringInput.equals("")) {
				bw.write("<td><br></td></tr>");
			} else {
				bw.write("<td>"+searchStringInput+"</td></tr>");
			}
			bw.newLine();
			bw.write("<tr><td><b>Spezielle Elemente:</b></td>");
			bw.newLine();
			bw.write("<td>");
			boolean isEmpty = true;
			// Criteria are listed only under the same flag pairs that the filters test, so the
			// page shows what is applied.
			if (mustHaveNickname && mustHaveGeneralNickname) {
				bw.write("Nickname allgemein"+"<br>");
				isEmpty = false;
			}
			if (mustHaveNickname && mustHaveSpecificNickname) {
				bw.write("Nickname speziell: "+specificNickname+"<br>");
				isEmpty = false;
			}
			if (mustHaveEmoticon) {
				bw.write("Emoticon"+"<br>");
				isEmpty = false;
			}
			if (mustHaveAsteriskExpression) {
				bw.write("AsteriskExpression"+"<br>");
				isEmpty = false;
			}
			if (mustHaveAddress && mustHaveGeneralAddress) {
				bw.write("Adressierung allgemein"+"<br>");
				isEmpty = false;
			}
			if (mustHaveAddress && mustHaveSpecificAddress) {
				bw.write("Adressierung speziell an: "+specificAddressee+"<br>");
				isEmpty = false;
			}

			if (isEmpty) {
				bw.write("<br></td></tr>");
			} else {
				bw.write("</td></tr>");
			}

			bw.newLine();
			bw.write("<tr><td><b>Zeige nur Messages vom Typ:</b></td>");
			bw.newLine();
			bw.write("<td>");
			isEmpty = true;
			if (showSystem) {
				bw.write("System"+"<br>");
				isEmpty = false;
			}
			if (showAction) {
				bw.write("Action"+"<br>");
				isEmpty = false;
			}
			if (showActionScript) {
				bw.write("Action_Script"+"<br>");
				isEmpty = false;
			}
			if (showUtterance) {
				bw.write("Utterance"+"<br>");
				isEmpty = false;
			}
			if (showUtteranceScript) {
				bw.write("Utterance_Script"+"<br>");
				isEmpty = false;
			}
			if (showBot) {
				bw.write("Bot"+"<br>");
				isEmpty = false;
			}
			if (isEmpty) {
				bw.write("<br></td></tr>");
			} else {
				bw.write("</td></tr>");
			}

			bw.newLine();
			if (showNickname) {
				bw.write("<tr><td><b>Zeige nur Messages vom Benutzer:</b></td>");
				bw.newLine();
				bw.write("<td>"+showOnlyNicknameUser+"</td></tr>");
			}
			bw.newLine();


			bw.write("<tr><td><b>Message Kontext:</b></td>");
			bw.newLine();
			bw.write("<td>"+messageContext+"</td></tr>");
			bw.write("</table><p><hr><p>");
			bw.newLine();

		} catch (IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
			System.exit(0);
		}

		totalNumberOfFiles = files.size();

		for (int i = 0; i < files.size() && isCancelled != true; i++) {

			currentFile = i + 1;
			String logfile = "";

			String fileLocation = files.elementAt(i).toString();
			// Paths are split at the separator. The folder keeps its trailing separator, and a
			// path without separators gives an empty folder and the whole path as the file name.
			String fileFolder = fileLocation.substring(0, fileLocation.lastIndexOf(File.separatorChar)+1);
			fileName = fileLocation.substring(fileLocation.lastIndexOf(File.separatorChar)+1, fileLocation.length());

			// The folder shown with each hit starts at Plauder or Professionelle when the path
			// holds either, Plauder taking priority. Example with / as separator: /data/Chat
			// Korpus/Plauder/Raum1/ becomes Plauder / Raum1 / .
			int plauderIndex = fileFolder.indexOf("Plauder");
			int profIndex = fileFolder.indexOf("Professionelle");
			String relativeFileFolder = null;

			if (plauderIndex != -1) {
				relativeFileFolder = fileFolder.substring(plauderIndex);
			} else if (profIndex != -1) {
				relativeFileFolder = fileFolder.substring(profIndex);
			} else {
				relativeFileFolder = fileFolder;
			}

			relativeFileFolder = relativeFileFolder.replace(File.separator, " / ");

			System.out.println("Durchsuche Datei: "+fileName);
			GUI.currentFileName = fileName;

			try {
				logfile = readFile(fileLocation);
			} catch (FileNotFoundException e3) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			} catch (IOException e4) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			}

			// As in the profile methods, a file without TNOM ends the whole search at that file.
			int TNOMstart = logfile.indexOf("TNOM");
			if (TNOMstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
				i++;
				break;
			}

			int TNOM = Integer.parseInt(parse(logfile, "TNOM=\"", "\""));

			// One vector per field, indexed by message id; index 0 holds an empty placeholder so
			// that id k is element k.
			Vector timestamps = new Vector(TNOM);
			Vector nicknames = new Vector(TNOM); 
			Vector modes = new Vector(TNOM); 
			Vector texts = new Vector(TNOM); 
			Vector types = new Vector(TNOM); 

			timestamps.add(0,"");
			nicknames.add(0,"");
			modes.add(0,"");
			texts.add(0,"");
			types.add(0,"");

			int startIndex = -1; 
			int endIndex = -1;

			// Messages are handled in id order, and the context code relies on it: every id below
			// the current one has already been stored.
			for (int id = 1; id <= TNOM; id++) {
				String currentMessage = 
					parseWithBoundaries(logfile, "<message id=\""+id+"\"", "</message>");

				// Line breaks, including the \r added by readFile, become spaces, so tags and
				// attributes split over lines can still be found.
				currentMessage = currentMessage.replaceAll("\t", " ");
				currentMessage = currentMessage.replaceAll("\n", " ");
				currentMessage = currentMessage.replaceAll("\r", " ");

				String currentTimestamp = 
					parse(currentMessage, "<timestamp>", "</timestamp>");
				String currentNickname = 
					parse(currentMessage, "creator=\"", "\"");
				String currentText = 
					parse(currentMessage, "<messageBody>", "</messageBody>");
				String currentMode = 
					parse(currentMessage, "<mode>", "</mode>");
				// The type is the text from the first type=" up to the next quote that is followed
				// by a space.
				String currentType = 
					parse(currentMessage, "type=\"", "\" ");


				while (currentMessage.indexOf("  ") != -1) {	
					currentMessage = currentMessage.replaceAll("  ", " ");
				}

				// Only leading spaces are trimmed from the message and its fields; trailing ones
				// stay.
				while (currentMessage.startsWith(" ")) {
					currentMessage = currentMessage.substring(1);
				}
				while (currentText.startsWith(" ")) {
					currentText = currentText.substring(1);
				}
				while (currentTimestamp.startsWith(" ")) {
					currentTimestamp = currentTimestamp.substring(1);
				}
				while (currentMode.startsWith(" ")) {
					currentMode = currentMode.substring(1);
				}
				while (currentNickname.startsWith(" ")) {
					currentNickname = currentNickname.substring(1);
				}
				while (currentType.startsWith(" ")) {
					currentType = currentType.substring(1);
				}

				// Image sources get the prefix Grafiken/. <img src= is 9 characters plus the
				// opening quote, so the insert lands right after the quote. Example: <img
				// src="a.gif" becomes <img src="Grafiken/a.gif". The next search starts 20
				// characters on, beyond the 19 now in front of the name.
				StringBuffer sb = new StringBuffer(currentText);

				int imagePosition = currentText.indexOf("<img src=", 0);

				while (imagePosition != -1) {
					sb = sb.insert(imagePosition+10, "Grafiken/");
					currentText = sb.toString();
					imagePosition = currentText.indexOf("<img src=", imagePosition+20);
				}

				// The copy, with nickname, address, emoticon and asterisk tags removed but images
				// kept, is what context lines show. currentText keeps its tags for the element
				// checks below.
				String currentTextCopy = currentText;



				String tag;


				tag = parseWithBoundaries(currentTextCopy, "<nickname", ">");
				while (tag != "") {
					currentTextCopy = deleteAll(currentTextCopy, tag);
					tag = parseWithBoundaries(currentTextCopy, "<nickname", ">");
				}

				currentTextCopy = deleteAll(currentTextCopy, "</nickname>"); 

				tag = parseWithBoundaries(currentTextCopy, "<address", ">");
				while (tag != "") {
					currentTextCopy = deleteAll(currentTextCopy, tag);
					tag = parseWithBoundaries(currentTextCopy, "<address", ">");
				}

				currentTextCopy = deleteAll(currentTextCopy, "</address>"); 

				currentTextCopy = deleteAll(currentTextCopy, "<emoticon>"); 

				currentTextCopy = deleteAll(currentTextCopy, "</emoticon>"); 


				currentTextCopy = deleteAll(currentTextCopy, "<asteriskExpression>");

				currentTextCopy = deleteAll(currentTextCopy, "</asteriskExpression>");



				// Stored before any filter runs, so skipped messages still appear as context for
				// later hits.
				timestamps.add(id, currentTimestamp);
				nicknames.add(id, currentNickname);
				modes.add(id, currentMode);
				texts.add(id, currentTextCopy);
				types.add(id, currentType);


				// && binds tighter than ||, so each flag pairs with its own type; with every flag
				// off no message passes.
				if (showSystem && currentType.equals("system") || showAction && currentType.equals("action") ||
						showUtterance && currentType.equals("utterance") || showActionScript && currentType.equals("action_script") ||
						showUtteranceScript && currentType.equals("utterance_script") || showBot && currentType.equals("bot")) {

					// Without showNickname every creator passes; with it, only the chosen user
					// passes, ignoring case.
					if (showNickname && currentNickname.equalsIgnoreCase(showOnlyNicknameUser) || !showNickname) {
						// Each check both tests and marks. A result equal to the input, ignoring
						// case, means the element is missing, and continue moves on to the next
						// id.
						if (mustHaveNickname && mustHaveGeneralNickname) {
							String copy = currentText;
							currentText = checkGeneralNickname(currentText);
							if (currentText.equalsIgnoreCase(copy)) {
								continue;
							}
						}
						if (mustHaveNickname && mustHaveSpecificNickname && specificNickname!="") {
							String copy = currentText;
							currentText = checkSpecificNickname(currentText, specificNickname);
							if (currentText.equalsIgnoreCase(copy)) {
								continue;
							}
						}

						// Nickname tags are removed only after the checks, so the red markup the
						// checks inserted stays while the annotation goes.
						tag = parseWithBoundaries(currentText, "<nickname", ">");
						while (tag != "") {
							currentText = deleteAll(currentText, tag);
							tag = parseWithBoundaries(currentText, "<nickname", ">");
						}

						currentText = deleteAll(currentText, "</nickname>");


						if (mustHaveAddress && mustHaveGeneralAddress) {
							String copy = currentText;
							currentText = checkGeneralAddress(currentText);
							if (currentText.equalsIgnoreCase(copy)) {
								continue;
							}
						}
						if (mustHaveAddress && mustHaveSpecificAddress  && specificAddressee!="") {
							String copy = currentText;
							currentText = checkSpecificAddress(currentText, specificAddressee);
							if (currentText.equalsIgnoreCase(copy)) {
								continue;
							}
						}

						// Addresses follow the same order: check first, strip the tags after.
						tag = parseWithBoundaries(currentText, "<address", ">");
						while (tag != "") {
							currentText = deleteAll(currentText, tag);
							tag = parseWithBoundaries(currentText, "<address", ">");
						}

						currentText = deleteAll(currentText, "</address>"); 



						if (mustHaveEmoticon) {
							String copy = currentText;
							currentText = checkEmoticon(currentText);
							if (currentText.equalsIgnoreCase(copy)) {
								// Without an emoticon element, an emoticon image still meets the
								// requirement.
								if (checkImage(currentText) != true)
									continue;
							}
						}

						currentText = deleteAll(currentText, "<emoticon>");
						currentText = deleteAll(currentText, "</emoticon>");


						if (mustHaveAsteriskExpression) {
							String copy = currentText;
							currentText = checkAsteriskExpression(currentText);
							if (currentText.equalsIgnoreCase(copy)) {
								continue;
							}
						}
						currentText = deleteAll(currentText, "<asteriskExpression>");
						currentText = deleteAll(currentText, "</asteriskExpression>");


						// Query rewrite: escaped \$, \* and \" are first hidden behind
						// placeholders so the following steps leave them alone, and at the end
						// they come back as regex escapes.
						searchStringModified = searchStringInput;

						searchStringModified = searchStringModified.replaceAll("\\\\\\$", "mask_DOLLAR");
						searchStringModified = searchStringModified.replaceAll("\\\\\\*", "mask_STERN");
						searchStringModified = searchStringModified.replaceAll("\\\\\\\"", "mask_ANFZ");

						// An unescaped * is dropped, so Haus* searches for Haus.
						searchStringModified = searchStringModified.replaceAll("\\*", "");
						
						// A quote marks a word boundary: "Haus" becomes \bHaus\b.
						searchStringModified = searchStringModified.replaceAll("\"", "\\\\b");

						// Dots are escaped before $ is turned into a dot, so the user's dots stay
						// literal while each $ becomes the dot that matches any one character.
						// Example: 3.5 becomes 3\.5 and Ha$s becomes Ha.s.
						searchStringModified = searchStringModified.replaceAll("\\.", "\\\\.");

						searchStringModified = searchStringModified.replaceAll("\\$", "\\.");

						searchStringModified = searchStringModified.replaceAll("mask_DOLLAR", "\\\\\\$");
						searchStringModified = searchStringModified.replaceAll("mask_STERN", "\\\\\\*");
						searchStringModified = searchStringModified.replaceAll("mask_ANFZ", "\\\\\\\""); 



						// With an empty query, every message that passed the filters is a hit.
						if (!searchStringModified.equals("")) {

							// Each AND part must be found in the marked text. The first miss stops
							// the loop, so searchCounter equals the number of parts only when all
							// were found.
							String[] ss = searchStringModified.split("AND"); 

							boolean foundAllStrings = false;
							int searchCounter = 0;
							boolean foundSingleMatch = false;

							Pattern pSingle = Pattern.compile("");
							for (int a = 0; a < ss.length; a++) {
								String currentSearchString = ss[a];
								pSingle = Pattern.compile(currentSearchString);
								Matcher mSingle = pSingle.matcher(currentText);
								foundSingleMatch = mSingle.find();
								if (foundSingleMatch != true) {
									break;
								}
								searchCounter++;
							}

							if (searchCounter == ss.length) {
								foundAllStrings = true;
							}

							if (foundAllStrings != true) {
								continue;
							}

							String searchStringCopy = searchStringModified; 

							// For marking, the parts become alternatives, so every occurrence of
							// any part is highlighted.
							searchStringCopy = searchStringCopy.replaceAll("AND", "|");


							Pattern p = Pattern.compile(searchStringCopy);

							Matcher m = p.matcher(currentText);
							boolean foundMatch = false;

							// A first match of zero length counts as no hit.
							if (!(m.find() && m.start() != m.end())) {
								continue;
							} else {
								foundMatch = true;
							}

							while (foundMatch == true) {
								startIndex = m.start();
								endIndex = m.end();

								// The closing markup goes at endIndex+25 because the 25-character
								// opening markup now comes before the match.
								StringBuffer currentTextSB = new StringBuffer(currentText);
								currentTextSB = currentTextSB.insert(startIndex, "<b><font color=\"#FF0000\">");
								currentTextSB = currentTextSB.insert(endIndex+25, "</font></b>");
								currentText = currentTextSB.toString();

								m = p.matcher(currentText);
								// The matcher is rebuilt over the changed text and resumes at
								// endIndex+36, just past the inserted closing markup, so the
								// markup itself is never matched. The loop ends once no further
								// match exists.
								if (!m.find(endIndex+36))
									foundMatch = false;
							}

						}

						try {
							bw.write("<font size=+1>Beleg: <b>Message</b> Nr. "+id+" aus <b>Dokument</b> "+fileName+" im <b>Teilkorpus</b> "+relativeFileFolder+"</font><br>");
							bw.newLine();
							bw.write("<table border=\"0\">");
							bw.newLine();

						} catch (IOException e) {
							JOptionPane.showMessageDialog(null, "Die Message Nr. "+id+" der Datei "+fileName+" konnte nicht korrekt " +
									"geschrieben werden!", "Fehler!", JOptionPane.OK_OPTION);
						}

						// Context before the hit runs from id-messageContext, or from 1 when that
						// would fall below the first message. Example: id 2 with context 3 prints
						// message 1 only.
						if (id-messageContext >= 1) {
							for (int j = id-messageContext; j < id; j++) {
								printMessage(timestamps, nicknames, modes, texts, types, j, bw);
							}
						} else {
							for (int j = 1; j<id; j++) {
								printMessage(timestamps, nicknames, modes, texts, types, j, bw);
							}
						}

						// The hit itself is printed with the marked currentText, not the stored
						// copy.
						printCurrentMessage(timestamps, nicknames, modes, types, currentText, id, bw); 

						numberOfResults++;
						
						// These messages are not stored yet, so each one is parsed from the
						// logfile here. Output stops at TNOM. Example: id 9 with context 3 and
						// TNOM 10 prints message 10 only.
						if (id+messageContext <= TNOM) {
							for (int j = id+1; j <= (id+messageContext); j++) {
								currentMessage = 
									parseWithBoundaries(logfile, "<message id=\""+j+"\"", "</message>");

								currentMessage = currentMessage.replaceAll("\t", " ");
								currentMessage = currentMessage.replaceAll("\n", " ");
								currentMessage = currentMessage.replaceAll("\r", " ");

								currentTimestamp = 
									parse(currentMessage, "<timestamp>", "</timestamp>");
								currentNickname = 
									parse(currentMessage, "creator=\"", "\"");
								currentText = 
									parse(currentMessage, "<messageBody>", "</messageBody>");
								currentMode = 
									parse(currentMessage, "<mode>", "</mode>");
								currentType = 
									parse(currentMessage, "type=\"", "\" ");


								while (currentMessage.indexOf("  ") != -1) {	
									currentMessage = currentMessage.replaceAll("  ", " ");
								}

								while (currentMessage.startsWith(" ")) {
									currentMessage = currentMessage.substring(1);
								}
								while (currentText.startsWith(" ")) {
									currentText = currentText.substring(1);
								}
								while (currentTimestamp.startsWith(" ")) {
									currentTimestamp = currentTimestamp.substring(1);
								}
								while (currentMode.startsWith(" ")) {
									currentMode = currentMode.substring(1);
								}
								while (currentNickname.startsWith(" ")) {
									currentNickname = currentNickname.substring(1);
								}
								while (currentType.startsWith(" ")) {
									currentType = currentType.substring(1);
								}


								// All tags, images included, are stripped here, unlike in the main
								// loop's copy.
								tag = parseWithBoundaries(currentText, "<", ">");
								currentTextCopy = currentText;
								while (tag != "") {
									currentTextCopy = deleteAll(currentTextCopy, tag);
									tag = parseWithBoundaries(currentTextCopy, "<", ">");
								}

								// Vector.add(index, …) inserts and shifts. When the main loop
								// later stores its own entry at this id, it pushes these entries
								// right, so for every id up to the current one, element id stays
								// that message's main-loop entry.
								timestamps.add(j, currentTimestamp);
								nicknames.add(j, currentNickname);
								modes.add(j, currentMode);
								texts.add(j, currentTextCopy);
								types.add(j, currentType);

								printMessage(timestamps, nicknames, modes, texts, types, j, bw); 

							}
						} else {
							for (int j = id+1; j<=TNOM; j++) {
								currentMessage = 
									parseWithBoundaries(logfile, "<message id=\""+j+"\"", "</message>");

								currentMessage = currentMessage.replaceAll("\t", " ");
								currentMessage = currentMessage.replaceAll("\n", " ");
								currentMessage = currentMessage.replaceAll("\r", " ");

								currentTimestamp = 
									parse(currentMessage, "<timestamp>", "</timestamp>");
								currentNickname = 
									parse(currentMessage, "creator=\"", "\"");
								currentText = 
									parse(currentMessage, "<messageBody>", "</messageBody>");
								currentMode = 
									parse(currentMessage, "<mode>", "</mode>");
								currentType = 
									parse(currentMessage, "type=\"", "\" ");


								while (currentMessage.indexOf("  ") != -1) {	
									currentMessage = currentMessage.replaceAll("  ", " ");
								}

								while (currentMessage.startsWith(" ")) {
									currentMessage = currentMessage.substring(1);
								}
								while (currentText.startsWith(" ")) {
									currentText = currentText.substring(1);
								}
								while (currentTimestamp.startsWith(" ")) {
									currentTimestamp = currentTimestamp.substring(1);
								}
								while (currentMode.startsWith(" ")) {
									currentMode = currentMode.substring(1);
								}
								while (currentNickname.startsWith(" ")) {
									currentNickname = currentNickname.substring(1);
								}
								while (currentType.startsWith(" ")) {
									currentType = currentType.substring(1);
								}


								tag = parseWithBoundaries(currentText, "<", ">");
								currentTextCopy = currentText;
								while (tag != "") {
									currentTextCopy = deleteAll(currentTextCopy, tag);
									tag = parseWithBoundaries(currentTextCopy, "<", ">");
								}

								timestamps.add(j, currentTimestamp);
								nicknames.add(j, currentNickname);
								modes.add(j, currentMode);
								texts.add(j, currentTextCopy);
								types.add(j, currentType);

								printMessage(timestamps, nicknames, modes, texts, types, j, bw); 

							}
						}
						
						try {
							bw.write("</table><p>");
							bw.newLine();
							bw.write("<hr>");
							bw.newLine();
						} catch (IOException e) {
							JOptionPane.showMessageDialog(null, "Die Message Nr. "+id+" der Datei "+fileName+" konnte nicht korrekt " +
									"geschrieben werden!", "Fehler!", JOptionPane.OK_OPTION);
						}
						
					}

				}

			}

		}

		try {
			bw.write("<font size=+2><b>Gesamtzahl der Treffer: "+numberOfResults+"</b></font>");
			bw.newLine();
			ff.getVector().clear();
			bw.write("</body>");
			bw.newLine();
			bw.write("</html>");
			bw.flush();
			bw.close();
		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, "Die Ergebnisdatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
		}


		searchDone = true;


		// No dialog appears after a query error; otherwise the user is told that nothing matched
		// or is offered the page.
		if (numberOfResults == 0 && error != true) {
			JOptionPane.showMessageDialog(null, "Die ausgewählten Korpusdokumente wurden durchsucht. Leider wurden keine Treffer gefunden.\n" +
					"Variieren Sie gegebenenfalls Ihre Suchanfrage und starten Sie Ihre Suche erneut.",
					"Leider keine Treffer!", JOptionPane.WARNING_MESSAGE);
		} else if (numberOfResults != 0 && error != true) {
			int j = JOptionPane.showConfirmDialog(null, "Alle Logfiles wurden durchsucht! Möchten Sie die Ergebnisdatei öffnen?",
					"Fertig!", JOptionPane.YES_NO_CANCEL_OPTION);
			if (j == JOptionPane.YES_OPTION) {
				BrowserControl.displayURL(output);
			}
		}
	}

	/**
	 * Applies the same filters and query as doExtendedSearch but only counts hits. It then writes
	 * two tables, hits per file and hits per creator, each sorted by count with the largest first.
	 * Unlike the other methods, a file without TNOM is skipped with a dialog and the run goes on.
	 */
	public static void doSimpleSearch() {

		try {
			new File(filePath).getPath();
			new FileFinder(filePath);
		} catch (NullPointerException e1) {
			JOptionPane.showMessageDialog(null, "Ihre Suchanfrage kann erst bearbeitet werden, nachdem Sie einen " +
					"Input-Ordner (Korpusteil) ausgewählt haben, über den die Suche ausgeführt werden soll. Wählen " +
					"Sie einen zu durchsuchenden Ordner und starten Sie Ihre Suche erneut.",
					"Eingabefehler!", JOptionPane.OK_OPTION);
		}


		try {
			Pattern p = Pattern.compile(searchStringInput);
			String[] patterns = searchStringInput.split("AND"); 
			for (int a = 0; a < patterns.length; a++) {
				String sEinzeln = patterns[a];
				p = Pattern.compile(sEinzeln);
			}
		} catch (PatternSyntaxException pse) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält mindestens einen Fehler.\n" +
					"Falls Sie nach einem der Zeichen & | * + $ \" ( ) [ ] { } ^ \\ suchen möchten, denken Sie " +
					"daran, vor diese das Zeichen \\ zu setzen.",
					"Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}

		if (searchStringInput.equals("&") || searchStringInput.equals("|") || searchStringInput.equals("&&") || searchStringInput.equals("||") ||
				searchStringInput.equals("&&&") || searchStringInput.equals("|||")) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält einen Fehler.\n" +
					"Die Operatoren & und | benötigen mindestens zwei Argumente.",
					"Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}
		if (searchStringInput.equals("\"") || searchStringInput.equals("\"\"")) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält einen Fehler.\n" +
					"Das Zeichen \" stellt eine Wortgrenze dar und kann nicht alleine stehen.", "Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}

		if (searchStringInput.equals("/") || searchStringInput.equals("\\/")) {
			JOptionPane.showMessageDialog(null, "Die Syntax Ihrer Anfrage enthält einen Fehler.\n" +
					"Um nach dem Zeichen / zu suchen, setzen Sie bitte davor und danach je ein Anführungszeichen: \"/\"",
					"Fehler!", JOptionPane.OK_OPTION);
			isCancelled = true;
			error = true;
		}


		Vector files = ff.getVector();

		BufferedWriter bw = null;
		String output = outputPath+File.separator+outputFileName+".html";

		try {

			bw = new BufferedWriter(new FileWriter(output));
			bw.write("<html>"); bw.newLine();
			bw.write("<head/>"); bw.newLine();
			bw.write("<body>"); bw.newLine();
			bw.newLine();
			bw.write("<font size=+2><b>Suchkriterien:</b></font><p>");
			bw.newLine();
			bw.write("<table border=1>");
			bw.newLine();
			bw.write("<tr><td><b>Zu durchsuchender Korpusteil:</b></td>");
			bw.newLine();
			bw.write("<td>"+filePath+"</td></tr>");
			bw.newLine();
			bw.write("<tr><td><b>Suchstring:</b></td>");
			bw.newLine();
			if (searchStringInput.equals("")) {
				bw.write("<td><br></td></tr>");
			} else {
				bw.write("<td>"+searchStringInput+"</td></tr>");
			}
			bw.newLine();
			bw.write("<tr><td><b>Spezielle Elemente:</b></td>");
			bw.newLine();
			bw.write("<td>");
			boolean isEmpty = true;
			if (mustHaveNickname && mustHaveGeneralNickname) {
				bw.write("Nickname allgemein"+"<br>");
				isEmpty = false;
			}
			if (mustHaveNickname && mustHaveSpecificNickname) {
				bw.write("Nickname speziell: "+specificNickname+"<br>");
				isEmpty = false;
			}
			if (mustHaveEmoticon) {
				bw.write("Emoticon"+"<br>");
				isEmpty = false;
			}
			if (mustHaveAsteriskExpression) {
				bw.write("AsteriskExpression"+"<br>");
				isEmpty = false;
			}
			if (mustHaveAddress && mustHaveGeneralAddress) {
				bw.write("Adressierung allgemein"+"<br>");
				isEmpty = false;
			}
			if (mustHaveAddress && mustHaveSpecificAddress) {
				bw.write("Adressierung speziell an: "+specificAddressee+"<br>");
				isEmpty = false;
			}

			if (isEmpty) {
				bw.write("<br></td></tr>");
			} else {
				bw.write("</td></tr>");
			}
			bw.newLine();

			bw.write("<tr><td><b>Zeige nur Messages vom Typ:</b></td>");
			bw.newLine();
			bw.write("<td>");
			isEmpty = true;
			if (showSystem) {
				bw.write("System"+"<br>");
				isEmpty = false;
			}
			if (showAction) {
				bw.write("Action"+"<br>");
				isEmpty = false;
			}
			if (showActionScript) {
				bw.write("Action_Script"+"<br>");
				isEmpty = false;
			}
			if (showUtterance) {
				bw.write("Utterance"+"<br>");
				isEmpty = false;
			}
			if (showUtteranceScript) {
				bw.write("Utterance_Script"+"<br>");
				isEmpty = false;
			}
			if (showBot) {
				bw.write("Bot"+"<br>");
				isEmpty = false;
			}
			if (isEmpty) {
				bw.write("<br></td></tr>");
			} else {
				bw.write("</td></tr>");
			}

			if (showNickname) {
				bw.write("<tr><td><b>Zeige nur Messages vom Benutzer:</b></td>");
				bw.newLine();
				bw.write("<td>"+showOnlyNicknameUser+"</td></tr>");
			}
			bw.newLine();


			bw.write("</table><hr><p>");
			bw.newLine();

			bw.write("<font size=+2><b>Die Treffer verteilen sich wie folgt auf die durchsuchten Logfiles:</b></font><p>");
			bw.newLine();
			bw.write("<table border=1>");
			bw.newLine();
			bw.write("<tr><td><b>Dateiname:</b></td>");
			bw.newLine();
			bw.write("<td><b>Treffer:</b></td></tr>");
			bw.newLine();

		} catch (IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
			System.exit(0);
		}

		totalNumberOfFiles = files.size();

		// Parallel vectors: creatorCounts element k is the hit count of creatorNames element k,
		// and fileCounts pairs with fileNames the same way.
		Vector creatorNames = new Vector();
		Vector creatorCounts = new Vector();
		Vector fileNames = new Vector();
		Vector fileCounts = new Vector();



		for (int i = 0; i < files.size() && isCancelled != true; i++) {

			// Reset for each file, so the count stored after the loop belongs to this file alone.
			currentNumberOfResults = 0;
			currentFile = i + 1;
			String logfile = "";

			String fileLocation = files.elementAt(i).toString();
			// This local fileName shadows the static field. The static one keeps its earlier value
			// during this method, and the dialog at the end of the method shows that value.
			String fileName = fileLocation.substring(fileLocation.lastIndexOf(File.separatorChar)+1, fileLocation.length());

			System.out.println("Durchsuche Datei: "+fileName);
			GUI.currentFileName = fileName;

			try {
				logfile = readFile(fileLocation);
			} catch (FileNotFoundException e3) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			} catch (IOException e4) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			}

			// Missing TNOM skips this file only, and the file gets no row in the per-file table.
			int TNOMstart = logfile.indexOf("TNOM");
			if (TNOMstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
			} else {

				int TNOM = Integer.parseInt(parse(logfile, "TNOM=\"", "\""));

				Vector timestamps = new Vector(TNOM);
				Vector nicknames = new Vector(TNOM); 
				Vector modes = new Vector(TNOM); 
				Vector texts = new Vector(TNOM); 
				Vector types = new Vector(TNOM); 

				timestamps.add(0,"");
				nicknames.add(0,"");
				modes.add(0,"");
				texts.add(0,"");
				types.add(0,"");

				int startIndex = -1; 
				int endIndex = -1;

				for (int id = 1; id <= TNOM; id++) {
					String currentMessage = 
						parseWithBoundaries(logfile, "<message id=\""+id+"\"", "</message>");

					currentMessage = currentMessage.replaceAll("\t", " ");
					currentMessage = currentMessage.replaceAll("\n", " ");
					currentMessage = currentMessage.replaceAll("\r", " ");

					String currentTimestamp = 
						parse(currentMessage, "<timestamp>", "</timestamp>");
					String currentNickname = 
						parse(currentMessage, "creator=\"", "\"");
					String currentText = 
						parse(currentMessage, "<messageBody>", "</messageBody>");
					String currentMode = 
						parse(currentMessage, "<mode>", "</mode>");
					String currentType = 
						parse(currentMessage, "type=\"", "\" ");


					while (currentMessage.indexOf("  ") != -1) {	
						currentMessage = currentMessage.replaceAll("  ", " ");
					}

					while (currentMessage.startsWith(" ")) {
						currentMessage = currentMessage.substring(1);
					}
					while (currentText.startsWith(" ")) {
						currentText = currentText.substring(1);
					}
					while (currentTimestamp.startsWith(" ")) {
						currentTimestamp = currentTimestamp.substring(1);
					}
					while (currentMode.startsWith(" ")) {
						currentMode = currentMode.substring(1);
					}
					while (currentNickname.startsWith(" ")) {
						currentNickname = currentNickname.substring(1);
					}
					while (currentType.startsWith(" ")) {
						currentType = currentType.substring(1);
					}

					String currentTextCopy = currentText;

					String tag;


					tag = parseWithBoundaries(currentTextCopy, "<nickname", ">");
					while (tag != "") {
						currentTextCopy = deleteAll(currentTextCopy, tag);
						tag = parseWithBoundaries(currentTextCopy, "<nickname", ">");
					}

					currentTextCopy = deleteAll(currentTextCopy, "</nickname>"); 

					tag = parseWithBoundaries(currentTextCopy, "<address", ">");
					while (tag != "") {
						currentTextCopy = deleteAll(currentTextCopy, tag);
						tag = parseWithBoundaries(currentTextCopy, "<address", ">");
					}

					currentTextCopy = deleteAll(currentTextCopy, "</address>"); 

					currentTextCopy = deleteAll(currentTextCopy, "<emoticon>"); 

					currentTextCopy = deleteAll(currentTextCopy, "</emoticon>"); 


					currentTextCopy = deleteAll(currentTextCopy, "<asteriskExpression>");

					currentTextCopy = deleteAll(currentTextCopy, "</asteriskExpression>");


					timestamps.add(id, currentTimestamp);
					nicknames.add(id, currentNickname);
					modes.add(id, currentMode);
					texts.add(id, currentTextCopy);
					types.add(id, currentType);


					if (showSystem && currentType.equals("system") || showAction && currentType.equals("action") ||
							showUtterance && currentType.equals("utterance") || showActionScript && currentType.equals("action_script") ||
							showUtteranceScript && currentType.equals("utterance_script") || showBot && currentType.equals("bot")) {

						if (showNickname && currentNickname.equalsIgnoreCase(showOnlyNicknameUser) || !showNickname) {
							// The element checks are the same as in doExtendedSearch; any failed
							// check skips the message without counting it.
							if (mustHaveNickname && mustHaveGeneralNickname) {
								String copy = currentText;
								currentText = checkGeneralNickname(currentText);
								if (currentText.equalsIgnoreCase(copy)) {
									continue;
								}
							}
							if (mustHaveNickname && mustHaveSpecificNickname && specificNickname!="") {
								String copy = currentText;
								currentText = checkSpecificNickname(currentText, specificNickname);
								if (currentText.equalsIgnoreCase(copy)) {
									continue;
								}
							}

							tag = parseWithBoundaries(currentText, "<nickname", ">");
							while (tag != "") {
								currentText = deleteAll(currentText, tag);
								tag = parseWithBoundaries(currentText, "<nickname", ">");
							}

							currentText = deleteAll(currentText, "</nickname>");


							if (mustHaveAddress && mustHaveGeneralAddress) {
								String copy = currentText;
								currentText = checkGeneralAddress(currentText);
								if (currentText.equalsIgnoreCase(copy)) {
									continue;
								}
							}
							if (mustHaveAddress && mustHaveSpecificAddress  && specificAddressee!="") {
								String copy = currentText;
								currentText = checkSpecificAddress(currentText, specificAddressee);
								if (currentText.equalsIgnoreCase(copy)) {
									continue;
								}
							}

							tag = parseWithBoundaries(currentText, "<address", ">");
							while (tag != "") {
								currentText = deleteAll(currentText, tag);
								tag = parseWithBoundaries(currentText, "<address", ">");
							}

							currentText = deleteAll(currentText, "</address>"); 



							if (mustHaveEmoticon) {
								String copy = currentText;
								currentText = checkEmoticon(currentText);
								if (currentText.equalsIgnoreCase(copy)) {
									if (checkImage(currentText) != true)
										continue;
								}
							}

							currentText = deleteAll(currentText, "<emoticon>");
							currentText = deleteAll(currentText, "</emoticon>");


							if (mustHaveAsteriskExpression) {
								String copy = currentText;
								currentText = checkAsteriskExpression(currentText);
								if (currentText.equalsIgnoreCase(copy)) {
									continue;
								}
							}
							currentText = deleteAll(currentText, "<asteriskExpression>");
							currentText = deleteAll(currentText, "</asteriskExpression>");


							searchStringModified = searchStringInput;

							searchStringModified = searchStringModified.replaceAll("\\\\\\$", "mask_DOLLAR");
							searchStringModified = searchStringModified.replaceAll("\\\\\\*", "mask_STERN");
							searchStringModified = searchStringModified.replaceAll("\\\\\\\"", "mask_ANFZ");


							searchStringModified = searchStringModified.replaceAll("\\*", "");
							
							searchStringModified = searchStringModified.replaceAll("\"", "\\\\b");
							
							searchStringModified = searchStringModified.replaceAll("\\.", "\\\\.");

							searchStringModified = searchStringModified.replaceAll("\\$", "\\.");


							searchStringModified = searchStringModified.replaceAll("mask_DOLLAR", "\\\\\\$");
							searchStringModified = searchStringModified.replaceAll("mask_STERN", "\\\\\\*");
							searchStringModified = searchStringModified.replaceAll("mask_ANFZ", "\\\\\\\""); 	


							Pattern p = Pattern.compile(searchStringModified);

							if (!searchStringModified.equals("")) {

								String[] ss = searchStringModified.split("AND"); 

								boolean foundAllStrings = false;
								int searchCounter = 0;
								boolean foundSingleMatch = false;

								Pattern pSingle = Pattern.compile("");
								for (int a = 0; a < ss.length; a++) {
									String currentSearchString = ss[a];
									pSingle = Pattern.compile(currentSearchString);
									Matcher mSingle = pSingle.matcher(currentText);
									foundSingleMatch = mSingle.find();
									if (foundSingleMatch != true) {
										break;
									}
									searchCounter++;
								}

								if (searchCounter == ss.length) {
									foundAllStrings = true;
								}

								if (foundAllStrings != true) {
									continue;
								}

								String searchStringCopy = searchStringModified; 

								searchStringCopy = searchStringCopy.replaceAll("AND", "|");


								p = Pattern.compile(searchStringCopy);

								Matcher m = p.matcher(currentText);
								boolean foundMatch = false;

								if (!(m.find() && m.start() != m.end())) {
									continue;
								} else {
									foundMatch = true;
								}

								// This loop only walks the matches and prints their positions to
								// the console; it changes nothing in the output.
								while (foundMatch == true) {
									startIndex = m.start();
									endIndex = m.end();

									System.out.println("start: "+startIndex);
									System.out.println("end: "+endIndex);

									m = p.matcher(currentText);
									if (!m.find(endIndex))
										foundMatch = false;
								}

							}

							// A new creator is appended with count 0 at its own index, and every
							// hit then adds one. Creators are compared exactly, so case variants
							// are counted apart.
							int index = -1;
							index = creatorNames.indexOf(currentNickname);
							if (creatorNames.contains(currentNickname) != true) {
								creatorNames.add(currentNickname);
								index = creatorNames.indexOf(currentNickname);
								creatorCounts.add(index, new Integer(0));
							}

							int counter = ((Integer) creatorCounts.elementAt(index)).intValue();
							counter++;
							creatorCounts.set(index, new Integer(counter));

							numberOfResults++;
							currentNumberOfResults++;

						}



					}

				}

				// Every file that has TNOM gets a row, including files with no hits.
				fileNames.add(fileName);
				fileCounts.add(new Integer(currentNumberOfResults));

			}

		}

		// Bubble sort, descending by count, moving names along with counts. Only strictly smaller
		// counts swap, so equal counts keep their first-seen order. Example: counts 2, 5, 5 end as
		// 5, 5, 2, with the two fives in their original order.
		for(int i = 0; i < fileNames.size()-1; i++) {
			for(int j = 0; j < fileNames.size()-i-1; j++) {
				int firstCount = ((Integer)fileCounts.get(j)).intValue();
				int secondCount = ((Integer)fileCounts.get(j+1)).intValue();

				String firstName = fileNames.get(j).toString();
				String secondName = fileNames.get(j+1).toString();

				if (firstCount < secondCount) {
					fileCounts.set(j, new Integer(secondCount));
					fileCounts.set(j+1, new Integer(firstCount));
					fileNames.set(j, secondName);
					fileNames.set(j+1, firstName);
				}
			}
		}

		try {
			for (int v = 0; v < fileNames.size(); v++) {
				bw.write("<tr><td>"+fileNames.get(v)+"</td>"); bw.newLine();
				bw.write("<td>"+fileCounts.get(v)+"</td></tr>"); bw.newLine();
			}
			bw.write("<tr><td><b>Summe</b></td>"); bw.newLine();
			bw.write("<td><b>"+numberOfResults+"</b></td></tr>"); bw.newLine();
			bw.write("</table><hr>"); bw.newLine();

			bw.write("<font size=+2><b>Die gefundenen Messages wurden von folgenden Chattern produziert:</b></font><p>");
			bw.newLine();
			bw.write("<table border=1>");
			bw.newLine();
			bw.write("<tr><td><b>Name:</b></td>");
			bw.newLine();
			bw.write("<td><b>Anzahl:</b></td></tr>");
			bw.newLine();			

			// Creators are sorted the same way before printing.
			for(int i = 0; i < creatorNames.size()-1; i++) {
				for(int j = 0; j < creatorNames.size()-i-1; j++) {
					int firstCount = ((Integer)creatorCounts.get(j)).intValue();
					int secondCount = ((Integer)creatorCounts.get(j+1)).intValue();

					String firstName = creatorNames.get(j).toString();
					String secondName = creatorNames.get(j+1).toString();

					if (firstCount < secondCount) {
						creatorCounts.set(j, new Integer(secondCount));
						creatorCounts.set(j+1, new Integer(firstCount));
						creatorNames.set(j, secondName);
						creatorNames.set(j+1, firstName);
					}
				}
			}

			// summe is added up from the printed counts rather than taken from numberOfResults.
			int summe = 0;

			for (int v = 0; v < creatorNames.size(); v++) {
				bw.write("<tr><td>"+creatorNames.get(v)+"</td>"); bw.newLine();
				bw.write("<td>"+creatorCounts.get(v)+"</td></tr>"); bw.newLine();
				summe = summe + ((Integer)creatorCounts.get(v)).intValue();
			}
			bw.write("<tr><td><b>Summe</b></td>"); bw.newLine();
			bw.write("<td><b>"+summe+"</b></td></tr>"); bw.newLine();
			bw.write("</table>"); 

		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Die aktuelle Zeile der Datei "+fileName+" konnte nicht korrekt " +
					"geschrieben werden!", "Fehler!", JOptionPane.OK_OPTION);
		}

		try {
			ff.getVector().clear();
			bw.write("</body>");
			bw.newLine();
			bw.write("</html>");
			bw.flush();
			bw.close();
		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, "Die Ergebnisdatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
		}


		searchDone = true;

		if (numberOfResults == 0 && error != true) {
			JOptionPane.showMessageDialog(null, "Die ausgewählten Korpusdokumente wurden durchsucht. Leider wurden keine Treffer gefunden.\n" +
					"Variieren Sie gegebenenfalls Ihre Suchanfrage und starten Sie Ihre Suche erneut.",
					"Leider keine Treffer!", JOptionPane.WARNING_MESSAGE);
		} else if (numberOfResults != 0 && error != true) {
			int j = JOptionPane.showConfirmDialog(null, "Alle Logfiles wurden durchsucht! Möchten Sie die Ergebnisdatei öffnen?",
					"Fertig!", JOptionPane.YES_NO_CANCEL_OPTION);
			if (j == JOptionPane.YES_OPTION) {
				BrowserControl.displayURL(output);
			}
		}
	}

	/**
	 * Returns the text between the first startMarker and the next endMarker after it, markers
	 * excluded, or "" when the start marker is missing or no end marker follows. Example: in a
	 * TNOM="12" b, the markers TNOM=" and " give 12. An empty startMarker makes the result start
	 * at index 0.
	 */
	public static String parse(String file, String startMarker, String endMarker) {
		// start is computed before the missing-marker test. When the marker is absent, start is
		// startMarker.length()-1 and serves only for the end search, whose result is then ignored.
		int start = file.indexOf(startMarker)+startMarker.length();
		int end = file.indexOf(endMarker, start);

		if ((file.indexOf(startMarker) == -1) || (end) == -1)
			return "";

		return file.substring(start, end);
	}

	/**
	 * Like parse but keeps both markers in the result: from the first startMarker through the end
	 * of the first endMarker after it. Returns "" when the start marker is missing. Example: in x
	 * <nickname baseform="a">b, the markers <nickname and > give <nickname baseform="a">.
	 */
	public static String parseWithBoundaries(String file, String startMarker, String endMarker) {
		int start = file.indexOf(startMarker);
		// end is searched from start, so an endMarker that appears before the start marker is
		// ignored.
		int end = file.indexOf(endMarker, start)+endMarker.length();

		if ((start == -1) || (end) == -1)
			return "";

		return file.substring(start, end);
	}

	/**
	 * Writes the hit as a five-cell table row: id, timestamp, nickname, mode, and the given text
	 * in blue. Metadata comes from the vectors at index id, so the message must already be stored
	 * there. The text is passed in because the stored copy lacks the red markup.
	 */
	static void printCurrentMessage(Vector timestamps, Vector nicknames, Vector modes, Vector types, String text, int id, BufferedWriter bw) {
		try {
			bw.write("<tr>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();
			bw.write(id+"<br>");
			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();
			if (timestamps.elementAt(id) != "") {
				bw.write("<I>"); bw.write(timestamps.elementAt(id).toString());
				bw.write("</I> ");
			} else {
				bw.write("<br>");
			}
			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();

			// The nickname is shown only for utterance and system messages; other types get an
			// empty cell.
			if (types.elementAt(id).toString().equals("utterance") || types.elementAt(id).toString().equals("system")) {
				if (nicknames.elementAt(id) != "") {
					bw.write("<B>"); bw.write(nicknames.elementAt(id).toString());
					bw.write("</B>");
				}
			} else {
				bw.write("<br>");
			}


			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();

			if (modes.elementAt(id) != "") {
				bw.write(modes.elementAt(id).toString());
			} else {
				bw.write("<br>");
			}
			bw.write("</td valign=TOP>"); bw.newLine();

			bw.write("<td>"); bw.newLine();
			bw.write("<font color=\"#0000FF\">");
			bw.write(text);
			bw.write("</font><br>"); bw.newLine();
			bw.write("</td>"); bw.newLine();

			bw.write("</tr>"); bw.newLine();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Die Message Nr. "+id+" der Datei "+fileName+" konnte nicht korrekt " +
					"geschrieben werden!", "Fehler!", JOptionPane.OK_OPTION);
		}

	}

	/**
	 * Writes a context row from the stored vectors. The layout matches printCurrentMessage, except
	 * that the text is the stored tag-free copy in the default color. id must be below the
	 * vectors' size, or elementAt throws ArrayIndexOutOfBoundsException.
	 */
	static void printMessage(Vector timestamps, Vector nicknames, Vector modes, Vector texts, Vector types, int id, BufferedWriter bw) {
		try {
			bw.write("<tr>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();
			bw.write(id+"<br>");
			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();
			// A missing timestamp, for which parse returned "", writes <br> instead.
			if (timestamps.elementAt(id) != "") {
				bw.write("<I>"); bw.write(timestamps.elementAt(id).toString());
				bw.write("</I>");
			} else {
				bw.write("<br>");
			}
			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();

			if (types.elementAt(id).toString().equals("utterance") || types.elementAt(id).toString().equals("system")) {
				if (nicknames.elementAt(id) != "") {
					bw.write("<B>"); bw.write(nicknames.elementAt(id).toString());
					bw.write("</B>");
				}
			} else {
				bw.write("<br>");
			}

			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();

			if (modes.elementAt(id) != "") {
				bw.write(modes.elementAt(id).toString());
			} else {
				bw.write("<br>");
			}
			bw.write("</td>"); bw.newLine();

			bw.write("<td valign=TOP>"); bw.newLine();
			bw.write(texts.elementAt(id).toString());
			bw.write("<br>"); bw.newLine();
			bw.write("</td>"); bw.newLine();

			bw.write("</tr>"); bw.newLine();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Die Message Nr. "+id+" der Datei "+fileName+" konnte nicht korrekt " +
					"geschrieben werden!", "Fehler!", JOptionPane.OK_OPTION);
		}
	}

	/**
	 * Reads the file line by line with the platform default charset and puts \r after each line,
	 * so non-empty results always end with \r. Open and read errors are caught here and printed,
	 * and the method returns whatever was read before the failure, possibly "".
	 */
	public static String readFile(String filePath) throws FileNotFoundException, IOException {

		StringBuffer contentOfFile = new StringBuffer();

		BufferedReader br;

		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));

			String s;

			while ((s = br.readLine()) != null) {
				contentOfFile.append(s+"\r");
			}
			br.close();

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		return contentOfFile.toString();
	}

	/**
	 * Only the field changes; ff, built in the static block, is not rebuilt here.
	 */
	public static void setFilePath(String path) {
		filePath = path;
	}

	public static void setMessageContext(int context) {
		messageContext = context;
	}

	public static void setNumberOfSearchStrings(int count) {
		numberOfSearchStrings = count;
	}

	public static void setOutputFileName(String name) {
		outputFileName = name;
	}

	public static void setOutputPath(String path) {
		outputPath = path;
	}

	/**
	 * Stored as typed; both search methods validate and rewrite it at run time.
	 */
	public static void setSearchString(String searchString) {
		searchStringInput = searchString;
	}

	/**
	 * Writes every message of every file as a table in the page, in id order, with timestamp,
	 * creator, head nickname, mode and text, using the message's color attribute. Nothing is
	 * filtered, and numberOfResults counts the files written.
	 */
	public static void textOutput() {

		try {
			new File(filePath).getPath();
			new FileFinder(filePath);
		} catch (NullPointerException e1) {
			JOptionPane.showMessageDialog(null, "Ihre Suchanfrage kann erst bearbeitet werden, nachdem Sie einen " +
					"Input-Ordner (Korpusteil) ausgewählt haben, über den die Suche ausgeführt werden soll. Wählen " +
					"Sie einen zu durchsuchenden Ordner und starten Sie Ihre Suche erneut.",
					"Eingabefehler!", JOptionPane.OK_OPTION);
		}

		Vector files = ff.getVector();

		ff.print();

		BufferedWriter bw = null;
		String output = outputPath+File.separator+outputFileName+".html";

		try {

			bw = new BufferedWriter(new FileWriter(output));
			bw.write("<html>"); bw.newLine();
			bw.write("<head/>"); bw.newLine();
			bw.write("<body>"); bw.newLine();
			bw.newLine();
			bw.write("<b>Zu durchsuchender Korpusteil: </b>"+filePath+"<p>");
			bw.newLine();

		} catch (IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(null, "Die Ausgabedatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
			System.exit(0);
		}

		totalNumberOfFiles = files.size();

		for (int i = 0; i < files.size() && isCancelled != true; i++) {

			currentFile = i + 1;

			String logfile = "";

			String fileLocation = files.elementAt(i).toString();

			fileName = fileLocation.substring(fileLocation.lastIndexOf(File.separatorChar)+1, fileLocation.length());
			String fileFolder = fileLocation.substring(0, fileLocation.lastIndexOf(File.separatorChar)+1);

			fileFolder = "file:///"+fileFolder;



			System.out.println("Durchsuche Datei: "+fileName);
			GUI.currentFileName = fileName;

			// The file heading and the start of the table are written in the same try as the read.
			try {
				logfile = readFile(fileLocation);
				bw.write("<font size=+1><b>Dateiname:</b> "+fileName+"</font><br>");
				bw.write("<table>"); 
			} catch (FileNotFoundException e3) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			} catch (IOException e4) {
				JOptionPane.showMessageDialog(null, "Das Logfile "+fileName+" kann nicht geöffnet werden!",
						"Fehler!", JOptionPane.OK_OPTION);
				System.exit(0);
			}


			int TNOMstart = logfile.indexOf("TNOM");
			if (TNOMstart == -1) {
				JOptionPane.showMessageDialog(null, "Die Datei "+fileName+" wurde nicht korrekt annotiert und kann daher " +
				"nicht durchsucht werden!", "Fehler!", JOptionPane.OK_OPTION);
				i++;
				break;
			}

			int TNOM = Integer.parseInt(parse(logfile, "TNOM=\"", "\""));

			for (int id = 1; id <= TNOM; id++) {
				String currentMessage = 
					parseWithBoundaries(logfile, "<message id=\""+id+"\"", "</message>");

				currentMessage = currentMessage.replaceAll("\t", " ");
				currentMessage = currentMessage.replaceAll("\n", " ");
				currentMessage = currentMessage.replaceAll("\r", " ");

				String currentTimestamp = 
					parse(currentMessage, "<timestamp>", "</timestamp>");
				String currentCreator = 
					parse(currentMessage, "creator=\"", "\"");
				String currentText = 
					parse(currentMessage, "<messageBody>", "</messageBody>");
				String currentMode = 
					parse(currentMessage, "<mode>", "</mode>");
				String currentType = 
					parse(currentMessage, "type=\"", "\" ");
				// The color is taken from the first color=" attribute in the message, up to a
				// quote followed by >. Without one, black is used.
				String currentColor = 
					parse(currentMessage, "color=\"", "\">");
				String messageHead = 
					parse(currentMessage, "<messageHead>", "</messageHead>");
				// The nickname is the one inside messageHead. It is shown only when it differs
				// from the creator.
				String currentNickname = 
					parse(messageHead, "<nickname>", "</nickname>");


				if (currentColor == "") {
					currentColor = "black";
				}
				
				while (currentMessage.indexOf("  ") != -1) {	
					currentMessage = currentMessage.replaceAll("  ", " ");
				}

				while (currentMessage.startsWith(" ")) {
					currentMessage = currentMessage.substring(1);
				}
				while (currentText.startsWith(" ")) {
					currentText = currentText.substring(1);
				}
				while (currentTimestamp.startsWith(" ")) {
					currentTimestamp = currentTimestamp.substring(1);
				}
				while (currentMode.startsWith(" ")) {
					currentMode = currentMode.substring(1);
				}
				while (currentCreator.startsWith(" ")) {
					currentCreator = currentCreator.substring(1);
				}
				while (currentNickname.startsWith(" ")) {
					currentNickname = currentNickname.substring(1);
				}
				while (currentType.startsWith(" ")) {
					currentType = currentType.substring(1);
				}


				String tag;


				// Annotation tags are stripped for display, but images stay and get their
				// Grafiken/ prefix below.
				tag = parseWithBoundaries(currentText, "<nickname", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<nickname", ">");
				}

				currentText = deleteAll(currentText, "</nickname>"); 

				tag = parseWithBoundaries(currentText, "<address", ">");
				while (tag != "") {
					currentText = deleteAll(currentText, tag);
					tag = parseWithBoundaries(currentText, "<address", ">");
				}

				currentText = deleteAll(currentText, "</address>"); 

				currentText = deleteAll(currentText, "<emoticon>"); 

				currentText = deleteAll(currentText, "</emoticon>"); 

				currentText = deleteAll(currentText, "<asteriskExpression>");

				currentText = deleteAll(currentText, "</asteriskExpression>");





				StringBuffer sb = new StringBuffer(currentText);

				int imagePosition = currentText.indexOf("<img src=", 0);

				while (imagePosition != -1) {
					sb = sb.insert(imagePosition+10, "Grafiken/");
					currentText = sb.toString();
					imagePosition = currentText.indexOf("<img src=", imagePosition+20);
				}



				try {
					bw.write("<tr>"); bw.newLine();

					bw.write("<td valign=TOP>"); bw.newLine();
					bw.write(id+"<br>");
					bw.write("</td>"); bw.newLine();

					bw.write("<td valign=TOP>"); bw.newLine();
					if (currentTimestamp != "") {
						bw.write("<I>"); bw.write(currentTimestamp);
						bw.write("</I>");
					} else {
						bw.write("<br>");
					}
					bw.write("</td>"); bw.newLine();

					bw.write("<td valign=TOP>"); bw.newLine();

					bw.write("<font color=\""+currentColor+"\">");
					if (currentType.equals("utterance") || currentType.equals("system")) {
						if (currentCreator != "") {
							bw.write("<B>"); bw.write(currentCreator);
							bw.write("</B>");
						}
					} else {
						bw.write("<br>");
					}
					bw.write("</font>");
					bw.write("</td>"); bw.newLine();

					bw.write("<td valign=TOP>"); bw.newLine();
					if (currentNickname != "" && !currentNickname.equals(currentCreator)) {
						bw.write(currentNickname);
					} else {
						bw.write("<br>");
					}
					bw.write("</td>"); bw.newLine();

					bw.write("<td valign=TOP>"); bw.newLine();
					if (currentMode != "") {
						bw.write("<font color=\"666666\">"); bw.write(currentMode); bw.write("</font>");
					} else {
						bw.write("<br>");
					}
					bw.write("</td>"); bw.newLine();

					bw.write("<td valign=TOP>"); bw.newLine();
					bw.write("<font color=\""+currentColor+"\">");
					bw.write(currentText);
					bw.write("</font><br>"); bw.newLine();
					bw.write("</td>"); bw.newLine();

					bw.write("</tr>"); bw.newLine();

				} catch (IOException e) {
					JOptionPane.showMessageDialog(null, "Die Message Nr. "+id+" der Datei "+fileName+" konnte nicht korrekt " +
							"geschrieben werden!", "Fehler!", JOptionPane.OK_OPTION);
				}




			}

			// Counted per file, so the no-hits dialog appears only when no file reached this
			// point.
			numberOfResults++;

			try {
				bw.write("</table><hr>"); bw.newLine();
				bw.write("<p>");
				bw.newLine();
			} catch (IOException io) {
				JOptionPane.showMessageDialog(null, "Die Ergebnisdatei konnte nicht erstellt werden!",
						"Fehler!", JOptionPane.OK_OPTION);
			}


		}



		try {
			ff.getVector().clear();
			bw.write("</body>");
			bw.newLine();
			bw.write("</html>");
			bw.flush();
			bw.close();
		} catch (IOException io) {
			JOptionPane.showMessageDialog(null, "Die Ergebnisdatei konnte nicht erstellt werden!",
					"Fehler!", JOptionPane.OK_OPTION);
		}


		searchDone = true;

		// Unlike in the search methods, the error flag is not consulted here.
		if (numberOfResults == 0) {
			JOptionPane.showMessageDialog(null, "Die ausgewählten Korpusdokumente wurden durchsucht. Leider wurden keine Treffer gefunden.\n" +
					"Variieren Sie gegebenenfalls Ihre Suchanfrage und starten Sie Ihre Suche erneut.",
					"Leider keine Treffer!", JOptionPane.WARNING_MESSAGE);
		} else {
			int j = JOptionPane.showConfirmDialog(null, "Alle Logfiles wurden durchsucht! Möchten Sie die Ergebnisdatei öffnen?",
					"Fertig!", JOptionPane.YES_NO_CANCEL_OPTION);
			if (j == JOptionPane.YES_OPTION) {
				BrowserControl.displayURL(output);
			}
		}

	}

}
