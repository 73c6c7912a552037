/*
 * Builds Swing user interfaces through a nested DSL. Each builder creates a panel or component,
 * runs the `init` lambda with it as receiver, and then attaches it. Frame builders install the new
 * panel as the content pane when `add` is true. Panel builders add to the receiving panel with the
 * given `GridBagConstraints`, or else at `index`, where -1 appends. The region properties place
 * components in a `BorderLayout`, the message helpers wrap `JOptionPane`, and `applicationStart`
 * sets the look and feel before showing the frame.
 */
package ean.ui

import ean.collections.IList
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.FlowLayout
import java.awt.Font
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.GridLayout
import java.awt.LayoutManager
import java.awt.Rectangle
import java.net.URL
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.JOptionPane
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JTextArea
import javax.swing.JTextField
import javax.swing.SwingUtilities
import javax.swing.UIManager

/* #LAYOUTS */

inline fun JFrame.frame(title: String = "", layout: LayoutManager? = null, init: JFrame.() -> Unit) : JFrame {
	setTitle(title)
	// With no layout given the frame gets a fresh `GridBagLayout`; `JFrame.setLayout` applies it
	// to the current content pane.
	if (layout == null)
		setLayout(GridBagLayout())
	else
		setLayout(layout)
	// Closing the window ends the whole process, and the window keeps the size that `pack`
	// computes.
	defaultCloseOperation = JFrame.EXIT_ON_CLOSE
	isResizable = false
	init()
	// `pack` runs after `init`, so the size comes from the preferred sizes of the children added
	// inside `init`.
	pack()
	// Passing null centres the window on the screen; this relies on the size set by `pack` just
	// above.
	setLocationRelativeTo(null)
	return this
}

/**
 * The default layout is a new `GridBagLayout` on each call. With `add` true the panel replaces the
 * frame's content pane, along with any layout `frame` set on the old one; a later call with `add`
 * true replaces it again.
 */
inline fun JFrame.panel(layout: LayoutManager = GridBagLayout(), add: Boolean = true, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel()
	panel.setLayout(layout)
	panel.init()
	if (add)
		contentPane = panel
	return panel
}

/**
 * The setter adds to the frame's content pane under the NORTH constraint, which only positions the
 * component when that pane uses `BorderLayout`, as `borderPanel` gives.
 */
var JFrame.north : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.NORTH)

var JFrame.south : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.SOUTH)

var JFrame.east : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.EAST)

var JFrame.west : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.WEST)

var JFrame.center : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.CENTER)

inline fun JFrame.grid(rows: Int, cols: Int, add: Boolean = true, init: JPanel.() -> Unit) : JPanel {
	// `GridLayout` fills cells row by row; `grid(2, 3)` lays six children out as two rows of
	// three.
	val panel = JPanel(GridLayout(rows, cols))
	panel.init()
	if (add)
		contentPane = panel
	return panel
}

inline fun JFrame.borderPanel(add: Boolean = true, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel(BorderLayout())
	panel.init()
	if (add)
		contentPane = panel
	return panel
}

inline fun JFrame.flowPanel(align: Int = FlowLayout.CENTER, add: Boolean = true, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel(FlowLayout(align))
	panel.init()
	if (add)
		contentPane = panel
	return panel
}

inline fun JFrame.verticalPanel(add: Boolean = true, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel()
	// `BoxLayout` is bound to the container passed to its constructor, so the panel must exist
	// before its layout.
	val layout = BoxLayout(panel, BoxLayout.Y_AXIS)
	panel.setLayout(layout)
	panel.init()
	if (add)
		contentPane = panel
	return panel
}

/**
 * Children are added inside `init` before the panel joins the receiver. A non-null `gbc` only
 * affects placement when the receiver uses `GridBagLayout`; otherwise `index` picks the position,
 * and -1 appends.
 */
