/*
 * Checks several small helpers with JUnit 5: the expression tokenizer, the line reader over a
 * shipped resource file, the Swing panel builders and two utilities. Each test builds its own
 * inputs and compares them with literal values, so the tests share no state and their order does
 * not matter.
 */
package ean

import ean.collections.Utils
import ean.io.LineReader
import ean.ui.button
import ean.ui.checkBox
import ean.ui.grid
import ean.ui.label
import ean.ui.north
import ean.ui.radioButton
import ean.ui.textArea
import ean.ui.textField
import ean.ui.verticalPanel
import ean.utils.maxAmong
import ean.utils.mny
import java.awt.BorderLayout
import java.io.File
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextArea
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class HelpersTest {

    @Test
    fun parseSplitsExpressions() {
        assertEquals("( a - b * c ) / ( d * e ^ f % g + h )".split(" "),
            Utils.parse("(a - b * c) / (d * e ^ f % g + h)").toList())
        // The stray closing brace comes back as its own token, because parse only splits the text
        // and never checks that brackets balance.
        assertEquals("{ [ 2 * 3 ] / ( 4 - 2 ) } + { 5 * 6 } }".split(" "),
            Utils.parse("{[2 * 3] / (4 - 2)} + {5 * 6}}").toList())
        // Digits run together into one token, so 12+345 gives three tokens rather than six.
        assertEquals(listOf("12", "+", "345"), Utils.parse("12+345").toList())
    }

    @Test
    fun lineReaderReadsShippedFile() {
        val lineas = listOf("Primera línea", "Segunda línea", "Tercera línea")
        assertEquals(lineas, LineReader("src/test/resources/lineas.txt").readLines().toList())
        val lr = LineReader(File("src/test/resources/lineas.txt"))
        assertEquals(lineas[0], lr.readLine())
        // After one readLine the reader's iteration yields only the two remaining lines, and
        // readLine then returns null at the end of the file.
        assertEquals(lineas.drop(1), lr.toList())
        assertNull(lr.readLine())
        lr.close()
    }

    @Test
    fun panelBuildersAddTheirComponents() {
        val panel = JPanel(BorderLayout())
        val norte = JLabel("norte")
        panel.north = norte
        val grid = panel.grid(2, 2) {
            button("a"); textField("b"); label("c"); checkBox("d") {}
        }
        val vertical = panel.verticalPanel { radioButton("r") {}; textArea("t") {} }
        assertSame(norte, (panel.layout as BorderLayout).getLayoutComponent(BorderLayout.NORTH))
        // The panel has three children: the north label plus the grid and vertical panels, which
        // the builders attach to the receiver as well as return.
        assertEquals(3, panel.componentCount)
        assertEquals(4, grid.componentCount)
        assertEquals("a", (grid.getComponent(0) as JButton).text)
        assertEquals("t", (vertical.getComponent(1) as JTextArea).text)
    }

    @Test
    fun utils() {
        assertEquals("$1,234.50", mny(1234.5))
        assertEquals("$12.00", mny(12))
        // maxAmong skips the null argument.
        assertEquals(7, maxAmong(3, null, 7))
    }
}
