/*
 * Reads and writes bean-style properties by reflection and converts property values to and from
 * text. getProperty and setProperty find accessors through findGetter and findSetter, which build
 * "get"/"is"/"set" names and delegate to findMethod. setNestedProperty splits a dotted name, walks
 * every segment before the last with resolvePath (chained getProperty calls) and then sets the
 * last segment on the object it reaches. toText writes comma-joined numbers, "#rrggbb" colours and
 * font names, and parseValue reads those formats back for a target class. Lookup and invocation
 * failures are logged through Log.log or ignored, so callers see null rather than an exception.
 */
package org.lx.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.ImageIcon;

public class PropertyUtil {

	/**
	 * Calls the getter found by findGetter with no arguments. Returns null when no getter exists
	 * or the call fails; the failure is logged and not rethrown. The object must be non-null
	 * because its class is read first.
	 */
	public static Object getProperty(Object o, String attributeName) {
		Object attributeValue = null;
		Method method = findGetter(o.getClass(), attributeName);
		if (method != null) {
			try {
				attributeValue = method.invoke(o);
			} catch (SecurityException e) {
				Log.log(7, null, e);
			} catch (IllegalAccessException e) {
				Log.log(7, null, e);
			} catch (IllegalArgumentException e) {
				Log.log(7, null, e);
			} catch (InvocationTargetException e) {
				Log.log(7, null, e);
			}
		}
		return attributeValue;
	}

	/**
	 * The setter is matched on the exact parameter class, so a setter taking int is found only
	 * when attributeClass is int.class, not Integer.class. Reflection unboxes an Integer value for
	 * it. Failures are logged, and any other exception is dropped silently.
	 */
	public static void setProperty(Object o, String attributeName,
			Class attributeClass, Object attributeValue) {
		Method method = findSetter(o.getClass(), attributeName, attributeClass);
		if (method != null) {
			try {
				method.invoke(o, new Object[] { attributeValue });
			} catch (SecurityException e) {
				Log.log(7, null, e);
			} catch (IllegalAccessException e) {
				Log.log(7, null, e);
			} catch (IllegalArgumentException e) {
				Log.log(7, null, e);
			} catch (InvocationTargetException e) {
				Log.log(7, null, e);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Passing null parameter classes to getMethod selects the no-argument overload.
	 */
	@SuppressWarnings("unchecked")
	public static Method findGetter(Class c, String attributeName) {
		return findGetter(c, attributeName, null);
	}

	/**
	 * Output formats match what parseValue reads back for the same class. Wrapper types use their
	 * own toString.
	 */
	public static String toText(Object attributeValue) {
		String text = null;
		StringBuffer buffer = new StringBuffer();
		if (attributeValue.getClass().isPrimitive()
				|| attributeValue instanceof Byte
				|| attributeValue instanceof Short
				|| attributeValue instanceof Integer
				|| attributeValue instanceof Long
				|| attributeValue instanceof Character
				|| attributeValue instanceof Boolean
				|| attributeValue instanceof Float
				|| attributeValue instanceof Double) {
			text = attributeValue.toString();
		} else if (attributeValue.getClass().isArray()) {
			// Arrays of primitives are boxed element by element. Null elements still get their
			// comma, so {a,null,b} gives "a,,b".
			Object[] objects = new Object[java.lang.reflect.Array.getLength(attributeValue)];
			for (int i = 0; i < objects.length; i++)
				objects[i] = java.lang.reflect.Array.get(attributeValue, i);
			String element = null;
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] != null) {
					element = toText(objects[i]);
					if (element != null) {
						buffer.append(element);
					}
				}
				if (i < objects.length - 1) {
					buffer.append(',');
				}
			}
			text = buffer.toString();
		} else if (attributeValue instanceof java.awt.Dimension) {
			buffer.append(((java.awt.Dimension) attributeValue).width);
			buffer.append(',');
			buffer.append(((java.awt.Dimension) attributeValue).height);
			text = buffer.toString();
		} else if (attributeValue instanceof java.awt.Rectangle) {
			buffer.append(((java.awt.Rectangle) attributeValue).x);
			buffer.append(',');
			buffer.append(((java.awt.Rectangle) attributeValue).y);
			buffer.append(',');
			buffer.append(((java.awt.Rectangle) attributeValue).width);
			buffer.append(',');
			buffer.append(((java.awt.Rectangle) attributeValue).height);
			text = buffer.toString();
		} else if (attributeValue instanceof java.awt.Color) {
			text = new StringBuffer()
					.append("#")
					.append(Integer.toHexString(((java.awt.Color) attributeValue)
							.getRGB() & 0xffffff))
					.toString();
		} else if (attributeValue instanceof java.awt.Insets) {
			buffer.append(((java.awt.Insets) attributeValue).top);
			buffer.append(',');
			buffer.append(((java.awt.Insets) attributeValue).left);
			buffer.append(',');
			buffer.append(((java.awt.Insets) attributeValue).bottom);
			buffer.append(',');
			buffer.append(((java.awt.Insets) attributeValue).right);
			text = buffer.toString();
		} else if (attributeValue instanceof java.awt.Font) {
			text = ((java.awt.Font) attributeValue).getName();
		} else if (attributeValue != null) {
			text = attributeValue.toString();
		}
		return text;
	}

