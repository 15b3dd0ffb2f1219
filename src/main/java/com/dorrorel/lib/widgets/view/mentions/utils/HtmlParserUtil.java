/*
 * Returns the attributes of the element a SAX reader is currently starting as a name-to-value map,
 * read by reflection from the reader's private fields.
 */
package com.dorrorel.lib.widgets.view.mentions.utils;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlParserUtil {

    public static Map<String, String> parseStart(String tag, Editable output, XMLReader xmlReader) {
        Map<String, String> map = new HashMap<>();
        String key, value;
        try {
            // A missing field or denied access is printed and yields an empty map, because both
            // happen before the loop adds anything.
            Field field = xmlReader.getClass().getDeclaredField("theNewElement");
            field.setAccessible(true);
            Object theNewElement = field.get(xmlReader);

            Field attsField = theNewElement.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object theAtts = attsField.get(theNewElement);
            Field dataField = theAtts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] dataArray = (String[]) dataField.get(theAtts);

            Field lengthField = theAtts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int length = (Integer) lengthField.get(theAtts);

            // Each attribute takes five slots in data, with the name at offset 1 and the value at
            // offset 4, so attribute 2 reads slots 11 and 14. A repeated name keeps its last
            // value.
            for (int i = 0; i < length; i++) {
                key = dataArray[i * 5 + 1];
                value = dataArray[i * 5 + 4];
                map.put(key, value);
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return map;
    }
}
