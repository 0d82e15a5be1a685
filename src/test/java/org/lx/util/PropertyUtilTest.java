/*
 * Tests for PropertyUtil covering reading and writing bean properties by name, walking dotted
 * paths, turning text into typed values and values back into text. The Bean fixture has a getter
 * and an is-getter for "both", a read-write name and a child link, so one object covers every
 * lookup case. Each test calls the static methods directly and checks their results; the icon test
 * also writes an image to the test classpath first.
 */
package org.lx.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

public class PropertyUtilTest {

	public static class Bean {
		private String name = "n";
		private Bean child;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isActive() {
			return true;
		}

		public String getBoth() {
			return "get";
		}

		public boolean isBoth() {
			return false;
		}

		public Bean getChild() {
			return child;
		}
	}

	@Test
	public void getPropertyCallsGetterThenIsGetter() {
		Bean bean = new Bean();
		assertEquals("n", PropertyUtil.getProperty(bean, "name"));
		assertEquals(Boolean.TRUE, PropertyUtil.getProperty(bean, "active"));
		// Bean has both getBoth and isBoth, and "get" proves the plain getter wins over the
		// is-getter.
		assertEquals("get", PropertyUtil.getProperty(bean, "both"));
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		// The failed lookup reports to standard error, so the stream is swapped for a buffer to
		// capture the message and restored in finally for later tests.
		System.setErr(new PrintStream(logged, true));
		try {
			assertNull(PropertyUtil.getProperty(bean, "missing"));
		} finally {
			System.setErr(err);
		}
		assertTrue(logged.toString().contains("can not find the getter"));
	}

	@Test
	public void setPropertyCallsSetterOfThatExactType() {
		Bean bean = new Bean();
		PropertyUtil.setProperty(bean, "name", String.class, "x");
		assertEquals("x", bean.getName());
		// Bean declares only setName(String), so asking for a setter taking Object finds nothing
		// and the name keeps its earlier value "x".
		PropertyUtil.setProperty(bean, "name", Object.class, "y");
		assertEquals("x", bean.getName());
	}

	@Test
	public void nestedPathsWalkGettersAndStopAtNull() {
		Bean bean = new Bean();
		bean.child = new Bean();
		PropertyUtil.setNestedProperty(bean, "child.name", String.class, "c");
		assertEquals("c", bean.child.getName());
		assertSame(bean.child, PropertyUtil.resolvePath(bean, "child"));
		// bean.child.child is null, so the walk stops there and returns null instead of throwing.
		assertNull(PropertyUtil.resolvePath(bean, "child.child.name"));
		// The same null link on a write must be passed over without an exception; the test only
		// needs this call to return.
		PropertyUtil.setNestedProperty(bean, "child.child.name", String.class, "d");
		PropertyUtil.setNestedProperty(bean, "name", String.class, "top");
		assertEquals("top", bean.getName());
	}

	@Test
	public void parseValueConvertsTextToEachType() {
		assertEquals("s", PropertyUtil.parseValue(String.class, "s"));
		assertEquals(Integer.valueOf(5), PropertyUtil.parseValue(int.class, "5"));
		// Empty text becomes zero for a numeric type.
		assertEquals(Long.valueOf(0), PropertyUtil.parseValue(Long.class, ""));
		assertEquals(Double.valueOf(1.5), PropertyUtil.parseValue(double.class, "1.5"));
		// A char takes only the first character of the text, so "ab" gives 'a'.
		assertEquals(Character.valueOf('a'), PropertyUtil.parseValue(char.class, "ab"));
		assertEquals(Boolean.TRUE, PropertyUtil.parseValue(boolean.class, "TRUE"));
		assertArrayEquals(new String[] { "a", "b" },
				(Object[]) PropertyUtil.parseValue(int[].class, "a,b"));
		assertEquals(new Font("Serif", Font.PLAIN, 20),
				PropertyUtil.parseValue(Font.class, "Serif"));
		// A Dimension needs exactly two numbers, so three give null.
		assertNull(PropertyUtil.parseValue(Dimension.class, "1,2,3"));
	}

	@Test
	public void parseValueFallsBackToPublicStaticField() {
		assertSame(Color.red, PropertyUtil.parseValue(Color.class, "red"));
		assertEquals(Integer.MAX_VALUE,
				PropertyUtil.parseValue(Integer.class, "MAX_VALUE"));
		// No number parses from "twelve" and Integer has no public static field by that name, so
		// the result is null.
		assertNull(PropertyUtil.parseValue(Integer.class, "twelve"));
	}

	@Test
	public void parseValueLoadsIconsFromFileOrClasspath() throws Exception {
		// The 2x1 image goes into the classpath root, so the bare file name resolves as a resource
		// and the full path as a file; a width of 2 shows the image was really read.
		File png = new File(new File(PropertyUtilTest.class.getResource("/")
				.toURI()), "property-util-test.png");
		ImageIO.write(new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB),
				"png", png);
		Icon fromClasspath = (Icon) PropertyUtil.parseValue(Icon.class,
				"property-util-test.png");
		assertTrue(fromClasspath instanceof ImageIcon);
		assertEquals(2, fromClasspath.getIconWidth());
		Icon fromFile = (Icon) PropertyUtil.parseValue(Icon.class, png.getPath());
		assertEquals(2, fromFile.getIconWidth());
	}

	@Test
	public void toTextReadsBackThroughParseValue() {
		Object[] values = { new Dimension(3, 4), new Rectangle(1, 2, 3, 4),
				new Color(0x12, 0x34, 0x56), new Insets(1, 2, 3, 4) };
		for (Object value : values) {
			// Each value must come back equal after toText and parseValue.
			assertEquals(value, PropertyUtil.parseValue(value.getClass(),
					PropertyUtil.toText(value)));
		}
		assertEquals("7", PropertyUtil.toText(Integer.valueOf(7)));
		// A null element prints as empty text between its commas.
		assertEquals("a,,b", PropertyUtil.toText(new String[] { "a", null, "b" }));
		// Only the family name is written, so style and size are lost; parsing "Serif" gives plain
		// size 20.
		assertEquals("Serif", PropertyUtil.toText(new Font("Serif", Font.BOLD, 9)));
	}
}