	/**
	 * The attribute name must be non-empty, because its first character is upper-cased. For
	 * "visible" this tries getVisible, then isVisible, both with the given parameter classes.
	 */
	@SuppressWarnings("unchecked")
	public static Method findGetter(Class c, String attributeName,
			Class[] parameterClasses) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("get");
		buffer.append(Character.toUpperCase(attributeName.charAt(0)));
		buffer.append(attributeName.substring(1));

		Method method = findMethod(c, buffer.toString(), parameterClasses);

		if (method == null) {
			// substring(3) strips "get", so the "is" variant reuses the capitalised name.
			method = findMethod(c, "is" + buffer.substring(3), parameterClasses);
		}

		if (method == null) {
			// The log message rebuilds the attribute name by lower-casing the character after the
			// three-letter prefix.
			Log.log(7, null, "can not find the getter for attribute:"
					+ c.getName() + "." + Character.toLowerCase(buffer.charAt(3))
					+ buffer.substring(4));
		}
		return method;
	}

	/**
	 * Looks up a one-argument public method named "set" plus the capitalised name, with
	 * attributeClass as the exact parameter type.
	 */
	@SuppressWarnings("unchecked")
	public static Method findSetter(Class c, String attributeName,
			Class attributeClass) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("set");
		buffer.append(Character.toUpperCase(attributeName.charAt(0)));
		buffer.append(attributeName.substring(1));

		Method method = findMethod(c, buffer.toString(),
				new Class[] { attributeClass });
		if (method == null) {
			Log.log(7, null, "can not find the setter for attribute:"
					+ c.getName() + "." + Character.toLowerCase(buffer.charAt(3))
					+ buffer.substring(4));
		}

		return method;
	}

	// lazily resolved class references used by parseValue
	static Class stringClass;
	static Class byteClass;
	static Class shortClass;
	static Class integerClass;
	static Class longClass;
	static Class floatClass;
	static Class doubleClass;
	static Class characterClass;
	static Class booleanClass;
	static Class dimensionClass;
	static Class rectangleClass;
	static Class colorClass;
	static Class insetsClass;
	static Class iconClass;
	static Class fontClass;

	/**
	 * Branches are tried in order. Primitive targets are matched by type name ("int") and wrappers
	 * by class, so both share one branch. For numeric types, null or empty text becomes 0, for
	 * example (int.class, "") gives 0. A NumberFormatException is caught and leaves the result
	 * null, so the static-field fallback still runs.
	 */
	public static Object parseValue(Class attributeClass, String value) {
		Object attributeValue = null;
		try {
			if (attributeClass
					.equals(stringClass == null ? stringClass = classForName("java.lang.String")
							: stringClass)) {
				attributeValue = value;
			} else if (attributeClass.getName().equals("byte")
					|| attributeClass
							.equals(byteClass == null ? byteClass = classForName("java.lang.Byte")
									: byteClass)) {
				attributeValue = Byte.valueOf(value == null
						|| value.length() == 0 ? "0" : value);
			} else if (attributeClass.getName().equals("short")
					|| attributeClass
							.equals(shortClass == null ? shortClass = classForName("java.lang.Short")
									: shortClass)) {
				attributeValue = Short.valueOf(value == null
						|| value.length() == 0 ? "0" : value);
			} else if (attributeClass.getName().equals("int")
					|| attributeClass
							.equals(integerClass == null ? integerClass = classForName("java.lang.Integer")
									: integerClass)) {
				attributeValue = Integer.valueOf(value == null
						|| value.length() == 0 ? "0" : value);
			} else if (attributeClass.getName().equals("long")
					|| attributeClass
							.equals(longClass == null ? longClass = classForName("java.lang.Long")
									: longClass)) {
				attributeValue = Long.valueOf(value == null
						|| value.length() == 0 ? "0" : value);
			} else if (attributeClass.getName().equals("float")
					|| attributeClass
							.equals(floatClass == null ? floatClass = classForName("java.lang.Float")
									: floatClass)) {
				attributeValue = Float.valueOf(value == null
						|| value.length() == 0 ? "0" : value);
			} else if (attributeClass.getName().equals("double")
					|| attributeClass
							.equals(doubleClass == null ? doubleClass = classForName("java.lang.Double")
									: doubleClass)) {
				attributeValue = Double.valueOf(value == null
						|| value.length() == 0 ? "0" : value);
			} else if (attributeClass.getName().equals("char")
					|| attributeClass
							.equals(characterClass == null ? characterClass = classForName("java.lang.Character")
									: characterClass)) {
				// Only the first character is used, so "xyz" becomes 'x'.
				attributeValue = new Character(value.charAt(0));
			} else if (attributeClass.getName().equals("boolean")
					|| attributeClass
							.equals(booleanClass == null ? booleanClass = classForName("java.lang.Boolean")
									: booleanClass)) {
				attributeValue = Boolean.valueOf(value == null
						|| value.length() == 0 ? "false" : value);
			} else if (attributeClass.isArray()) {
				// The result is always a String[] split on commas, whatever the array's component
				// type.
				attributeValue = value.split(",");
			} else if (attributeClass
					.equals(dimensionClass == null ? dimensionClass = classForName("java.awt.Dimension")
							: dimensionClass)) {
				// Exactly two parts are required; any other count leaves the result null and lets
				// the field fallback try the text.
				String[] splittedValues = value.split(",");
				if (splittedValues != null && splittedValues.length == 2) {
					attributeValue = new Dimension(Integer
							.valueOf(splittedValues[0]).intValue(), Integer
							.valueOf(splittedValues[1]).intValue());
				}
			} else if (attributeClass
					.equals(rectangleClass == null ? rectangleClass = classForName("java.awt.Rectangle")
							: rectangleClass)) {
				String[] splittedValues = value.split(",");
				if (splittedValues != null && splittedValues.length == 4) {
					attributeValue = new Rectangle(Integer
							.valueOf(splittedValues[0]).intValue(), Integer
							.valueOf(splittedValues[1]).intValue(), Integer
							.valueOf(splittedValues[2]).intValue(), Integer
							.valueOf(splittedValues[3]).intValue());
				}
			} else if (attributeClass
					.equals(colorClass == null ? colorClass = classForName("java.awt.Color")
							: colorClass)) {
				// Null or empty text gives white. Text such as "red" makes decode throw
				// NumberFormatException, and the fallback below then finds the constant Color.red.
				attributeValue = Color
						.decode(value != null && value.length() != 0 ? value
								: "#ffffff");
			} else if (attributeClass
					.equals(insetsClass == null ? insetsClass = classForName("java.awt.Insets")
							: insetsClass)) {
				// Four parts are required, read in the same order that toText writes them.
				String[] splittedValues = value.split(",");
				if (splittedValues != null && splittedValues.length == 4) {
					attributeValue = new Insets(Integer
							.valueOf(splittedValues[0]), Integer
							.valueOf(splittedValues[1]), Integer
							.valueOf(splittedValues[2]), Integer
							.valueOf(splittedValues[3]));
				}
			} else if (attributeClass
					.equals(iconClass == null ? iconClass = classForName("javax.swing.Icon")
							: iconClass)) {
				// A path to an existing file is loaded directly. Otherwise the text is resolved as
				// a classpath resource from the root; a leading "/" is added if missing, so
				// "img/a.png" is looked up as "/img/a.png".
				if (value != null) {
					if (new File(value).exists()) {
						attributeValue = new ImageIcon(value);
					} else {
						String adjustedValue = value.startsWith("/") ? value
								: "/" + value;
						URL url = PropertyUtil.class.getResource(adjustedValue);
						if (url != null) {
							attributeValue = new ImageIcon(url);
						}
					}
				}
			} else if (attributeClass
					.equals(fontClass == null ? fontClass = classForName("java.awt.Font")
							: fontClass)) {
				if (value != null) {
					attributeValue = new Font(value, Font.PLAIN, 20);
				}
			}
		} catch (NumberFormatException e) {

		}

		// fall back to a public static field of the target class named by the value
		if (attributeValue == null && value != null) {
			// getField finds only public fields, inherited ones included, and get(null) reads a
			// static value. Lookup and access errors leave the result null.
			try {
				Field field = attributeClass.getField(value);
				if (field != null) {
					attributeValue = field.get(null);
				}
			} catch (NoSuchFieldException e) {
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}

		}

		return attributeValue;
	}

	/**
	 * getMethod searches only public methods, inherited ones included. A missing method returns
	 * null without logging, while the other failures are logged.
	 */
	@SuppressWarnings("unchecked")
	public static Method findMethod(Class c, String methodName,
			Class[] parameterClasses) {
		Method method = null;
		try {
			method = c.getMethod(methodName, parameterClasses);
		} catch (SecurityException e) {
			Log.log(7, null, e);
		} catch (NoSuchMethodException e) {
		} catch (IllegalArgumentException e) {
			Log.log(7, null, e);
		}
		return method;
	}

	/**
	 * For "border.insets" the path is "border" and the name is "insets". With no dot the path is
	 * empty and the property is set on o itself. Nothing happens when the path leads to null.
	 */
	public static void setNestedProperty(Object o, String propertyName,
			Class propertyClass, Object propertyValue) {
		int dotIndex = propertyName.lastIndexOf(".");
		String path = dotIndex == -1 ? "" : propertyName.substring(0,
				dotIndex);
		String pureName = dotIndex == -1 ? propertyName : propertyName
				.substring(dotIndex + 1);
		Object target = resolvePath(o, path);
		if (target != null) {
			setProperty(target, pureName, propertyClass, propertyValue);
		}
	}

	/**
	 * Each segment is read from the previous result, so "a.b" means getProperty(getProperty(o,
	 * "a"), "b"). The loop stops early once a step gives null, and null is returned.
	 */
	public static Object resolvePath(Object o, String path) {
		Object resolved = null;
		if (path == null || path.trim().length() == 0) {
			resolved = o;
		} else {
			String[] names = path.split("\\.");
			Object currentObject = o;

			for (int i = 0; i < names.length && currentObject != null; i++) {
				if (names[i] != null) {
					currentObject = getProperty(currentObject, names[i]);
				}
			}
			resolved = currentObject;
		}
		return resolved;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so the expressions in
	 * parseValue that cache classes need no catch block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
