/*
 * Name lookups over TMX map data: map properties, object groups, group properties and object
 * properties, each returning the first match. A missing string lookup gives an empty string and a
 * missing group gives null. The float lookup turns an empty string into a default.
 */
package fi.zentanex.robgalaxy;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXObjectGroupProperty;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.TMXTiledMapProperty;
import org.andengine.util.color.Color;

public class Utils {

	public Utils() {
	}

	public static String getMapPropertyValueByName(String name,
			TMXTiledMap pTMXTiledMap) {
		ArrayList<TMXTiledMapProperty> mapProperties = pTMXTiledMap
				.getTMXTiledMapProperties();
		for (TMXTiledMapProperty prop : mapProperties) {
			if (prop.getName().equals(name)) {
				return prop.getValue();
			}
		}
		// An absent name and a property whose value is empty both give an empty string.
		return "";
	}

	public static TMXObjectGroup getObjectGroupByName(String name,
			TMXTiledMap pTMXTiledMap) {

		ArrayList<TMXObjectGroup> groups = pTMXTiledMap.getTMXObjectGroups();
		Iterator<TMXObjectGroup> iter = groups.iterator();

		while (iter.hasNext()) {
			TMXObjectGroup group = iter.next();
			if (group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}

	public static String getObjectPropertyValueByName(String name,
			TMXObjectGroup group) {
		ArrayList<TMXObjectGroupProperty> groupProperties = group
				.getTMXObjectGroupProperties();
		for (TMXObjectGroupProperty prop : groupProperties) {
			if (prop.getName().equals(name)) {
				return prop.getValue();
			}
		}
		return "";

	}

	public static String getObjectPropertyValueByName(String objectName,
			String propertyName, TMXTiledMap pTMXTiledMap) {
		// objectName must name an existing group; otherwise null is passed on and dereferenced,
		// throwing NullPointerException.
		return Utils.getObjectPropertyValueByName(propertyName,
				getObjectGroupByName(objectName, pTMXTiledMap));
	}

	public static float getPropertyFloatValueByName(String propertyName,
			TMXObject pTMXObject) {
		return getPropertyFloatValueByName(propertyName, pTMXObject, 0f);
	}

	public static float getPropertyFloatValueByName(String propertyName,
			TMXObject pTMXObject, float defaultValue) {
		String value = Utils.getPropertyStringValueByName(propertyName, pTMXObject);
		// For example, "2.5" gives 2.5f and a missing property gives defaultValue; a non-numeric
		// value makes Float.parseFloat throw NumberFormatException.
		return !"".equals(value) ? Float.parseFloat(value) : defaultValue;
	}
	
	public static String getPropertyStringValueByName(String propertyName,
			TMXObject pTMXObject) {
		if (pTMXObject.getTMXObjectProperties() == null)
			return "";
		for (TMXObjectProperty prop : pTMXObject.getTMXObjectProperties()) {
			// Comparing from propertyName tolerates properties whose name is null.
			if (propertyName.equals(prop.getName())) {
				return prop.getValue();
			}
		}
		return "";
	}

	// Takes an RRGGBB hex color string (optionally with a leading prefix character) and converts it to an OpenGL Color.
	public static Color HexToOpenGL(String hexcolor) {
		
		float GLVal[] = new float[3];
		// Anything longer than six characters loses its first character and keeps the next six.
		// For example, "#FF8000" becomes "FF8000", giving red 1.0, green 128/255 ≈ 0.502 and blue
		// 0. Fewer than six characters makes substring throw.
		if (hexcolor.length()>6) {
			hexcolor = hexcolor.substring(1,7);
		}
		
		// Gets the Red from the Hex String value.
		GLVal[0] = (float) (Integer.parseInt(hexcolor.substring(0, 2), 16) / 255.0);

		// Gets the Green from the Hex String value.
		GLVal[1] = (float) (Integer.parseInt(hexcolor.substring(2, 4), 16) / 255.0);

		// Gets the Blue from the Hex String value.
		GLVal[2] = (float) (Integer.parseInt(hexcolor.substring(4, 6), 16) / 255.0);

		// Return the results in Color CLASS 
		return new Color(GLVal[0], GLVal[1], GLVal[2]);

	}
}
