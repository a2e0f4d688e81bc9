package com.lanrotra.regexpapplet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the applet as its host does: init(), then edits in the two fields, each followed by the
 * key release that the fields' registered listeners receive. Needs a display (xvfb-run).
 */
public class RegExpAppletTest {

	private static final String EOL = System.getProperty("line.separator");

	private JTextField patternField;

	private JTextField stringToMatchField;

	private StyledDocument output;

	@BeforeEach
	public void initApplet() {
		RegExpApplet applet = new RegExpApplet();
		applet.init();
		// init() adds the pattern field, the string field and the scroll pane at these places.
		patternField = (JTextField) applet.getContentPane().getComponent(1);
		stringToMatchField = (JTextField) applet.getContentPane().getComponent(3);
		JScrollPane scroll = (JScrollPane) applet.getContentPane().getComponent(4);
		output = ((DocumentPane) scroll.getViewport().getView()).getStyledDocument();
	}

	/**
	 * Sets the field's text and hands a key release to the listeners that init() registered on it.
	 */
	private void type(JTextField field, String text) {
		field.setText(text);
		KeyEvent release = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED,
				KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : field.getKeyListeners()) {
			listener.keyReleased(release);
		}
	}

	private String outputText() throws BadLocationException {
		return output.getText(0, output.getLength());
	}

	private AttributeSet attributesAt(String text, int fromIndex) throws BadLocationException {
		return output.getCharacterElement(outputText().indexOf(text, fromIndex)).getAttributes();
	}

	@Test
	public void wholeStringMatchShowsEveryGroup() throws BadLocationException {
		type(patternField, "(a)(b)c");
		type(stringToMatchField, "abc");
		assertEquals("Matched entire region." + EOL + "Group 0:  abc" + EOL + "Group 1:  a" + EOL
				+ "Group 2:  b" + EOL, outputText());
	}

	@Test
	public void matchesInsideStringAreHighlightedWithTheirGroups() throws BadLocationException {
		type(stringToMatchField, "xabyab");
		type(patternField, "a(b)");
		assertEquals("Match 1:  xabyab" + EOL + "Group 0:  ab" + EOL + "Group 1:  b" + EOL
				+ "Match 2:  xabyab" + EOL + "Group 0:  ab" + EOL + "Group 1:  b" + EOL, outputText());
		// Line 1 highlights the first "ab", line 2 the second; the text around them stays plain.
		assertEquals(Color.YELLOW, attributesAt("ab", 0).getAttribute(StyleConstants.Background));
		assertNull(attributesAt("yab", 0).getAttribute(StyleConstants.Background));
		int secondLine = outputText().indexOf("Match 2");
		assertNull(attributesAt("xaby", secondLine).getAttribute(StyleConstants.Background));
		assertEquals(Color.YELLOW,
				attributesAt("ab" + EOL, secondLine).getAttribute(StyleConstants.Background));

		// Without groups no group lines follow, and find() steps past each empty match.
		type(patternField, "a*");
		type(stringToMatchField, "bb");
		assertEquals("Match 1:  bb" + EOL + "Match 2:  bb" + EOL + "Match 3:  bb" + EOL, outputText());
	}

	@Test
	public void stringWithoutMatchSaysSo() throws BadLocationException {
		type(patternField, "z");
		type(stringToMatchField, "abc");
		assertEquals("No match found in string." + EOL, outputText());
	}

	@Test
	public void invalidPatternShowsItsErrorInRedAndEachEditClears() throws BadLocationException {
		String message = assertThrows(PatternSyntaxException.class,
				() -> Pattern.compile("a(")).getMessage();
		type(patternField, "a(");
		assertEquals(message, outputText());
		assertEquals(Color.RED, StyleConstants.getForeground(attributesAt(message, 0)));

		// A valid pattern with an empty string shows nothing, so the error is gone.
		type(patternField, "a");
		assertEquals("", outputText());
	}
}