inline fun JPanel.panel(layout: LayoutManager = GridBagLayout(), gbc: GridBagConstraints? = null,
		index: Int = -1, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel()
	panel.setLayout(layout)
	panel.init()
	if (gbc != null)
		add(panel, gbc)
	else
		add(panel, index)
	return panel
}

inline fun JPanel.grid(rows: Int, cols: Int, gbc: GridBagConstraints? = null,
		index: Int = -1, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel(GridLayout(rows, cols))
	panel.init()
	if (gbc != null)
		add(panel, gbc)
	else
		add(panel, index)
	return panel
}

inline fun JPanel.borderPanel(gbc: GridBagConstraints? = null,
		index: Int = -1, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel(BorderLayout())
	panel.init()
	if (gbc != null)
		add(panel, gbc)
	else
		add(panel, index)
	return panel
}

inline fun JPanel.flowPanel(align: Int = FlowLayout.CENTER, gbc: GridBagConstraints? = null,
		index: Int = -1, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel(FlowLayout(align))
	panel.init()
	if (gbc != null)
		add(panel, gbc)
	else
		add(panel, index)
	return panel
}

inline fun JPanel.verticalPanel(gbc: GridBagConstraints? = null,
		index: Int = -1, init: JPanel.() -> Unit) : JPanel {
	val panel = JPanel()
	val layout = BoxLayout(panel, BoxLayout.Y_AXIS)
	panel.setLayout(layout)
	panel.init()
	if (gbc != null)
		add(panel, gbc)
	else
		add(panel, index)
	return panel
}

/* #COMPONENTS */

fun JPanel.button(label: String = "", gbc: GridBagConstraints? = null,
		index: Int = -1, init: (JButton.() -> Unit)? = null) : JButton {
	// `init` is nullable here, so this builder cannot be inline; when present it runs before the
	// button joins the panel.
	val button = JButton(label)
	if (init != null)
		button.init()
	if (gbc != null)
		add(button, gbc)
	else
		add(button, index)
	return button
}

fun JPanel.textField(label: String = "", gbc: GridBagConstraints? = null,
		index: Int = -1, init: (JTextField.() -> Unit)? = null) : JTextField {
	// The string becomes the field's initial text, not a caption beside it.
	val field = JTextField(label)
	if (init != null)
		field.init()
	if (gbc != null)
		add(field, gbc)
	else
		add(field, index)
	return field
}

fun JPanel.label(label: String = "", gbc: GridBagConstraints? = null,
		index: Int = -1, init: (JLabel.() -> Unit)? = null) : JLabel {
	val lbl = JLabel(label)
	if (init != null)
		lbl.init()
	if (gbc != null)
		add(lbl, gbc)
	else
		add(lbl, index)
	return lbl
}

inline fun JPanel.textArea(text: String? = null, rows: Int = 0, columns: Int = 0, gbc: GridBagConstraints? = null,
		index: Int = -1, init: JTextArea.() -> Unit) : JTextArea {
	// A null text gives an empty area; zero rows or columns leaves that dimension to the preferred
	// size computed from the text.
	val area = JTextArea(text, rows, columns)
	area.init()
	if (gbc != null)
		add(area, gbc)
	else
		add(area, index)
	return area
}

inline fun JPanel.radioButton(label: String = "", gbc: GridBagConstraints? = null,
		index: Int = -1, init: JRadioButton.() -> Unit) : JRadioButton {
	val radio = JRadioButton(label)
	radio.init()
	if (gbc != null)
		add(radio, gbc)
	else
		add(radio, index)
	return radio
}

inline fun JPanel.checkBox(label: String = "", gbc: GridBagConstraints? = null,
		index: Int = -1, init: JCheckBox.() -> Unit) : JCheckBox {
	val box = JCheckBox(label)
	box.init()
	if (gbc != null)
		add(box, gbc)
	else
		add(box, index)
	return box
}

/**
 * Like the frame version, this adds under NORTH and needs the receiving panel to use
 * `BorderLayout`.
 */
