package com.lanrotra.regexpapplet;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Read-only pane that shows output by appending styled runs at the end of its document. Each run
 * carries only the attributes passed with it.
 */
public class DocumentPane extends JTextPane{
    
	private static final long serialVersionUID = -6894657307876253817L;
	private Document doc;
    /**
     * Read once at construction, so every display call ends lines with the platform separator, for
     * example "\n" or "\r\n".
     */
    private String lSep;
    private SimpleAttributeSet blackTextSAS = null;
    
    
    public DocumentPane(String s, int width, int height)
    {
        // Call constructor in super
        super(new DefaultStyledDocument());
        
        // Instance the Styled Document
        doc = getDocument();
        
        // Set the new line character sequence
        lSep  = System.getProperty("line.separator");
        
        // Preferred and minimum size are set to the same value, so a layout manager is asked not
        // to shrink the pane below the requested size.
        this.setPreferredSize(new Dimension(width, height));
        this.setMinimumSize(new Dimension(width, height));
        
        // Define/Create a Simple Attribute Set with black foreground text
        blackTextSAS = new SimpleAttributeSet();
        StyleConstants.setForeground(blackTextSAS, Color.black);
        // Define a new style with no parent style
        Style style = addStyle("Sample Style", null);
        
        // Set the default style of the Styled Document to the new Style
        getStyledDocument().setLogicalStyle(0, style);
        
        setText(s);
        setVisible(true);
        // Text not editable
        setEditable(false);
        // Opaque background
        setOpaque(true);
    }
    
    /**
     * Appends the specified string of text in the Pane
     *
     * @param s   Message to be displayed
     * @param sas Attributes applied to the message
     */
    private void appendStyledText(String s, SimpleAttributeSet sas)
    {
        try {
            // Inserting at the current length always appends, and the attributes apply only to the
            // inserted run.
            doc.insertString(doc.getLength(), s, sas);
            // Set the cursor to after the text displayed
            setCaretPosition(doc.getLength());
        }
        catch (BadLocationException exp) {
            // On failure the trace is printed and the document is left as it was.
            exp.printStackTrace();
        }
    }
    
    
    /**
     * Displays the message in plain format
     *
     * @param s The message to be displayed
     */
    public void appendText(String s)
    {
        // Only the foreground is set, so plain text after a highlighted run does not pick up its
        // background.
        appendStyledText(s, blackTextSAS);
    }
    
    /**
     * Displays the message coloured
     *
     * @param s     The message to be displayed
     * @param color java.awt.Color instance representing the color of the
     *              text
     */
    public void appendColouredText(String s, Color color)
    {
        // Create Attribute 
        SimpleAttributeSet colouredTextSAS = new SimpleAttributeSet();
        // Set the Foreground Text Color to the given colour
        StyleConstants.setForeground(colouredTextSAS, color);
        // Display the text with the changes made
        appendStyledText(s, colouredTextSAS);
    }
    
    /**
     * Displays the message coloured, with a background colour
     *
     * @param s                The message to be displayed
     * @param color            java.awt.Color instance representing the color of the
     *                         text
     * @param backgroundColour java.awt.Color instance representing the background
     *                         color of the text
     */
    public void appendColouredTextWithBackground(String s, Color color, Color backgroundColour)
    {
        // Create Attribute 
        SimpleAttributeSet colouredTextSAS = new SimpleAttributeSet();
        // Set the Foreground Text Color to the given colour
        StyleConstants.setForeground(colouredTextSAS, color);
        // Set the Background Text Color to the given colour
        StyleConstants.setBackground(colouredTextSAS, backgroundColour);
        // Display the text with the changes made
        appendStyledText(s, colouredTextSAS);
    }

    /**
     * Displays the message in plain format. An end-of- line terminator is
     * added to the message. 
     *
     * @param s The message to be displayed
     */
    public void display(String s)
    {
        // Display message with end-of-line
        appendText(s+lSep);
    }
    
    /**
     * Clears the text within the styled document pane
     */
    public void clear()
    {
        try {
            // Removing from 0 to the current length empties the pane. On an empty document this
            // removes zero characters.
            doc.remove(0, doc.getLength());
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }
    
    public void appendNewLine() {
    	// Appends just the line separator, ending the current line.
    	this.display("");
    }
}
