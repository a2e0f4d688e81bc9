/*
 * Swing applet that re-evaluates a regular expression against a test string whenever a key is
 * released in either text field, and writes the result into a read-only styled pane. `init` builds
 * the layout and stores the two fields and the pane. `keyReleased` relies on those fields, so
 * `init` must run before any key event. Each update clears the pane, then shows either a red
 * syntax error, the whole-string match with its groups, every found match highlighted in place, or
 * a no-match note.
 */
package com.lanrotra.regexpapplet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * This class extends JApplet so that it can be embedded into a web page or desktop application running java.
 * To work as an Applet, it allows the user to type a regular expression pattern and a string to match against.
 * The output then shows whether the string matches the pattern and the local substring matches.
 * 
 */
public class RegExpApplet extends JApplet implements KeyListener {

	private static final long serialVersionUID = 728822290906631984L;

	private JTextField patternField;

	private JTextField stringToMatchField;

	private DocumentPane documentPane;

	public RegExpApplet() {

	}

	public void init() {
		super.init();
		getContentPane().setLayout(new GridBagLayout());
		// One constraints object is reused for every component, so any value not reset before an
		// `add` carries over from the previous one.
		GridBagConstraints c = new GridBagConstraints();
		
		c.fill = GridBagConstraints.HORIZONTAL;

		JLabel patternLabel = new JLabel("Pattern:");
		c.weightx = 0.1;
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		getContentPane().add(patternLabel, c);

		patternField = new JTextField("");
		patternField.addKeyListener(this);
		c.weightx = 0.9;
		c.gridx = 1;
		c.gridy = 0;
		getContentPane().add(patternField, c);

		JLabel stringToMatchLabel = new JLabel("String to match:");
		c.weightx = 0.1;
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		getContentPane().add(stringToMatchLabel, c);

		
		stringToMatchField = new JTextField("");		
		stringToMatchField.addKeyListener(this);
		c.weightx = 0.9;
		c.gridx = 1;
		c.gridy = 1;
		getContentPane().add(stringToMatchField, c);

		documentPane = new DocumentPane("", 200, 300);
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = 2;
		// `gridwidth` is only widened here, so the scroll pane spans both the label and field
		// columns.
		c.gridwidth=2;
		JScrollPane documentPaneScroll = new JScrollPane(documentPane,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		documentPaneScroll.setMinimumSize(new Dimension(200, 300));
		getContentPane().add(documentPaneScroll, c);

	}

	public void keyTyped(KeyEvent event) {

	}

	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
		if (event.getSource().equals(patternField)
				|| event.getSource().equals(stringToMatchField)) {
			updateDocumentPane();
		}
	}

	private void updateDocumentPane() {
		documentPane.clear();
		String stringToMatch = stringToMatchField.getText();
		Pattern pattern = null;

		try {
			pattern = Pattern.compile(patternField.getText());
		} catch (PatternSyntaxException e) {
			documentPane.appendColouredText(e.getMessage(), Color.RED);
			return;
		}

		// With an empty test string nothing is written, even when the pattern could match empty
		// input.
		if (stringToMatch.length() > 0) {
			Matcher matcher = pattern.matcher(stringToMatch);
			// Check for a whole-string match first, otherwise list every match found
			if (!matcher.matches()) {
				// `matches()` moved the matcher's state, so it is reset so that `find` searches
				// from index 0 again.
				matcher.reset();
				if (matcher.find()) {
					int matchNumber = 1;
					// Each pass prints the current match before calling `find`, so the first match
					// found above is not skipped. For example, pattern "a" on "bab" prints only
					// Match 1.
					while (true) {
						documentPane.appendText("Match "
								+ (matchNumber++) + ":  ");
						displayMatch(stringToMatch, matcher.start(),
								matcher.end());
						if (matcher.groupCount() > 0) {
							displayGroups(matcher);
						}
						if (!matcher.find()) {
							break;
						}
					}
				} else {
					documentPane.display("No match found in string.");
				}
			} else {
				documentPane.display("Matched entire region.");
				// This runs even with no capturing groups, in which case it prints only group 0,
				// the whole string.
				displayGroups(matcher);
			}
		}
	}

	private void displayGroups(Matcher matcher) {
		// `groupCount` excludes group 0, so the bound adds one. For example, pattern "(a)(b)"
		// prints groups 0 to 2.
		for (int i = 0; i < matcher.groupCount() + 1; i++) {
			documentPane.appendText("Group " + i + ":  ");
			documentPane.appendText(matcher.group(i));
			documentPane.appendNewLine();
		}
	}

	private void displayMatch(String stringToMatch, int start, int end) {
		// The string is split into three parts around the match. For example, "bab" with start 1
		// and end 2 gives "b", "a" and "b".
		String beforeMatch = stringToMatch.substring(0, start);
		String match = stringToMatch.substring(start, end);
		String afterMatch = stringToMatch.substring(end);

		documentPane.appendText(beforeMatch);
		
		documentPane.appendColouredTextWithBackground(match, Color.BLACK, Color.YELLOW);
		// `display` ends the line, so each match gets its own line before its groups.
		documentPane.display(afterMatch);
	}
}