var JPanel.north : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.NORTH)

var JPanel.south : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.SOUTH)

var JPanel.east : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.EAST)

var JPanel.west : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.WEST)

var JPanel.center : JComponent
	get() = TODO()
	set(component) = add(component, BorderLayout.CENTER)

/* #MISC */

inline fun<reified T> resource(resourceDestination: String) : URL = T::class.java.getResource(resourceDestination)

fun infoMsg(message: String, title: String = "Mensaje") {
	// A null parent shows the dialog centred on the screen, and the call blocks until it is
	// closed.
	JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE)
}

fun errorMsg(message: String, title: String = "Error") {
	JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE)
}

fun warningMsg(message: String, title: String = "Warning") {
	JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE)
}

fun questionMsg(message: String, title: String = "Question") {
	JOptionPane.showMessageDialog(null, message, title, JOptionPane.QUESTION_MESSAGE)
}

fun inputDlg(prompt: String, title: String = "Input", defaultInput: String? = null) : String? {
	// The seven-argument form returns `Object`, hence the cast; null selection values give a free
	// text field prefilled with `defaultInput`. Both forms return null when the user cancels.
	return if (defaultInput != null)
		JOptionPane.showInputDialog(null, prompt, title, JOptionPane.QUESTION_MESSAGE, null, null, defaultInput) as String?
	else
		JOptionPane.showInputDialog(null, prompt, title, JOptionPane.QUESTION_MESSAGE)
}

fun confirmDlg(message: String, title: String = "Confirm", buttons: Int = JOptionPane.YES_NO_OPTION) : Int {
	// The result is one of the `JOptionPane` option constants, or `CLOSED_OPTION` (-1) when the
	// dialog is closed without a choice.
	return JOptionPane.showConfirmDialog(null, message, title, buttons)
}

fun optionDlg(message: String, options: IList<String>, title: String = "Options") : Int {
	// The buttons are the list entries, so the option type adds none of its own. The result is the
	// index of the chosen entry, or -1 when closed. The list must not be empty because
	// `options[0]` is read as the initial choice.
	return JOptionPane.showOptionDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION,
		JOptionPane.QUESTION_MESSAGE, null, options.toArray(), options[0])
}

fun rectangle(x: Int = 0, y: Int = 0, dimension: Dimension) = Rectangle(x, y, dimension.width, dimension.height)

/**
 * Builds sizes in infix form, so `800 x 600` gives a `Dimension` of width 800 and height 600.
 */
infix fun Int.x(height: Int) : Dimension = Dimension(this, height)

/**
 * Swing labels and buttons render text that starts with `<html>` as HTML, so the wrapped text is
 * drawn in black.
 */
fun blackText(text: String) : String = "<html><font color='black'>$text</font></html>"

fun boldFont(font: String, size: Int = 14) : Font = Font(font, Font.BOLD, size)

/**
 * Only `Exception` is caught; its stack trace is printed and the caller continues. Being inline,
 * the lambda may return from the enclosing function.
 */
inline fun tryWith(function: () -> Unit) {
	try {
		function()
	} catch(exception: Exception) {
		exception.printStackTrace()
	}
}

/**
 * Starts the main application as a Look and Feel application and sets
 * the value of its current frame visibility as true, indicating a completed
 * creation of the application.
 * @param mainFrame The frame of the application which will be shown in the screen.
 * @param className The needed className to set the application's Look and Feel. By default
 * the system Look and Feel is used.
 */
fun applicationStart(mainFrame: JFrame, className: String? = null) {
	// If the look and feel cannot be set, the failure is printed and the application starts with
	// the current one.
	tryWith {
		if (className == null)
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName())
		else
			UIManager.setLookAndFeel(className)
	}
	// The frame is shown on the event dispatch thread, after the look and feel was set on the
	// calling thread.
	SwingUtilities.invokeLater { mainFrame.isVisible = true }
}
