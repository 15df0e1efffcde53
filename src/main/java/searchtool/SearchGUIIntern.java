package searchtool;

/**
 * SearchGUI unter anderem Namen; die SearchGUIIntern_*-Adapter rufen dessen Handler auf.
 */
public class SearchGUIIntern extends SearchGUI {
}
